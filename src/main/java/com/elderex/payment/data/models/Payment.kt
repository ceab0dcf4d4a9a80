/*
 * Payment order reference; nullable async defaults to false, authenticationDetails to null.
 */
package com.elderex.payment.data.models

import com.elderex.hercules.data.model.AuthenticationDetails

data class Payment(val orderId: String, val async: Boolean? = false, val authenticationDetails: AuthenticationDetails? = null)

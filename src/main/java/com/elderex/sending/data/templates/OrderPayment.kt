/*
 * Carries one order's payment record, where only orderId is required and every other field
 * defaults to null except async, which defaults to false.
 */
package com.elderex.sending.data.templates

import com.elderex.hercules.data.model.AuthenticationDetails

/**
 * As a data class, equality, hashCode and copy cover all nine fields.
 */
data class OrderPayment(
    val orderId: String,
    val id: String? = null,
    val paymentUrl: String? = null,
    val redirectUrl: String? = null,
    val paymentInformation: OrderPaymentInformation? = null,
    val paymentStatus: String? = null,
    val message: String? = null,
    val async: Boolean? = false,
    val authenticationDetails: AuthenticationDetails? = null
)

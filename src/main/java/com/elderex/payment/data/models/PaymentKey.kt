/*
 * Key response: its id plus the key details held in der.
 */
package com.elderex.payment.data.models

data class PaymentKey(val keyId: String, val der: KeyDetails)

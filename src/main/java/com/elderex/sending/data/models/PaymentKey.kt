/*
 * Pairs a key identifier with its KeyDetails, held in der.
 */
package com.elderex.sending.data.models

data class PaymentKey(
    val keyId: String,
    val der: KeyDetails
)

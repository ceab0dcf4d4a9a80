/*
 * Key description nested under PaymentKey.der: format, algorithm and public key text.
 */
package com.elderex.payment.data.models

data class KeyDetails(val format: String, val algorithm: String, val publicKey: String)

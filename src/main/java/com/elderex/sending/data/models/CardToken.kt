/*
 * Immutable record that ties a key identifier to a token, masked number, card type, signed fields
 * and signature, all as strings.
 */
package com.elderex.sending.data.models

data class CardToken(
    val keyId: String,
    val token: String,
    val maskedPan: String,
    val cardType: String,
    val signedFields: String,
    val signature: String,
)

/*
 * Tokenization response, Serializable so it can pass through Java serialization, unlike the other
 * models.
 */
package com.elderex.payment.data.models

import java.io.Serializable

data class CardToken(
        val keyId: String,
        val token: String,
        val maskedPan: String,
        val cardType: String,
        val signedFields: String,
        val signature: String
): Serializable

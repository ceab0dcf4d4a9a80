/*
 * Immutable value holder that pairs a key identifier string with a CardInfo record.
 */
package com.elderex.sending.data.models

data class Card(
    val keyId: String,
    val cardInfo: CardInfo,
)

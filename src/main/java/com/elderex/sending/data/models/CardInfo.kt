/*
 * Immutable record of a card's number, expiry month, expiry year and type, all kept as strings.
 */
package com.elderex.sending.data.models

data class CardInfo(
    val cardNumber: String,
    val cardExpirationMonth: String,
    val cardExpirationYear: String,
    val cardType: String,
)

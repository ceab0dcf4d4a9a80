/*
 * Card details sent inside Card; every field, including the dates, is text.
 */
package com.elderex.payment.data.models

data class CardInfo(
        val cardNumber: String,
        val cardExpirationMonth: String,
        val cardExpirationYear: String,
        val cardType: String
)

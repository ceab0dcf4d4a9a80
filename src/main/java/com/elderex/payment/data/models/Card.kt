/*
 * Tokenization request body: a key id plus the card details.
 */
package com.elderex.payment.data.models

data class Card (val keyId: String, val cardInfo: CardInfo)

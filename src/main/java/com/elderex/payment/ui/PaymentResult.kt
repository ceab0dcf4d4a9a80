/*
 * Serializable outcome of the payment screen: cancelled, or success carrying the card token.
 */
package com.elderex.payment.ui

import com.elderex.payment.data.models.CardToken
import java.io.Serializable

sealed class PaymentResult : Serializable {
    object CANCELLED : PaymentResult()
    class SUCCESS(val cardToken: CardToken) : PaymentResult()
}

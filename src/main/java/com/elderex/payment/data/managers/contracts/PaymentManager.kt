/*
 * Contract for getting a payment key and a server JWT, and for exchanging card details for a
 * token, each as an Rx Single.
 */
package com.elderex.payment.data.managers.contracts

import com.elderex.payment.data.models.Card
import com.elderex.payment.data.models.CardToken
import com.elderex.payment.data.models.PaymentKey
import com.elderex.payment.data.models.ServerJwt
import io.reactivex.Single

interface PaymentManager {

    fun generatePaymentKey(): Single<PaymentKey>

    fun generateCardToken(card: Card): Single<CardToken>

    fun getServerJWT(): Single<ServerJwt>
}

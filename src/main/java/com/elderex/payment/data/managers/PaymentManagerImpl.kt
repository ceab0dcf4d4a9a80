/*
 * Forwards each PaymentManager call unchanged to a PaymentService and returns its Single as is, so
 * no subscribing, threading or error handling happens here.
 */
package com.elderex.payment.data.managers

import com.elderex.payment.arch.PaymentApiModule
import com.elderex.payment.data.api.PaymentService
import com.elderex.payment.data.managers.contracts.PaymentManager
import com.elderex.payment.data.models.Card
import com.elderex.payment.data.models.CardToken
import com.elderex.payment.data.models.PaymentKey
import com.elderex.payment.data.models.ServerJwt
import io.reactivex.Single

/**
 * Both services default to the PaymentApiModule instances and can be swapped through the
 * constructor.
 */
class PaymentManagerImpl(
    private val paymentService: PaymentService = PaymentApiModule.paymentService,
    private val tokenService: PaymentService = PaymentApiModule.tokenService
) : PaymentManager {

    override fun generatePaymentKey(): Single<PaymentKey> = paymentService.generatePaymentKey()

    /**
     * Goes to tokenService, the only call not made through paymentService.
     */
    override fun generateCardToken(card: Card): Single<CardToken> = tokenService.generateCardToken(card)

    override fun getServerJWT(): Single<ServerJwt> = paymentService.getServerJWT()
}

/*
 * Declares the order operations. These are reading the order list as a stream, refreshing all
 * orders or one order, fetching an order by id, and building 3DS2 payment enroll and validate
 * requests from a quote, user account and payment result.
 */
package com.elderex.sending.data.managers.contracts

import com.elderex.hercules.data.model.UserAccount
import com.elderex.payment.data.models.Payment
import com.elderex.payment.ui.PaymentResult
import com.elderex.sending.data.models.Order
import com.elderex.sending.data.models.Quote

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface OrderManager {

    fun getAll() : Flowable<List<Order>>

    fun refresh() : Completable

    fun getOrder(id: String) : Maybe<Order>

    fun create3DS2Enroll(quote: Quote, user: UserAccount, payment: PaymentResult, referenceId: String) : Single<Payment>

    /**
     * Unlike enroll, which takes a reference id, validate needs an order id and a token.
     */
    fun create3DS2Validate(quote: Quote, user: UserAccount, payment: PaymentResult, orderId: String, token: String): Single<Payment>

    /**
     * This overload returns the refreshed order itself, whereas refresh() with no arguments only
     * signals completion.
     */
    fun refresh(id: String): Single<Order>
}

/*
 * Declares the enroll, validate and success steps for send payments and for returns; each default
 * emits a fixed result at once or does nothing, so an implementer overrides only the steps its
 * flow uses.
 */
package com.elderex.payment.ui

import com.elderex.hercules.data.model.ReturnDetails
import com.elderex.payment.data.models.Payment
import io.reactivex.Single

interface BaseCardinalHelper {
    fun enroll(sessionID: String): Single<Payment> {
        return Single.just(Payment(""))
    }
    fun validate(orderId: String, transactionId: String?): Single<Payment>{
        return Single.just(Payment(""))
    }
    fun success(orderId: String) {}

    fun enrollReturns(sessionID: String): Single<ReturnDetails> {
        return Single.just(ReturnDetails())
    }
    fun validateReturns(orderId: String, transactionId: String?): Single<ReturnDetails>{
        return Single.just(ReturnDetails())
    }
    fun successReturns(details: ReturnDetails?) {}
}

package com.elderex.payment.ui

import com.elderex.hercules.data.model.ReturnDetails
import com.elderex.payment.data.models.Payment
import io.reactivex.Single
import io.reactivex.rxkotlin.toSingle

/**
 * Default implementations return placeholder values, so a helper only overrides the flow it uses:
 * enroll, validate and success for sends, the Returns variants for returns.
 */
interface BaseCardinalHelper {
    fun enroll(sessionID: String): Single<Payment> {
        return Payment("").toSingle()
    }
    fun validate(orderId: String, transactionId: String?): Single<Payment>{
        return Payment("").toSingle()
    }
    fun success(orderId: String) {}

    fun enrollReturns(sessionID: String): Single<ReturnDetails> {
        return ReturnDetails().toSingle()
    }
    fun validateReturns(orderId: String, transactionId: String?): Single<ReturnDetails>{
        return ReturnDetails().toSingle()
    }
    fun successReturns(details: ReturnDetails?) {}
}

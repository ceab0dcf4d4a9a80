/*
 * Runs a 3DS2 check on the UI side: it fetches a server JWT, starts a Cardinal session with it,
 * and enrolls that session through the BaseCardinalHelper calls. When the enroll response carries
 * authentication details, it runs the Cardinal challenge and then validates the result. MODE picks
 * the send or returns variant at each branch. Each Rx chain subscribes on io and reports on ui,
 * and all Rx subscriptions share one CompositeDisposable that shutdown clears. The loading,
 * failure and cancel hooks throw here, so subclasses supply them.
 */
package com.elderex.payment.ui

import android.content.Context
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.model.ReturnDetails
import com.elderex.payment.arch.PaymentDataModule
import com.elderex.payment.data.managers.contracts.PaymentManager
import com.elderex.payment.data.models.Payment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Every collaborator except context has a default, so callers can pass just a context and, for
 * returns, the mode.
 */
open class CardinalHelper(
    private val context: Context?,
    val mode: MODE = MODE.SEND,
    private val cardinal: CardinalManager = CardinalManagerImpl(),
    private val subscription: CompositeDisposable = CompositeDisposable(),
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val paymentManager: PaymentManager = PaymentDataModule.paymentManager
) :
        BaseCardinalHelper {

    companion object {
        enum class MODE {
            SEND, RETURNS;
            fun isSend() = this == SEND
        }
    }

    /**
     * Cardinal must be configured with the context before setupCardinal runs. Outcomes are
     * reported only through success, successReturns, failure or cancel.
     */
    fun validate() {
        cardinal.configureCardinal(context)
        requestServerJwt {
            requestCardinalValidation(it)
        }
    }

    /**
     * This disposes pending JWT, enroll and validate requests so their callbacks no longer fire.
     * The helper stays usable, because clear, unlike dispose, accepts new subscriptions.
     */
    fun shutdown() {
        subscription.clear()
    }

    /**
     * Only a successful fetch hides the loader and continues with the JWT; an error calls failure
     * instead.
     */
    private fun requestServerJwt(onComplete: (String) -> Unit) {
        showLoading()
        paymentManager.getServerJWT()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                hideLoading()
                onComplete(it.serverJwt)
            }, {
                failure()
            })
            .addTo(subscription)
    }

    private fun requestCardinalValidation(jwt: String) {
        showLoading()
        // A non-null string from setup is passed on as the enrollment session ID; null means setup
        // failed.
        cardinal.setupCardinal(jwt) {
            if (it != null) {
                hideLoading()
                if (mode.isSend()) {
                    enroll3DS2(it)
                } else {
                    enroll3DS2Returns(it)
                }
            } else failure()
        }
    }

    /**
     * String?.equals returns false for a null response or action code, so these checks never throw
     * on missing data.
     */
    private fun isSuccess(validateResponse: ValidateResponse?) = validateResponse?.actionCode?.string.equals("SUCCESS")
    private fun isCancel(validateResponse: ValidateResponse?) = validateResponse?.actionCode?.string.equals("CANCEL")

    private fun requestCardinalContinue(transactionId: String?, payload: String?, orderId: String) {
        showLoading()
        cardinal.ccaContinue(transactionId, payload) { response, validatedJwt ->
            hideLoading()
            // Examples: a non-empty JWT with SUCCESS goes on to validation; a null JWT with CANCEL
            // cancels; a null JWT with any other code fails; an empty JWT fails; a non-empty JWT
            // without SUCCESS fails.
            when {
                // In returns mode, orderId holds the return id, so validateReturns receives that
                // id as its order argument.
                !validatedJwt.isNullOrEmpty() && isSuccess(response) -> if (mode.isSend()) {
                    validate3DS2(transactionId, orderId) {
                        success(orderId)
                    }
                } else {
                    validate3DS2Returns(transactionId, orderId) {
                        successReturns(it)
                    }
                }
                validatedJwt == null -> if (isCancel(response)) cancel() else failure()
                else -> failure()
            }
        }
    }

    private fun enroll3DS2(sessionID: String) {
        showLoading()
        enroll(sessionID)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                hideLoading()
                // Without authentication details no challenge is needed, and success is called at
                // once with the order id; otherwise the challenge runs with the transaction id and
                // payload.
                it.authenticationDetails?.let { authenticationDetails ->
                    Timber.i("response: $it")
                    requestCardinalContinue(
                        authenticationDetails.transactionId,
                        authenticationDetails.payload,
                        it.orderId
                    )
                } ?: success(it.orderId)
            }, {
                failure()
            }).addTo(subscription)
    }

    private fun enroll3DS2Returns(sessionID: String) {
        showLoading()
        enrollReturns(sessionID)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                hideLoading()
                // Returns carry the numeric return id as text in place of an order id for the rest
                // of the flow.
                it.authenticationDetails?.let { authenticationDetails ->
                    Timber.i("response: $it")
                    requestCardinalContinue(
                        authenticationDetails.transactionId,
                        authenticationDetails.payload,
                        it.id.toString()
                    )
                } ?: successReturns(it)
            }, {
                failure()
            }).addTo(subscription)
    }

    /**
     * The caller passes the matching success hook as onComplete, and it receives the validated
     * Payment.
     */
    private fun validate3DS2(transactionId: String?, orderId: String, onComplete: (Payment) -> Unit) {
        showLoading()
        validate(orderId, transactionId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                hideLoading()
                onComplete(it)
                Timber.i("response: $it")
            }, {
                failure()
            }).addTo(subscription)
    }

    /**
     * Same as validate3DS2, but it uses the returns call and hands ReturnDetails to onComplete.
     */
    private fun validate3DS2Returns(transactionId: String?, orderId: String, onComplete: (ReturnDetails) -> Unit) {
        showLoading()
        validateReturns(orderId, transactionId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                hideLoading()
                onComplete(it)
                Timber.i("response: $it")
            }, {
                failure()
            }).addTo(subscription)
    }

    /**
     * Every step of the flow calls this and hideLoading, and each flow ends in a success hook,
     * failure or cancel. A subclass that runs the flow therefore has to override all four of these
     * hooks.
     */
    open fun showLoading() {
        throw NullPointerException()
    }

    open fun hideLoading() {
        throw NullPointerException()
    }

    open fun failure() {
        throw NullPointerException()
    }

    open fun cancel() {
        throw NullPointerException()
    }
}

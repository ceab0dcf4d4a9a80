/*
 * Drives the returns step where the user enters an order number and email, prefilling both from
 * the shared order holder and the user's account. Each text change runs a three-step chain:
 * compute a state for the field, show error text for that state, then enable Continue only if both
 * fields are Valid. On Continue the inputs are stored in the holder and the returns service checks
 * the order number. A valid result posts a finish event, a 400 whose body reads valid=false shows
 * an invalid-reference message, and any other failure reports a failed request. Every Rx
 * subscription is added to the inherited subscription container.
 */
package com.elderex.returns.ui.returning.ordernumberentry

import android.view.inputmethod.EditorInfo
import com.google.gson.Gson
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.androidExt.isValidEmail
import com.elderex.baseapp.utils.androidExt.isValidOrderNumber
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.AccountManager
import com.elderex.hercules.data.model.OrderNumberValidation
import com.elderex.hercules.data.model.UserAccount
import com.elderex.returns.R
import com.elderex.returns.arch.ContinueCancelEventBehavior
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.OrderInformationHolder
import com.elderex.returns.data.managers.contracts.ReturnsApiManager
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import io.reactivex.rxkotlin.addTo
import retrofit2.HttpException
import timber.log.Timber

/**
 * Each collaborator defaults to a module-level instance, so a caller that passes only the view
 * gets the shared account, returns, analytics and holder objects.
 */
class OrderNumberPresenter(
        view: OrderNumberMvp.View,
        private val accountManager: AccountManager = DataModule.accountManager,
        private val returnsService: ReturnsApiManager = ReturnsDataModule.returnsApiManager,
        private val scheduler: SchedulerProvider = SchedulerProviderImpl(),
        private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
        private val orderInformationHolder: OrderInformationHolder = ReturningDependencyRetriever.orderInformationHolder)
    : BasePresenter<OrderNumberMvp.View>(view), ContinueCancelEventBehavior {

    /**
     * Reads through the holder, so it returns whatever onCreated stored, which can be null.
     */
    val retailer: Retailer?
        get() = orderInformationHolder.retailer

    /**
     * Both states start as None, so Continue stays disabled until each field has been judged
     * Valid.
     */
    private var orderIDState: InputFeedBack = InputFeedBack.None
    private var emailState: InputFeedBack = InputFeedBack.None

    private val orderIdIsValid: Boolean
        get() = (orderIDState == InputFeedBack.Valid)

    private val emailIsValid: Boolean
        get() = (emailState == InputFeedBack.Valid)

    private val enableContinue: Boolean
        get() = emailIsValid && orderIdIsValid

    /**
     * The account fetch is asynchronous, so the retailer, toolbar and order number are set first
     * and the email is filled only when the callback runs.
     */
    fun onCreated(retailer: Retailer?) {
        fetchAccountDetails {
            // A failed fetch passes null, so the stored email becomes "" and the field is set to
            // empty.
            orderInformationHolder.email = it?.email ?: ""
            orderInformationHolder.collectionPhone = it?.mobile
            view?.setEmailAddress(orderInformationHolder.email)
        }
        // This must be stored before handleRetailerData, which reads it back through the retailer
        // getter.
        orderInformationHolder.retailer = retailer
        handleRetailerData()
        // Continue is disabled even if prefilled values are valid, because the states are only
        // recomputed by a text change or refreshFromUI.
        view?.disableContinueButton()
        view?.setOrderNumber(orderInformationHolder.orderReference)
        logAnalyticsEvent()
    }

    private fun handleRetailerData() {
        val retailer = retailer
        retailer?.retailerData?.let {
            view?.setToolBarData(it)

        }
        retailer?.let {
            view?.setOrderIDInstructions(it.returnsReferenceInstruction)
            view?.setOrderIDTitle(it.returnsHint)
        }
    }

    /**
     * The branch order decides the result: unfocused "" gives None, focused "" gives Required,
     * "abc" gives ToShort, a 25-character value gives ToLong, and a 10-character value that fails
     * isValidOrderNumber gives None, which shows no error but keeps Continue disabled.
     */
    fun updateOrderIDState(orderNumber: String, hasFocus: Boolean) {
        orderIDState = when {
            !hasFocus && orderNumber.isEmpty() -> InputFeedBack.None
            orderNumber.isValidOrderNumber() -> InputFeedBack.Valid
            orderNumber.isEmpty() -> InputFeedBack.Required
            orderNumber.length < 5 -> InputFeedBack.ToShort
            orderNumber.length > 20 -> InputFeedBack.ToLong
            else -> InputFeedBack.None
        }
    }

    fun updateEmailState(email: String, hasFocus: Boolean) {
        emailState = when {
            // An empty field that has lost focus gives None, so no Required error is shown until
            // the user is actually in the field.
            !hasFocus && email.isEmpty() -> InputFeedBack.None
            email.isEmpty() -> InputFeedBack.Required
            email.isValidEmail() -> InputFeedBack.Valid
            !email.isValidEmail() -> InputFeedBack.Invalid
            else -> InputFeedBack.None
        }
    }

    /**
     * Valid and None both leave hasError false, so the error display is hidden for them.
     */
    private fun handleOrderIdFeedback() {
        var hasError = false

        when (orderIDState) {

            InputFeedBack.ToLong -> {
                hasError = true
                val hint = retailer?.returnsHint
                // This 20 and the 5 below are repeated from the length checks in
                // updateOrderIDState, so all of them must change together.
                val orderIdMaxLength = 20
                view?.setOrderNumberErrorText(R.string.returns_orderid_too_long_error, hint, orderIdMaxLength)
            }

            InputFeedBack.ToShort -> {
                hasError = true
                val hint = retailer?.returnsHint
                val orderIdMinLength = 5
                view?.setOrderNumberErrorText(R.string.returns_orderid_too_short_error, hint, orderIdMinLength)
            }

            InputFeedBack.Required -> {
                hasError = true
                view?.setOrderNumberErrorText(R.string.returns_orderid_required_error)
            }
            else -> {
            }
        }

        view?.showOrderValidationError(hasError)
    }

    private fun handleEmailFeedback() {
        var hasError = false

        when (emailState) {

            // Only this branch calls setEmailValid; the order ID field has no matching valid call.
            InputFeedBack.Valid -> {
                view?.setEmailValid()
            }

            InputFeedBack.Required -> {
                hasError = true
                view?.setEmailErrorText(R.string.returns_orderid_required_error)
            }

            InputFeedBack.Invalid -> {
                hasError = true
                view?.setEmailErrorText(R.string.returns_email_invalid_error)
            }
            else -> {
            }
        }

        view?.showEmailValidationError(hasError)
    }

    /**
     * The editor action is forwarded to the view only while both fields are Valid.
     */
    fun onEditorAction(action: Int) {
        if (enableContinue) {
            view?.onEditorAction(action)
        }
    }

    fun updateContinueButton() {
        if (enableContinue) {
            view?.enableContinueButton()
        } else {
            view?.disableContinueButton()
        }
    }

    /**
     * hasFocus defaults to false, so calls without focus information treat empty text as None
     * rather than Required.
     */
    fun onOrderNumberTextChanged(orderNumber: String, hasFocus: Boolean = false) {
        updateOrderIDState(orderNumber, hasFocus)
        handleOrderIdFeedback()
        updateContinueButton()
    }

    fun onEmailAddressTextChanged(email: String, hasFocus: Boolean = false) {
        updateEmailState(email, hasFocus)
        handleEmailFeedback()
        updateContinueButton()
    }

    /**
     * Re-runs both field chains on the values stored in the holder, with hasFocus left at false.
     */
    private fun setContinueState() {
        onOrderNumberTextChanged(orderInformationHolder.orderReference)
        onEmailAddressTextChanged(orderInformationHolder.email)
    }

    fun refreshFromUI(orderReference: String, email: String) {
        // The holder is written before setContinueState, because setContinueState reads the values
        // back from it.
        orderInformationHolder.orderReference = orderReference
        orderInformationHolder.email = email
        setContinueState()
    }

    /**
     * The inputs are stored even if validation later fails. Nothing is sent when retailer is null,
     * and the request requires clientId and childClientId to be non-null.
     */
    fun onContinueClicked(orderNumber: String, email: String) {
        orderInformationHolder.orderReference = orderNumber
        orderInformationHolder.email = email
        view?.closeKeyboard()
        retailer?.let { retailer ->

            returnsService.validateOrderNumber(retailer.clientId!!, retailer.childClientId!!, orderNumber)
                    .observeOn(scheduler.ui()).subscribeOn(scheduler.io())
                    .subscribe({
                        // The values were already stored above; saveOrderAndPostFinish writes them
                        // again before posting the finish event.
                        if (it.valid) {
                            saveOrderAndPostFinish(email, orderNumber)
                        } else {
                            analyticsManager.logEvent(AnalyticsEvents.RETURN_INVALID_ORDER_NUMBER)
                            view?.showInvalidOrderReference()
                        }
                    }, {
                        //An invalid order number comes back as a 400 error; anything else is a failed request.
                        if (it is HttpException) {
                            // Gson returns null for a null or empty body; a body that cannot be
                            // read as the validation JSON is treated the same way.
                            val orderNumberValidation = runCatching {
                                Gson().fromJson(it.response()?.errorBody()?.string(), OrderNumberValidation::class.java)
                            }.getOrNull()
                            when {
                                // Both conditions must hold: a 400 whose body is unreadable or
                                // says valid=true, or a 500 whose body says valid=false, both fall
                                // through to failedValidationRequest.
                                orderNumberValidation?.valid == false && it.code() == 400 -> {
                                    analyticsManager.logEvent(AnalyticsEvents.RETURN_INVALID_ORDER_NUMBER)
                                    view?.showInvalidOrderReference()
                                }
                                else -> view?.failedValidationRequest()

                            }
                        } else {
                            view?.failedValidationRequest()
                        }
                    })
                    .addTo(subscription)
        }
    }

    /**
     * Loading is hidden before the callback on both paths, and on error the callback receives
     * null, so onCreated's block always runs once the request ends.
     */
    private fun fetchAccountDetails(onComplete: (UserAccount?) -> Unit) {
        view?.showLoading()

        accountManager.getAccountDetails()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({
                    view?.hideLoading()
                    onComplete(it)
                }, {
                    view?.hideLoading()
                    onComplete(null)
                    Timber.e("Failed to fetch account details", it)
                }).addTo(subscription)
    }

    /**
     * Only the Done action with a non-empty order number triggers Continue; the email and the
     * field states are not checked, so the service request can run while Continue is disabled.
     */
    fun onKeyboardActionKeyClicked(actionId: Int, orderNumber: String, email: String) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (orderNumber.isNotEmpty()) {
                onContinueClicked(orderNumber, email)
            }
        }
    }

    private fun saveOrderAndPostFinish(email: String, orderNumber: String) {
        orderInformationHolder.email = email
        orderInformationHolder.orderReference = orderNumber
        view?.postOrderNumberFinishedEvent()
    }

    private fun logAnalyticsEvent() {
        analyticsManager.logEvent(AnalyticsEvents.RETURN_ORDER_DETAILS)
    }

    /**
     * This only logs the analytics event; it makes no call to the view.
     */
    fun openHelpPage() {
        analyticsManager.logEvent(AnalyticsEvents.USER_SEEKS_HELP)
    }

    companion object {

        /**
         * None means no message is shown, but because it is not Valid it still keeps Continue
         * disabled.
         */
        enum class InputFeedBack {
            None, Valid, ToLong, ToShort, Required,Invalid
        }
    }


}

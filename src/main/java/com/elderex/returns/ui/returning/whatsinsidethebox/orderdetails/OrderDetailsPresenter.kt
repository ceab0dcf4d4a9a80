/*
 * Drives the returns order-details screen, where the user enters an order or account reference and
 * an email before the parcel contents are loaded. onCreate stores the retailer and seeds the
 * email, and onCreated fetches return reasons and fills the view. The text-change handlers
 * validate input into orderInformationHolder and toggle the continue button. onContinueClicked
 * validates the reference remotely, and on success getOrderList fetches the parcel contents, hands
 * them to dependencyRetriever and navigates. Every Rx subscription is added to the inherited
 * subscription, and a failed continue shows inline errors the first time and a failed-validation
 * screen after that.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.orderdetails

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.EmailValidator
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.UserManager
import com.elderex.hercules.data.model.ParcelContents
import com.elderex.hercules.data.model.RetailerData
import com.elderex.returns.R
import com.elderex.returns.arch.ContinueCancelEventBehavior
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.OrderInformationHolder
import com.elderex.returns.data.managers.contracts.ReturnsApiManager
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Each collaborator defaults to a shared module or a new instance, so a caller normally passes
 * only the view.
 */
class OrderDetailsPresenter(
    view: OrderDetailsMvp.View,
    private val user: UserManager = DataModule.userManager,
    private val returnsService: ReturnsApiManager = ReturnsDataModule.returnsApiManager,
    private val scheduler: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val emailValidator: EmailValidator = EmailValidator(),
    private val orderInformationHolder: OrderInformationHolder = ReturningDependencyRetriever.orderInformationHolder,
    private val dependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever
) : BasePresenter<OrderDetailsMvp.View>(view),
    ContinueCancelEventBehavior {
    companion object {
        /**
         * Records which field produced the latest error, so handleFocus knows which error to clear
         * when a field gains focus.
         */
        enum class WITBDetailsError {
            None, OrderValidation, EmailValidation, Details
        }

        /**
         * Each constant supplies the analytics parameter for the continue event and the string
         * resource for its validation message; None yields null for both, so no type event is
         * logged.
         */
        enum class WITBReferenceType {
            None {
                override fun parameter(): AnalyticsParameter? = null
                override val validation: Int? = null
            },
            Ref1 {
                override fun parameter(): AnalyticsParameter? =
                    AnalyticsParameter.RETURNS_WITB_REFERENCE_NUMBER
                private val error = R.string.returns_ref1_error
                override val validation: Int? = R.string.returns_validation_ref1_error
            },
            Ref2 {
                override fun parameter(): AnalyticsParameter? =
                    AnalyticsParameter.RETURNS_WITB_ORDER_NUMBER
                private val error = R.string.returns_ref2_error
                override val validation: Int? = R.string.returns_validation_ref2_error
            };

            abstract fun parameter(): AnalyticsParameter?
            abstract val validation: Int?
        }
    }

    /**
     * Written by the two validation methods and handleContinueError; only the Details branch of
     * handleFocus sets it back to None.
     */
    private var errorType: WITBDetailsError
    /**
     * Lets updateKeyBoardState move the root view only when the keyboard state changes, not on
     * every layout pass.
     */
    private var keyBoardShowing = false
    /**
     * Set from outside by the view; it chooses the validation endpoint, the parcel-contents
     * endpoint, the regex and the error message.
     */
    var selectType: WITBReferenceType

    init {
        selectType = WITBReferenceType.None
        errorType = WITBDetailsError.None
    }

    var retailer: Retailer? = null
        private set
    /**
     * Stays false until the first failed continue; a second failure then calls
     * showFailedValidation. onCreate resets it.
     */
    private var redirectToStandardFlow = false

    /**
     * True only when the stored reference is non-empty and passes the regex, and the stored email
     * is non-null and valid. An empty email is stored as "", so it still yields false.
     */
    private val haveDetails: Boolean
        get() = validateNumber(orderInformationHolder.orderReference).and(
            orderInformationHolder.emailAddress?.let { isValidEmail(it) } ?: false
        )

    /**
     * Overwrites any email already held with the account email before the first updateView.
     */
    fun onCreate(retailer: Retailer?) {
        this.retailer = retailer
        redirectToStandardFlow = false
        orderInformationHolder.emailAddress = user.email()
        analyticsManager.logEvent(AnalyticsEvents.RETURNS_WITB_ORDER_DETAILS)
    }

    fun onCreated() {
        selectType = WITBReferenceType.None
        fetchReturnReasons()
        updateView()
    }

    private fun updateView() {
        // With no retailer, empty retailer data is shown instead.
        val details = (retailer?.retailerData
            ?: RetailerData("", "", ""))
        view?.setRetailerInfo(details)
        view?.closeKeyboard()
        view?.defaultView()
        view?.updateEmail(orderInformationHolder.emailAddress)
        view?.updateOrderRef(orderInformationHolder.orderReference)

        // needUserSelection shows both reference inputs, otherwise a single input; a missing
        // configuration or retailer shows the generic error.
        retailer?.returnsContentsConfiguration?.let {
            view?.setViewTags(it)
            if (it.needUserSelection) {
                view?.setupReturnsWithOrderNumber(it)
                view?.setupReturnsWithReferenceNumber(it)
            } else {
                view?.singleInputView(it)
            }
        } ?: view?.showGenericErrorMsg()
    }

    fun onContinueClicked() {

        // With a null retailer these hold the text "null", since toString on a nullable receiver
        // returns that.
        val clientId = retailer?.clientId.toString()
        val childClientId = retailer?.childClientId.toString()
        val email = orderInformationHolder.emailAddress ?: ""
        val orderReference = orderInformationHolder.orderReference

        view?.showLoading()

        // Ref2 validates as an account reference; Ref1 and None both go to the order-reference
        // endpoint.
        when (selectType) {
            WITBReferenceType.Ref2 -> {
                returnsService.getValidateAccountReference(
                    clientId,
                    childClientId,
                    email,
                    orderReference
                )
            }
            else -> {
                returnsService.getValidateOrderReference(
                    clientId,
                    childClientId,
                    email,
                    orderReference
                )
            }
        }
            .observeOn(scheduler.ui())
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe(
                { response ->
                    view?.hideLoading()

                    // A null response shows the generic error, while valid being false or null
                    // counts as a failed continue.
                    response?.apply {
                        if (valid == true) {
                            // Stored before getOrderList so later steps can use the reference from
                            // the response.
                            orderInformationHolder.validationReference = reference
                            getOrderList()
                        } else {
                            handleContinueError()
                        }
                    } ?: view?.showGenericErrorMsg()

                },
                { e ->
                    Timber.e(e)
                    // A network error is handled the same way as an invalid reference.
                    handleContinueError()
                }
            )
            .addTo(subscription)
    }

    /**
     * On success the reasons are stored on dependencyRetriever. On failure defaults are installed
     * instead, so later steps still have reasons to show.
     */
    fun fetchReturnReasons() {
        view?.showLoading()

        returnsService.getReturnReasons()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe { response, e ->
                view?.hideLoading()
                response?.let {
                    dependencyRetriever.witbReturnReasons = it
                }
                e?.let {
                    Timber.e(it, "Fetching return reasons failed ")
                    dependencyRetriever.setDefaultReasons()
                    view?.handleError()
                }
            }
            .addTo(subscription)
    }

    /**
     * On the first failure, errors are shown on both fields and continue is disabled until the
     * input changes. On a later failure the view is sent to the failed-validation screen for this
     * retailer.
     */
    private fun handleContinueError() {
        view?.hideLoading()
        analyticsManager.logEvent(AnalyticsEvents.RETURNS_WITB_ORDER_DETAILS_VALIDATION_ERROR)

        if (redirectToStandardFlow) {
            view?.showFailedValidation(retailer)
        } else {
            redirectToStandardFlow = true
            errorType = WITBDetailsError.Details

            view?.resetFocus()
            view?.enableOrderError(true, R.string.returns_details_generic_error)
            view?.enableEmailError(true)
            view?.disableContinueButton()
        }
    }

    /**
     * Treats a gap of more than 500 px between the root height and the visible frame as an open
     * keyboard. For example, a root of 2000 and a visible frame of 1100 gives 900, so the view is
     * raised to y = -200 once; a later small gap puts it back at 0.
     */
    fun updateKeyBoardState(view: View?) {
        view?.apply {
            val r = Rect()
            this.getWindowVisibleDisplayFrame(r)
            val screenHeight = this.rootView.height
            val keypadHeight = screenHeight - (r.bottom - r.top)
            if (keypadHeight > 500) {
                if (!keyBoardShowing) {
                    this.y = -200f
                    keyBoardShowing = true
                }
            } else if (keyBoardShowing) {
                this.y = 0f
                keyBoardShowing = false
                Timber.i("keyBoardShowing: reset")
            }
        }
    }

    /**
     * Puts the view back at y = 0 and clears the flag, so the next keyboard opening raises it
     * again.
     */
    fun resetKeyboardView(view: View) {
        view.apply {
            val r = Rect()
            this.getWindowVisibleDisplayFrame(r)
            this.y = 0f
            keyBoardShowing = false
        }
    }

    /**
     * Clears the flag to match the keyboard it has just closed, then registers the layout observer
     * and recomputes the button state.
     */
    fun onResume() {
        view?.closeKeyboard()
        keyBoardShowing = false
        view?.setViewTreeObserver()
        setContinueState()
    }

    fun setContinueState() {
        if (haveDetails) {
            view?.enableContinueButton()
        } else {
            view?.disableContinueButton()
        }
    }

    /**
     * Only gaining focus clears anything. The email and order errors clear without resetting
     * errorType, so each later focus clears them again.
     */
    fun handleFocus(hasFocus: Boolean) {
        if (hasFocus) {
            when (errorType) {
                WITBDetailsError.EmailValidation -> {
                    view?.resetEmailErrors()
                }
                WITBDetailsError.OrderValidation -> {
                    view?.resetOrderErrors()
                }
                WITBDetailsError.Details -> {
                    view?.resetErrors()
                    errorType = WITBDetailsError.None
                }
                else -> {
                }
            }
        }
    }

    fun onKeyboardActionKeyClicked(actionId: Int) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view?.closeKeyboard()
        }
    }

    fun onOrderNumberTextChanged(email: String) {
        orderNumberValidation(email)
    }

    fun onEmailTextChanged(email: String) {
        validateEmail(email)
    }

    /**
     * Empty input clears the error but is stored as "", and invalid input is stored as "" too, so
     * either way continue stays disabled. The message comes from selectType.validation.
     */
    fun orderNumberValidation(number: String) {
        var validEmail = false

        if (validateNumber(number) || number.isEmpty()) {
            orderInformationHolder.orderReference = number
            validEmail = true
        } else {
            orderInformationHolder.orderReference = ""
        }

        if (!validEmail) errorType = WITBDetailsError.OrderValidation
        view?.enableOrderError(!validEmail, selectType.validation)
        setContinueState()
    }

    /**
     * Empty text always fails, and with no regex any non-empty text passes. The whole string must
     * match: with ref1Validation "[0-9]+", "123" passes and "12a" fails.
     */
    private fun validateNumber(number: String): Boolean {
        return if (number.isNotEmpty())
            regex()?.let {
                it.matches(number)
            } ?: true
        else
            false
    }

    /**
     * Only Ref1 with a ref1Validation pattern returns a regex, so Ref2 and None accept any
     * non-empty text. The pattern is compiled on each call.
     */
    private fun regex(): Regex? {
        var regex: Regex? = null
        this.retailer?.let {
            it.returnsContentsConfiguration?.let {
                regex = when (selectType) {
                    WITBReferenceType.Ref1 -> {
                        it.ref1Validation?.let { Regex(it) }
                    }
                    else -> {
                        null
                    }
                }
            }
        }
        return regex
    }

    /**
     * Empty input is stored as "" without an error, valid input is stored as typed and invalid
     * input is stored as null.
     */
    fun validateEmail(email: String) {
        var validEmail = false
        if (isValidEmail(email) || email.isEmpty()) {
            orderInformationHolder.emailAddress = email
            validEmail = true
        } else {
            orderInformationHolder.emailAddress = null
        }

        if (!validEmail) errorType = WITBDetailsError.EmailValidation
        view?.enableEmailValidationError(!validEmail)
        setContinueState()
    }

    private fun isValidEmail(editText: String): Boolean {
        return editText.isNotEmpty() && emailValidator.isValidEmail(editText)
    }

    /**
     * Publishes the email and contents on dependencyRetriever before navigating, so the next
     * screen can read them. A single-item order goes to the single-order screen.
     */
    private fun responseValid(response: ParcelContents, email: String) {
        dependencyRetriever.witbEmail = email
        dependencyRetriever.witbReturnsOrder = response

        if (!response.isSingle()) view?.moveToOrderContents()
        else {
            view?.moveToSingleOrder()
        }
        logAnalyticsContinueEvent()
    }

    /**
     * Copies selectType to dependencyRetriever so later screens know which reference kind was
     * used.
     */
    private fun getOrderList() {
        val clientId = retailer?.clientId.toString()
        val childClientId = retailer?.childClientId.toString()
        val email = orderInformationHolder.emailAddress ?: ""
        val orderReference = orderInformationHolder.orderReference

        dependencyRetriever.selectType = selectType

        view?.showLoading()

        // Ref1 fetches by order reference, while None and Ref2 fetch by account reference.
        when (selectType) {
            WITBReferenceType.Ref1 -> {
                returnsService.getParcelContentsOrderReference(
                    clientId,
                    childClientId,
                    email,
                    orderReference
                )
            }
            else -> {
                returnsService.getParcelContentsAccountReference(
                    clientId,
                    childClientId,
                    email,
                    orderReference
                )
            }
        }
            .observeOn(scheduler.ui())
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe(
                {
                    view?.hideLoading()
                    it?.let { cont ->
                        responseValid(cont, email)
                    } ?: view?.showGenericErrorMsg()
                },
                { e ->
                    Timber.e(e)
                    view?.hideLoading()
                    view?.showGenericErrorMsg()
                }
            )
            .addTo(subscription)
    }

    /**
     * Logs only for Ref1 or Ref2, since None has no parameter; the bundle value is the parameter's
     * toString.
     */
    private fun logAnalyticsContinueEvent() {
        selectType.parameter()?.let {
            analyticsManager.logEvent(
                AnalyticsEvents.RETURNS_WITB_ORDER_ID_TYPE,
                Bundle().apply {
                    putString(
                        AnalyticsParameter.RETURNS_WITB_TYPE_SELECTED.toString(),
                        it.toString()
                    )
                })
        }
    }

    /**
     * Only records the analytics event; opening the page itself is left to the caller.
     */
    fun openHelpPage() {
        analyticsManager.logEvent(AnalyticsEvents.RETURNS_WITB_ORDER_DETAILS_HELP)
    }
}

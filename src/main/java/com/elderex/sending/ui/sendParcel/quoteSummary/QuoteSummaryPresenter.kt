/*
 * Drives the quote summary screen of the send-parcel journey: it loads the active quote, shows its
 * price, details and progress, and follows any video upload to decide whether the send error view
 * and the terms checkbox are shown. Submitting logs checkout analytics and, for postable quotes,
 * pushes a copy without delivery instructions before opening payment. A successful payment result
 * fetches the user account and hands over to the card helper, whose success callback logs the
 * purchase, saves the parcel type, recipient and sender address, and opens the order summary. Most
 * handlers read currentQuote, so onCreate must have delivered a quote before they run.
 */
package com.elderex.sending.ui.sendParcel.quoteSummary

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.f2prateek.rx.preferences2.Preference
import com.google.firebase.analytics.FirebaseAnalytics
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.analytics.AnalyticsUserProperties
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.ui.views.summary.SummaryMode
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.contracts.AccountManager
import com.elderex.hercules.data.model.UserAccount
import com.elderex.payment.data.models.Payment
import com.elderex.payment.ui.CardinalHelper
import com.elderex.payment.ui.PaymentResult
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.arch.SendingPreferenceModule
import com.elderex.sending.data.Screen
import com.elderex.sending.data.calcProgressViewData
import com.elderex.sending.data.managers.contracts.AddressManager
import com.elderex.sending.data.managers.contracts.OrderManager
import com.elderex.sending.data.managers.contracts.ParcelTypeManager
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.managers.contracts.RecipientManager
import com.elderex.sending.data.models.Addressee
import com.elderex.sending.data.models.Quote
import com.elderex.sending.data.templates.AddonField
import com.elderex.sending.ui.sendParcel.JourneyFlags
import com.elderex.sending.ui.sendParcel.SendVideoRepository
import com.elderex.sending.ui.sendParcel.VideoUploadStatus
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Every collaborator except the view has a default taken from the shared data or preference
 * modules, so only the view must be supplied; most subscriptions are added to the inherited
 * subscription container.
 */
class QuoteSummaryPresenter(
    view: QuoteSummaryMvp.View,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val quoteManager: QuoteManager = SendingDataModule.quoteManager,
    private val parcelTypeManager: ParcelTypeManager = SendingDataModule.parcelTypeManager,
    private val recipientManager: RecipientManager = SendingDataModule.recipientManager,
    private val addressManager: AddressManager = SendingDataModule.addressManager,
    private val saveParcelType: Preference<Boolean> = SendingPreferenceModule.saveParcelType,
    private val saveRecipient: Preference<Boolean> = SendingPreferenceModule.saveRecipient,
    private val videoRepository: SendVideoRepository = SendVideoRepository.instance,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val videoLocationPref: Preference<String> = PreferenceModule.videoLocation,
    private val orderManager: OrderManager = SendingDataModule.orderManager,
    private val userAccountManager: AccountManager = DataModule.accountManager

) : BasePresenter<QuoteSummaryMvp.View>(view), LifecycleObserver {

    /**
     * Set only by onCreate's success callback and by a successful removeVideoProduct update; any
     * handler that reads it before the first quote arrives throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var currentQuote: Quote

    /**
     * Assigned in updatePaymentSuccess just before cardinalHelper.validate(), and read by the
     * helper's enroll and validate callbacks.
     */
    private lateinit var user: UserAccount

    /**
     * Holds the single live video status subscription; handleSendErrorView disposes the previous
     * one before subscribing again, so reloading a quote does not stack observers.
     */
    private var videoUploadStatusDisposable: Disposable? = null

    /**
     * Set in onPayment and read by the helper's enroll and validate calls, so onPayment must run
     * before either of them.
     */
    private lateinit var paymentResult: PaymentResult

    private var arguments: Bundle? = null

    /**
     * Bridges the card helper's callbacks to this presenter: loading calls go to the view, success
     * goes to updateAfterPayment, and failure and cancel go to the payment handlers. Enroll and
     * validate build order calls from currentQuote, user and paymentResult, so all three must
     * already be set.
     */
    val cardinalHelper = object : CardinalHelper(view.getContext()) {
        override fun showLoading() = view.showLoading()

        override fun hideLoading() = view.hideLoading()

        override fun success(orderId: String) = updateAfterPayment(orderId)

        override fun failure() = handlePaymentFailed()

        override fun cancel() = handlePaymentCancel()

        override fun enroll(sessionID: String): Single<Payment> =
            orderManager.create3DS2Enroll(currentQuote, user, paymentResult, sessionID)

        // A null transactionId is passed to the order manager as an empty string.
        override fun validate(orderId: String, transactionId: String?): Single<Payment> =
            orderManager.create3DS2Validate(
                currentQuote, user,
                paymentResult, orderId, transactionId ?: ""
            )
    }

    /**
     * A null value counts as not coming from a template, because every read compares
     * isFromTemplate with true.
     */
    private var flags: JourneyFlags? = null

    private var mode: SummaryMode = SummaryMode.SEND

    /**
     * Always stores the mode; when no view is attached the mode is only stored.
     */
    fun setMode(value: SummaryMode) {
        mode = value
        view?.setMode(mode)
    }

    /**
     * getActiveQuote reports through three callbacks: a quote, an error, or completion with no
     * quote. The last two both end in the fatal error path, and only a delivered quote fills
     * currentQuote and the view.
     */
    fun onCreate(flags: JourneyFlags?, mode: SummaryMode) {
        setMode(mode)
        this.flags = flags
        quoteManager
            .getActiveQuote()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    currentQuote = it
                    // The progress step and total are worked out for the quote summary screen, and
                    // a template journey can change them.
                    val (step, max) = calcProgressViewData(
                        currentQuote,
                        flags?.isFromTemplate == true,
                        Screen.QUOTE_SUMMARY
                    )
                    // The video upload wiring is set up before the price and details are shown, so
                    // the checkbox state comes from the video add-on.
                    handleSendErrorView(currentQuote.selectedPlayAddOn)

                    view?.updatePrice(currentQuote.cost)
                    view?.updateProgressView(step, max)
                    view?.showQuoteDetails(it)
                    view?.hideLoading()
                },
                {
                    handleFatalError()
                    Timber.e(it, "loading active quote")
                },
                {
                    handleFatalError()
                    Timber.e("no active quote")
                }
            ).addTo(subscription)
    }

    /**
     * Hides loading first, then lets the view show the fatal error through its handleError
     * callback.
     */
    private fun handleFatalError() {
        view?.hideLoading()
        view?.handleError {
            view?.showFatalError()
        }
    }

    fun shutdown() {
        cardinalHelper.shutdown()
    }

    /**
     * With a video add-on, the terms checkbox follows upload status updates. Without one, the
     * error view is hidden and the checkbox is shown at once.
     */
    internal fun handleSendErrorView(videoProduct: AddonField?) {
        if (videoProduct != null) {
            videoUploadStatusDisposable?.dispose()
            videoUploadStatusDisposable = videoRepository
                .videoUploadStatus
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe { status -> handleVideoUploadStatus(status) }
        } else {
            view?.hideSendErrorView()
            view?.showTermsAndConditionsCheckbox(true)
        }
    }

    /**
     * IN_PROGRESS and FAILURE both pass false for the checkbox, and FAILURE also shows the error
     * view. SUCCESS restores the checkbox and hides the error, and NOT_STARTED leaves the view
     * unchanged.
     */
    private fun handleVideoUploadStatus(status: VideoUploadStatus) {
        when (status) {
            VideoUploadStatus.IN_PROGRESS -> view?.showTermsAndConditionsCheckbox(false)
            VideoUploadStatus.SUCCESS -> {
                view?.hideSendErrorView()
                view?.showTermsAndConditionsCheckbox(true)
            }
            VideoUploadStatus.FAILURE -> {
                view?.showSendErrorView()
                view?.showTermsAndConditionsCheckbox(false)
            }
            VideoUploadStatus.NOT_STARTED -> Unit
        }
    }

    fun onEditCollectionDates() {
        view?.openCollectionDates()
    }

    fun onEditSenderClick() {
        view?.openSenderDetailsScreen()
    }

    fun onEditRecipientClick() {
        // Tells the recipient screen whether a video add-on is selected.
        view?.openRecipientDetailsScreen(currentQuote.selectedPlayAddOn != null)
    }

    fun onEditAddonsClick() {
        view?.openAddonsScreen()
    }

    fun onTermsClick() {
        view?.openTermsUrl()
    }

    /**
     * Builds four entries, one each for the weight, size, network entry and speed selections, and
     * these stay null when nothing is selected. It then appends the bundle of every user-selected
     * add-on that resolves to a product. With two selected add-ons of which one resolves, the
     * array has five entries; a null add-on list leaves the four.
     */
    private fun quoteItemParams() = arrayOf(
        currentQuote.selectedWeightBand?.getECommerceBundle(),
        currentQuote.selectedSizeBand?.getECommerceBundle(),
        currentQuote.selectedNetworkEntryMethod?.getECommerceBundle(),
        currentQuote.selectedSpeedOfService?.getECommerceBundle()
    ).run {
        currentQuote
            .userSelectedAddOns
            ?.mapNotNull { currentQuote.getAddon(it)?.addonProduct?.getECommerceBundle() }
            ?.let {
                this + it
            } ?: this
    }

    /**
     * Shared by the checkout, payment info and purchase events, so they all report the same value
     * and items for the current quote.
     */
    private fun paramBundle(): Bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.CURRENCY, "GBP")
        putDouble(FirebaseAnalytics.Param.VALUE, currentQuote.cost)
        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "SEND")
        putParcelableArray(FirebaseAnalytics.Param.ITEMS, quoteItemParams())
    }

    private fun logBeginCheckOut() {
        analyticsManager.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, paramBundle())
    }

    private fun logAddPaymentInfo() {
        analyticsManager.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, paramBundle())
    }

    private fun logPurchase(orderId: String) {
        analyticsManager.logEvent(
            FirebaseAnalytics.Event.PURCHASE,
            paramBundle().apply {
                // Only the purchase event carries the order id, taken from the helper's success
                // callback.
                putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderId)
            }
        )
    }

    fun onSubmit() {
        //Log View Order Summary and Begin Checkout Analytics Event
        val bundle = Bundle()
        // This custom event uses the "£" symbol and a two-decimal value, for example cost 3.5
        // becomes "3.50" (formatted in the default locale). The standard events use the "GBP" code
        // instead.
        bundle.putString(AnalyticsParameter.CURRENCY.toString(), "£")
        bundle.putString(AnalyticsParameter.VALUE.toString(), "%.2f".format(currentQuote.cost))
        analyticsManager.logEvent(AnalyticsEvents.VIEW_ORDER_SUMMARY, bundle)
        logBeginCheckOut()


        // The progress is computed for the payment screen, the next step in the journey.
        val (step, max) = calcProgressViewData(
            currentQuote,
            flags?.isFromTemplate == true,
            Screen.PAYMENT
        )
        // For postable quotes a copy without delivery instructions or safe place is sent to the
        // server, and payment opens with the cost that comes back. currentQuote itself keeps those
        // fields, which saveRecipient later copies into the recipient.
        if (currentQuote.isPostable) {
            view?.showLoading()
            val quote = currentQuote.copy(deliveryInstructions = null, deliverySafePlace = null)
            quoteManager.updateCustomerQuote(quote)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    view?.openPaymentScreen(it.cost, step, max)
                }, {
                    Timber.e(it, "updating quote (removing delivery instructions)")
                    handleFatalError()
                }).addTo(subscription)
        } else {
            view?.openPaymentScreen(currentQuote.cost, step, max)
        }
    }

    /**
     * SUCCESS continues to account lookup and validation, while CANCELLED only hides loading.
     */
    fun onPayment(result: PaymentResult, arguments: Bundle?) {
        view?.showLoading()
        paymentResult = result
        this.arguments = arguments
        if (result is PaymentResult.SUCCESS) {
            updatePaymentSuccess()
        } else if (result is PaymentResult.CANCELLED) {
            view?.hideLoading()
        }
    }

    /**
     * Re-enables navigation that updatePaymentSuccess disabled.
     */
    fun handlePaymentCancel() {
        view?.disableNavigation(false)
        view?.hideLoading()
    }

    fun handlePaymentFailed() {
        view?.disableNavigation(false)
        view?.hideLoading()
        view?.showPaymentFailed()
    }

    /**
     * Navigation stays disabled until the helper reports success, failure or cancel. The account
     * must be stored in user before validate() runs, because the helper's callbacks read it;
     * failing to fetch the account is handled as a failed payment.
     */
    private fun updatePaymentSuccess() {
        logAddPaymentInfo()
        view?.disableNavigation(true)
        view?.showLoading()
        userAccountManager
            .getAccountDetails()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ account ->
                view?.hideLoading()
                user = account
                cardinalHelper.validate()
            }, {
                handlePaymentFailed()
            })
            .addTo(subscription)
    }

    /**
     * The three save calls only start background subscriptions and return at once. Loading is
     * hidden and the order summary opens before those saves finish.
     */
    fun updateAfterPayment(orderId: String) {
        view?.showLoading()
        logPurchase(orderId)
        updateAnalytics()
        saveParcelType()
        saveRecipient()
        updateAddress()
        view?.hideLoading()
        view?.openOrderSummary(orderId)
    }

    /**
     * Looks up the sender address by first line and postcode. A match is only logged, and
     * completion without a match inserts the address.
     */
    private fun updateAddress() {
        val address = currentQuote.from.address
        addressManager
            .fetchExistingAddress(address.line1, address.postcode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ Timber.i("${it.line1}, ${it.postcode} found") },
                {
                Timber.e(
                    it,
                    "error fetching address ${currentQuote.to.firstName} ${currentQuote.to.lastName}"
                )
            },
                {
                    addressManager
                        .insert(address)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({}, {
                            Timber.e(
                                it,
                                "saving sender address ${currentQuote.to.firstName} ${currentQuote.to.lastName}"
                            )
                        })
                        .addTo(subscription)
                })
    }

    /**
     * Runs only when the save-recipient preference is true. The recipient takes the quote's safe
     * place and instructions; if an address with the same first line and postcode exists, its id
     * is reused for the insert, otherwise the recipient is inserted as it is.
     */
    private fun saveRecipient() {
        if (saveRecipient.get()) {
            val to = currentQuote.to.copy(
                safePlace = currentQuote.deliverySafePlace,
                instructions = currentQuote.deliveryInstructions
            )
            recipientManager
                .fetchExistingAddress(to.address.line1, to.address.postcode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ address -> updateRecipient(to.copy(id = address.id)) }, {
                    Timber.e(
                        it, "error fetching recipient address " +
                                "${currentQuote.to.firstName} ${currentQuote.to.lastName}"
                    )
                }, { updateRecipient(to) })
                .addTo(subscription)
        }
    }

    /**
     * save may return null; the safe calls then subscribe to nothing.
     */
    private fun saveParcelType() {
        if (saveParcelType.get()) {
            parcelTypeManager.save(currentQuote)
                ?.subscribeOn(schedulerProvider.io())
                ?.observeOn(schedulerProvider.ui())
                ?.subscribe({ Timber.d("Saved new parcel type: ${currentQuote.contents}") }, {
                    Timber.e(it, "saving parcel type ${currentQuote.contents}")
                })
                ?.addTo(subscription)
        }
    }

    /**
     * Both results are ignored, and the returned Disposable is not added to the subscription
     * container.
     */
    private fun updateRecipient(addressee: Addressee): Disposable =
        recipientManager.insert(addressee)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({}, {})

    /**
     * Logs a video purchase only when a video add-on is selected and marks the user as having
     * completed a send order. The order-complete event carries a two-decimal value and the
     * shipping type, courier collection or parcel shop.
     */
    private fun updateAnalytics() {
        val bundle = Bundle()
        if (currentQuote.selectedPlayAddOn != null) {
            analyticsManager.logEvent(AnalyticsEvents.HERMESPLAY_VIDEO_PURCHASED)
        }

        analyticsManager.setUserProperty(
            AnalyticsUserProperties.COMPLETED_SEND_ORDER.toString(),
            "TRUE"
        )//User has completed a Send order

        val isCourierCollection = currentQuote.isCourierCollection
        bundle.putString(AnalyticsParameter.VALUE.toString(), "%.2f".format(currentQuote.cost))

        if (isCourierCollection) {
            bundle.putString(
                AnalyticsParameter.SHIPPING.toString(),
                AnalyticsParameter.COURIER_COLLECTION.toString()
            )
        } else {
            bundle.putString(
                AnalyticsParameter.SHIPPING.toString(),
                AnalyticsParameter.PARCELSHOP.toString()
            )
        }

        analyticsManager.logEvent(AnalyticsEvents.SEND_ORDER_COMPLETE, bundle)
    }

    /**
     * The file location comes from the preference and must belong to the current quote. The error
     * view is hidden straight away, and later status updates show it again if the retry fails.
     */
    fun retryUpload() {
        videoRepository.retryUpload(getVideoFileLocation(), currentQuote.videoReference)
        view?.hideSendErrorView()
    }

    /**
     * Does nothing without a video add-on. Otherwise it removes the video file and the add-on by
     * name, then pushes the quote; on success the returned quote replaces currentQuote and is
     * shown again, and the stored location is cleared.
     */
    fun removeVideoProduct() {
        currentQuote.selectedPlayAddOn?.let {
            videoRepository.removeVideo(getVideoFileLocation())
            it.name?.let { name ->
                currentQuote.removeAddon(name)
            }
            quoteManager.updateCustomerQuote(currentQuote)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    currentQuote = it
                    view?.showQuoteDetails(it)
                    videoLocationPref.set("")
                }, {
                    Timber.e("Remove video product quote update failed")
                }
                )
        }
    }

    // The stored value has the form "<quoteId>_<location>"
    private fun getVideoFileLocation(): String =
        videoLocationPref.get().let { videoLocation ->
            if (videoLocation.isBlank()) {
                ""
            } else {
                // Splits on the first underscore only, so the location keeps any later
                // underscores; with "42_clip" the quote id is "42" and the location is "clip". A
                // blank value returns "" before splitting.
                val quoteToVideoLocation = videoLocation.split("_", limit = 2)
                // A prefix that differs from the current quote id yields "", so a video stored for
                // another quote is never used: "42_clip" with quote id "7" gives "".
                if (quoteToVideoLocation.isEmpty() || quoteToVideoLocation[0] != currentQuote.quoteId) {
                    ""
                } else {
                    quoteToVideoLocation[1]
                }
            }
        }

    /**
     * The value is the raw Double text, so 3.5 is logged as "3.5", unlike the two-decimal format
     * used elsewhere.
     */
    fun addPaymentAnalyticsEvent() {
        analyticsManager.logEvent(AnalyticsEvents.SEND_PAYMENT,
            Bundle().apply {
                putString(
                    AnalyticsParameter.PAYMENT_VALUE.toString(),
                    currentQuote.cost.toString()
                )
            })
    }
}

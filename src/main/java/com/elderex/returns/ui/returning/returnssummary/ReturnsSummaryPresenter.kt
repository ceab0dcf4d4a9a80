/*
 * Runs the returns summary screen and then submits the paid return order. onViewCreated copies
 * quote, contact, collection and cost data from the shared ReturningDependencyRetriever into one
 * SummaryDetailsHolder and hands it to the view. onSubmit opens payment with the computed cost. A
 * successful payment stores the card result and user, then starts CardinalHelper validation, whose
 * callbacks build request bodies with createReturnsOrderRequest and post them through
 * ReturnsApiManager. A success callback saves an ActiveReturns record locally, storing the
 * collection address first when it is new, and opens confirmation when label details come back.
 * paymentResult and user are lateinit, so onPaymentSuccess must set them before any request body
 * is built.
 */
package com.elderex.returns.ui.returning.returnssummary

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.elderex.address.model.AddressObject
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.ui.views.summary.SummaryDetailsHolder
import com.elderex.baseapp.ui.views.summary.SummaryMode
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.enums.AddressKind
import com.elderex.hercules.data.managers.contracts.AccountManager
import com.elderex.hercules.data.managers.contracts.ActiveReturnsDbManager
import com.elderex.hercules.data.managers.contracts.AddressDbManager
import com.elderex.hercules.data.model.ReturnDetails
import com.elderex.hercules.data.model.ReturnsOrderBillingInformation
import com.elderex.hercules.data.model.ReturnsOrderCollectionDetails
import com.elderex.hercules.data.model.ReturnsOrderDetails
import com.elderex.hercules.data.model.ReturnsOrderRequestBody
import com.elderex.hercules.data.model.UserAccount
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.hercules.data.templates.ApiError
import com.elderex.payment.ui.CardinalHelper
import com.elderex.payment.ui.PaymentResult
import com.elderex.returns.R
import com.elderex.returns.arch.ContinueCancelEventBehavior
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.CollectionInformation
import com.elderex.returns.data.managers.contracts.ReturnsApiManager
import com.elderex.returns.data.model.ActiveReturns
import com.elderex.returns.data.model.Address
import com.elderex.returns.data.model.EntryMethod
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.ReturnsStep
import com.elderex.returns.ui.collectiondetails.CollectionDateFormatter
import com.elderex.returns.ui.collectiondetails.CollectionDateFormatterImpl
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import com.elderex.returns.ui.utils.ReturnsUtil
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import retrofit2.HttpException
import timber.log.Timber

/**
 * Every collaborator except the view has a default taken from ReturnsDataModule, DataModule or an
 * Impl class. The view argument is non-null here because cardinalHelper reads its context during
 * construction.
 */
class ReturnsSummaryPresenter(
    view: ReturnsSummaryMvp.View,
    private val collectionDateFormatter: CollectionDateFormatter = CollectionDateFormatterImpl(),
    private val returningDependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever,
    private val analytics: AnalyticsManager = AnalyticsManagerImpl(),
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val addressDbManager: AddressDbManager = ReturnsDataModule.addressDbManager,
    internal val returnsApiManager: ReturnsApiManager = ReturnsDataModule.returnsApiManager,
    private val activeReturnsDbManager: ActiveReturnsDbManager = ReturnsDataModule.activeReturnsManager,
    private val accountManager: AccountManager = DataModule.accountManager
) : BasePresenter<ReturnsSummaryMvp.View>(view), ContinueCancelEventBehavior {

    /**
     * One holder instance is filled by updateSummaryDetails and passed to the view in
     * onViewCreated, so later edits to it go through this same object.
     */
    private val summaryDetails = SummaryDetailsHolder()

    /**
     * Read once at construction, so a retailer set on the retriever afterwards is not seen by the
     * navigation, storage or confirmation calls below.
     */
    private val retailer: Retailer? = returningDependencyRetriever.retailer

    /**
     * Quote total in pounds, left at 0.0 until updateCost finds a quote. onSubmit passes it to the
     * payment screen and addPaymentAnalyticsEvent logs it.
     */
    private var cost: Double = 0.0

    val isCollection
        get() = returningDependencyRetriever.isCollection

    /**
     * Set only in the SUCCESS branch of onPaymentSuccess. createReturnsOrderRequest reads it, so
     * building a request before that throws UninitializedPropertyAccessException. The same holds
     * for user below.
     */
    lateinit var paymentResult: PaymentResult.SUCCESS

    lateinit var user: UserAccount

    val packagelessSelected: Boolean get() = returningDependencyRetriever.packagelessSelected

    /**
     * The holder is filled and the summary event logged before setSummaryDetails, so the view
     * receives complete details in a single call.
     */
    fun onViewCreated(mode: SummaryMode) {
        view?.setListeners()
        setMode(mode)
        updateSummaryDetails()
        logSummaryAnalyticsEvent()
        view?.updateStepCount()
        view?.setSummaryDetails(summaryDetails)
    }

    private fun updateCollectionDate() {
        if (returningDependencyRetriever.isCollection) {
            returningDependencyRetriever.collectionInformationHolder.collectionInformation?.collectionDate?.let { collectionDate ->
                val dateFormatted = collectionDateFormatter.formatCollectionDate(collectionDate)
                // The formatted date is stored only when both the suffixed date and the weekday
                // are non-empty; otherwise the holder keeps whatever collectionDate it had.
                if (collectionDate.dateWithSuffix.isNotEmpty() && collectionDate.dayOfWeek.isNotEmpty()) {
                    summaryDetails.collectionDate = dateFormatted
                }
            }
        }
    }

    private fun setMode(mode: SummaryMode) {
        view?.setMode(mode)
    }

    /**
     * Order matters: updateTelephoneInformation writes the order phone, and
     * updateCollectionInformation then replaces it with the collection phone, but only when
     * collecting and a latest address exists.
     */
    private fun updateSummaryDetails() {
        updateParcelDetails()
        updateEmailInformation()
        updateTelephoneInformation()
        updateCollectionDate()
        updateCost()
        updateCollectionInformation()
        summaryDetails.isPackageless = returningDependencyRetriever.packagelessSelected
    }

    private fun updateParcelDetails() {
        returningDependencyRetriever.quoteDetailsHolder.quote?.let { quote ->
            quote.networkEntryMethod.selected?.let {
                summaryDetails.method = it.name
            }
            quote.weightBand.selected?.let {
                summaryDetails.weight = it.name
            }
        }
    }

    private fun updateCost() {
        returningDependencyRetriever.quoteDetailsHolder.quote?.let { 
            // Pence become pounds, e.g. 1299 gives 12.99, which is then formatted by the shared
            // currency formatter.
            cost = (it.totalPrice.priceIncludingVatPence / 100.0)
            summaryDetails.cost = CurrencyUtil.currencyFormatter.format(cost)
        }
    }

    private fun updateCollectionInformation() {
        if (returningDependencyRetriever.isCollection) {
            // BehaviorSubject.value is null until an address is emitted, and in that case none of
            // the collection fields are touched.
            latestAddress.value?.let { latest ->
                returningDependencyRetriever.collectionInformationHolder.collectionInformation?.let { info ->
                    summaryDetails.detailsTelephoneNumber = info.telephoneNumber
                    summaryDetails.collectionAddress = latest.format()

                    // The "No preference" option shows as empty instructions, while the stored
                    // CollectionInformation keeps the original text.
                    summaryDetails.collectionInstructions = if (info.safePlace == "No preference") "" else info.safePlace

                    // Rebuilds the stored collection information with the formatted latest
                    // address. Date, phone and safe place are copied unchanged, so later steps
                    // read the address shown here.
                    val collectionInform = CollectionInformation(
                        info.collectionDate,
                        latest.format(),
                        info.telephoneNumber,
                        info.safePlace
                    )
                    returningDependencyRetriever.collectionInformationHolder.collectionInformation = collectionInform
                }
            }
        }
    }

    private fun updateEmailInformation() {
        returningDependencyRetriever.orderInformationHolder.run {
            summaryDetails.detailsEmail = email
        }
    }

    private fun updateTelephoneInformation() {
        returningDependencyRetriever.orderInformationHolder.collectionPhone.let {
            // A missing collection phone is shown as an empty string rather than null.
            summaryDetails.detailsTelephoneNumber = it ?: ""
        }
    }

    fun onCancelClicked() {
        view?.showCancelDialog()
    }

    fun onDialogCancelClicked() {
        view?.run { postCloseReturning() }
    }

    fun onEditCollectionAddressClicked() {
        val address = latestAddress.value
        address?.let {
            // Null line1 and postCode become empty strings, while the other lines and country pass
            // through unchanged. Nothing opens when no latest address exists.
            view?.postOpenCollectionAddress(AddressObject(0,
                it.line1 ?: "",
                it.line2,
                it.line3,
                it.line4,
                it.country,
                it.postCode ?: ""
            ))
        }
    }

    fun onEditCollectionDetailsClicked() {
        view?.postOpenCollectionDetails(returningDependencyRetriever)
    }

    fun onEditDetailsClicked() {
        // With collection information, the details screen opens with its date. Without it, order
        // details open only for a non-empty email, so an empty email opens nothing.
        returningDependencyRetriever.collectionInformationHolder.collectionInformation?.let { collectionInformation ->
            view?.postOpenYourDetails(collectionInformation.collectionDate, retailer)
        } ?: kotlin.run {
            if (returningDependencyRetriever.orderInformationHolder.email.isNotEmpty()) {
                view?.postOpenOrderDetails(retailer)
            }
        }
    }

    private val latestAddress: BehaviorSubject<AddressTemplate>
        get() = returningDependencyRetriever.addressHolder.latestAddress

    /**
     * When submit button clicked, check progress of steps and navigate to payment
     */
    fun onSubmit() {
        logBeginCheckOut()
        // progress is a pair whose second element is passed before the first in
        // openPaymentScreen's arguments.
        val progress = ReturnsStep.Payment.progress(isCollection, packagelessSelected)
        view?.openPaymentScreen(cost, progress.second, progress.first)
    }

    fun getUserAccount(onComplete:(UserAccount) -> Unit) {
        // Loading is shown on subscribe but hidden here only on error. On success the loading
        // state is left to whatever onComplete does.
        accountManager.getAccountDetails()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { view?.postLoadingViewState(true) }
            .subscribe { account, throwable ->
                account?.let { onComplete(it) }
                throwable?.let {
                    Timber.e("Failed to fetch account details", it)
                    view?.postLoadingViewState(false)
                    view?.handleError()
                }
            }
            .addTo(subscription)
    }

    fun onPaymentSuccess(result: PaymentResult, userAccount: UserAccount) {

        // Navigation is locked first. The failure path below and the cardinalHelper cancel or
        // failure callbacks unlock it again.
        view?.disableNavigation(true)

        when (result) {
            is PaymentResult.SUCCESS -> {
                paymentResult = result
                user = userAccount

                // validate drives the overridden callbacks in cardinalHelper, which post requests
                // built from the paymentResult and user stored just above.
                cardinalHelper.validate()
                return
            }
            else -> {}
        }
        handlePaymentFailed()
    }

    /**
     * Property initialisers run in declaration order during construction, so this helper exists
     * before any method is called. Its loading callbacks call the constructor's view directly, not
     * the nullable view property used elsewhere.
     */
    private val cardinalHelper = object : CardinalHelper(view.getContext(), CardinalHelper.Companion.MODE.RETURNS) {
        override fun showLoading() = view.postLoadingViewState(true)
        override fun hideLoading() = view.postLoadingViewState(false)
        override fun successReturns(returnDetails: ReturnDetails?) = onResultPostSuccess(returnDetails)
        override fun failure() = handlePaymentFailed()
        override fun cancel() = handlePaymentCancel()
        // Enrollment passes only a session id, giving a MOBILE_ENROLL body with return details.
        // Validation passes only a transaction id, giving a VALIDATE body whose returnDetails is
        // null.
        override fun enrollReturns(sessionID: String) = returnsApiManager.postReturnOrder(createReturnsOrderRequest(sessionID))
        override fun validateReturns(orderId: String, transactionId: String?) = returnsApiManager.postReturnOrderValidate(
            orderId = orderId,
            returnBody = createReturnsOrderRequest(transactionId = transactionId)
        )
    }

    fun createReturnsOrderRequest(sessionId: String? = null, transactionId: String? = null) : ReturnsOrderRequestBody {
        // sessionId wins when both ids are given. If neither is given, billing falls through to
        // the constructor below, which carries no authentication type or ids.
        val authenticationType = sessionId?.let { Pair("MOBILE_ENROLL", it) } ?: transactionId?.let { Pair("VALIDATE", it) }

        // Example: sessionId "s1" gives authenticationType MOBILE_ENROLL,
        // authenticationReferenceId "s1" and a null transaction id. transactionId "t9" alone gives
        // VALIDATE with transaction id "t9" and a null reference id.
        val returnsOrderBillingInformation = authenticationType?.let {

            ReturnsOrderBillingInformation(
                maskedPan = paymentResult.cardToken.maskedPan,
                paymentType = CARD_SCHEME,
                paymentToken = paymentResult.cardToken.token,
                firstName = user.firstName,
                lastName = user.lastName,
                email = user.email,
                authenticationType = authenticationType.first,
                authenticationReferenceId = if (authenticationType.first == "MOBILE_ENROLL" ) authenticationType.second else null,
                authenticationTransactionId = if (authenticationType.first == "VALIDATE" ) authenticationType.second else null
            )
        } ?: ReturnsOrderBillingInformation(
            maskedPan = paymentResult.cardToken.maskedPan,
            paymentToken = paymentResult.cardToken.token,
            paymentType = CARD_SCHEME,
            email = user.email,
            firstName = user.firstName,
            lastName = user.lastName
        )

        val orderInfo = returningDependencyRetriever.orderInformationHolder

        return ReturnsOrderRequestBody(
            quoteId = returningDependencyRetriever.quoteDetailsHolder.quote?.id,
            returnDetails = if (returnsOrderBillingInformation.authenticationType == "MOBILE_ENROLL") ReturnsOrderDetails(
                customerEmail = orderInfo.email,
                returnsReference = orderInfo.orderReference,
                reason = orderInfo.otherReason?.let {
                    // An empty otherReason falls back to the chosen returnReason. A null
                    // otherReason also gives returnReason.
                    it.ifEmpty {
                        orderInfo.returnReason
                    }
                } ?: kotlin.run {
                    orderInfo.returnReason
                },
                collectionDetails =
                when (ReturnsUtil.extractNetworkEntryMethod(returningDependencyRetriever)) {
                    // Courier collection details are built only when both the latest address and
                    // the collection information exist; otherwise this branch also yields null.
                    EntryMethod.COURIER_COLLECTION -> {
                        latestAddress.value?.let { addressTemplate ->
                            returningDependencyRetriever.collectionInformationHolder.collectionInformation?.let { collectionInformation ->
                                ReturnsOrderCollectionDetails(
                                    address = AddressTemplate.toReturnsAddressTemplate(addressTemplate),
                                    collectionDate = collectionDateFormatter.formatCollectionForPostReturns(collectionInformation.collectionDate),
                                    firstName = user.firstName,
                                    lastName = user.lastName,
                                    specialInstructions = collectionInformation.safePlace,
                                    telephoneNumber = collectionInformation.telephoneNumber
                                )
                            }
                        }
                    }
                    else -> {
                        null
                    }
                }
            ) else null,
            billingInformation = returnsOrderBillingInformation,
        )
    }

    /**
     * Logs payment info, records the entry method on the retriever, starts the local save and then
     * opens confirmation. The database writes are asynchronous, and the screen does not wait for
     * them.
     */
    internal fun onResultPostSuccess(returnBody: ReturnDetails?) {

        logAddPaymentInfo()

        val collectionAddress = latestAddress.value
        val collectionInformation = returningDependencyRetriever.collectionInformationHolder.collectionInformation
        val reference = returningDependencyRetriever.orderInformationHolder.orderReference

        val entryMethod = ReturnsUtil.extractNetworkEntryMethod(returningDependencyRetriever)
        returningDependencyRetriever.returnDetailsHolder.entryMethod = entryMethod

        logAnalyticsEvent(entryMethod)

        // A full record with collection fields needs an address, collection information and a
        // non-empty order reference. Otherwise a reduced record without them is stored.
        if (collectionAddress != null && collectionInformation != null && reference.isNotEmpty()) {
            val address = Address.fromTemplate(collectionAddress, AddressKind.ReceiveTo)
            val activeReturn = ActiveReturns(
                dateBegan = DateTime.now(),
                collectionDate = collectionInformation.collectionDate.toDateTime(),
                collectionPhone = collectionInformation.telephoneNumber,
                collectionNotes = collectionInformation.safePlace,
                orderNumber = reference,
                referenceCode = returnBody?.labelDetails?.referenceCode,
                labelPdfUrl = returnBody?.labelDetails?.pdfUrl,
                qrCodeRaw = returnBody?.labelDetails?.qrCode,
                isPackageless = returningDependencyRetriever.isPackageless,
                retailer = retailer,
                collectionAddress = address,
                networkEntryMethod = entryMethod.name
            )

            // Per the callbacks, a lookup that finds no matching recent address goes through
            // doOnComplete and saves the address and then the return. A found address goes through
            // flatMapCompletable and saves only the return. Errors on this path are only logged.
            subscription.add(
                addressDbManager.fetchExistingRecentAddress(
                    AddressKind.ReceiveTo,
                    address.line1 ?: "",
                    address.postcode ?: ""
                )
                    .subscribeOn(schedulerProvider.computation())
                    .doOnComplete {
                        subscription.add(
                            addressDbManager.insertNewAddress(address)
                                .andThen(activeReturnsDbManager.insertReturn(activeReturn))
                                .subscribe({/* Return inserted after saving a previously unseen address */ },
                                    { Timber.e(it) })
                        )
                    }
                    .flatMapCompletable {
                        activeReturnsDbManager.insertReturn(activeReturn)
                    }
                    .subscribe({/* Return inserted alongside an existing address */ },
                        { Timber.e(it) })
            )
        } else {

            val changeDeliveryDateSubmittion = returnBody?.orderItems?.first()?.parcelDeliveryDetails

            val activeReturn = ActiveReturns(
                dateBegan = DateTime.now(),
                referenceCode = returnBody?.labelDetails?.referenceCode,
                labelPdfUrl = returnBody?.labelDetails?.pdfUrl,
                qrCodeRaw = returnBody?.labelDetails?.qrCode,
                isPackageless = returningDependencyRetriever.isPackageless,
                retailer = retailer,
                orderNumber = reference,
                networkEntryMethod = entryMethod.name
            )

            // Only this reduced-record path observes on the UI thread and reports a failed insert
            // to the user through onResultPostError.
            subscription.add(
                activeReturnsDbManager.insertReturn(activeReturn)
                    .subscribeOn(schedulerProvider.computation())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { /* Return inserted without an address */ },
                        {
                            Timber.e(it)
                            onResultPostError(it)
                        }
                    )
            )
        }

        // Loading is hidden right after the writes are started, not when they finish.
        view?.postLoadingViewState(false)
        returnBody?.labelDetails?.let { labelDetails ->
            logPurchase(returnBody.id.toString())
            view?.startConfirmationScreen(labelDetails, retailer)
        }
    }

    private fun logPurchase(orderId: String) {
        // The order id is put into the bundle returned by eCommerceBundleWithPrice before logging.
        // Nothing is logged when that bundle is null.
        returningDependencyRetriever.eCommerceBundleWithPrice?.run {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderId)
            analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, this)
        }
    }

    private fun logSummaryAnalyticsEvent() {
        analytics.logEvent(AnalyticsEvents.RETURN_SUMMARY)
    }

    private fun logAnalyticsEvent(entryMethod: EntryMethod) {
        val bundle = Bundle()
        // Entry methods not listed here still log RETURN_ORDER_COMPLETE, but with an empty bundle.
        when (entryMethod) {
            EntryMethod.COURIER_COLLECTION -> {
                bundle.putString(AnalyticsParameter.TYPE.toString(), AnalyticsParameter.RETURN_CC.toString())
            }
            EntryMethod.LOCKER_DROP_OFF -> {
                bundle.putString(AnalyticsParameter.TYPE.toString(), AnalyticsParameter.RETURN_LDO.toString())
            }
            EntryMethod.PARCELSHOP_DROP_OFF -> {
                bundle.putString(AnalyticsParameter.TYPE.toString(), AnalyticsParameter.RETURN_PS.toString())
            }
            else -> {}
        }
        analytics.logEvent(AnalyticsEvents.RETURN_ORDER_COMPLETE, bundle)
    }

    private fun onResultPostError(throwable: Throwable) {
        Timber.e(throwable)
        // Only an HttpException body is parsed. runCatching turns malformed JSON into null, so any
        // failure ends in the generic dialog.
        val errorModel = (throwable as? HttpException)?.
        response()?.
        errorBody()?.
        string()?.
        let { runCatching { Gson().fromJson(it, ApiError::class.java) }.getOrNull() }
        val errorMessage = errorModel?.errors?.firstOrNull()?.errorMessage
        view?.postLoadingViewState(false)

        // The first API error message is shown as text when present; otherwise the fallback string
        // resource is shown.
        errorMessage?.let {
            view?.showDialogMsg(it)
        } ?: kotlin.run {
            view?.showDialog(R.string.create_returns_error_message)
        }
    }

    /**
     * Undoes the navigation lock from onPaymentSuccess and hides loading without showing any
     * message.
     */
    internal fun handlePaymentCancel() {
        view?.disableNavigation(false)
        view?.hideLoading()
    }

    /**
     * Same reset as a cancel, plus the payment-failed message. It is reached both from
     * onPaymentSuccess with a non-SUCCESS result and from the cardinalHelper failure callback.
     */
    internal fun handlePaymentFailed() {
        view?.disableNavigation(false)
        view?.hideLoading()
        view?.showPaymentFailed()
    }

    fun addPaymentAnalyticsEvent() {
        val bundle = Bundle().apply {
            // cost is a Double in pounds, so for example 12.99 is logged as the string "12.99".
            putString(AnalyticsParameter.PAYMENT_VALUE.toString(), cost.toString())
        }

        analytics.logEvent(AnalyticsEvents.RETURN_PAYMENT, bundle)
    }

    /**
     * The retriever's bundle is passed as it is, whether null or not, for both the checkout and
     * the payment-info events.
     */
    private fun logBeginCheckOut() { analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, returningDependencyRetriever.eCommerceBundleWithPrice) }
    private fun logAddPaymentInfo() { analytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, returningDependencyRetriever.eCommerceBundleWithPrice) }

    companion object {
        /**
         * Used as the paymentType in both billing constructors of createReturnsOrderRequest.
         */
        private const val CARD_SCHEME = "CARD"
    }
}

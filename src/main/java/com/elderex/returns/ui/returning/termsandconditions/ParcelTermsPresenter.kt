/*
 * Drives the terms-and-conditions step of a parcel return and, for free returns, places the return
 * order. onCreate loads the account's first and last name into fields that are later copied into
 * the order request and billing data. The checkbox enables or disables the continue button, and
 * continue either opens the summary screen for paid returns or posts a WITB or standard order
 * through returnsApiManager. A successful post logs analytics, stores an ActiveReturns record
 * locally and opens the confirmation screen, while a failed post shows an error dialog. If
 * continue is pressed before the account fetch has finished, the names are still empty strings.
 */
package com.elderex.returns.ui.returning.termsandconditions

import android.annotation.SuppressLint
import android.os.Bundle
import com.google.gson.Gson
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.datetime.DateTimeManager
import com.elderex.baseapp.utils.datetime.DateTimeManagerImpl
import com.elderex.baseapp.utils.extensions.isLargeParcel
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.enums.AddressKind
import com.elderex.hercules.data.managers.AccountManagerImpl
import com.elderex.hercules.data.managers.contracts.AccountManager
import com.elderex.hercules.data.managers.contracts.ActiveReturnsDbManager
import com.elderex.hercules.data.managers.contracts.AddressDbManager
import com.elderex.hercules.data.model.ReturnDetails
import com.elderex.hercules.data.model.ReturnsOrderBillingInformation
import com.elderex.hercules.data.model.ReturnsOrderCollectionDetails
import com.elderex.hercules.data.model.ReturnsOrderDetails
import com.elderex.hercules.data.model.ReturnsOrderRequestBody
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.hercules.data.templates.ApiError
import com.elderex.returns.R
import com.elderex.returns.arch.ContinueCancelEventBehavior
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.managers.contracts.ReturnsApiManager
import com.elderex.returns.data.model.ActiveReturns
import com.elderex.returns.data.model.Address
import com.elderex.returns.data.model.EntryMethod
import com.elderex.returns.ui.collectiondetails.CollectionDateFormatter
import com.elderex.returns.ui.collectiondetails.CollectionDateFormatterImpl
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import com.elderex.returns.ui.utils.ReturnsUtil
import io.reactivex.rxkotlin.addTo
import retrofit2.HttpException
import timber.log.Timber

/**
 * Every collaborator except the view has a default taken from ReturnsDataModule,
 * ReturningDependencyRetriever or a concrete implementation, so any of them can be replaced by
 * passing a different instance. Disposables from every stream are added to the inherited
 * subscription.
 */
class ParcelTermsPresenter(
    view: ParcelTermsMvp.View,
    private val dependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val addressDbManager: AddressDbManager = ReturnsDataModule.addressDbManager,
    private val returnsApiManager: ReturnsApiManager = ReturnsDataModule.returnsApiManager,
    private val collectionDateFormatter: CollectionDateFormatter = CollectionDateFormatterImpl(),
    private val activeReturnsDbManager: ActiveReturnsDbManager = ReturnsDataModule.activeReturnsManager,
    private val analytics: AnalyticsManager = AnalyticsManagerImpl(),
    private val accountManager: AccountManager = AccountManagerImpl(),
    private val dateTime: DateTimeManager = DateTimeManagerImpl()
) : BasePresenter<ParcelTermsMvp.View>(view), ContinueCancelEventBehavior {

    /**
     * The names are set only by a successful account fetch in onCreate. If the fetch fails, only a
     * log entry is written and both names stay empty.
     */
    private var firstName: String = ""
    private var lastName: String = ""

    private val retailer get() = dependencyRetriever.retailer
    /**
     * This is false whenever the quote, size band, selection or name is null.
     */
    private val isLarge get() = dependencyRetriever.quoteDetailsHolder.quote?.sizeBand?.selected?.name?.isLargeParcel() ?: false
    /**
     * This is true only when the quote price is exactly 0 pence. If the quote or its price is
     * missing, null == 0 is false, so the return counts as paid.
     */
    private val isFreeReturn get() = dependencyRetriever.quoteDetailsHolder.quote?.totalPrice?.priceIncludingVatPence == 0
    private val isPaidReturn get() = !isFreeReturn
    private val isWitb: Boolean get() = dependencyRetriever.isWitb()
    val isCollection get() = dependencyRetriever.isCollection
    val packagelessSelected get() = dependencyRetriever.packagelessSelected

    fun onCreate() {
        analytics.logEvent(AnalyticsEvents.RETURN_TERMS_AND_CONDITIONS)
        accountManager.getAccountDetails()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                firstName = it.firstName
                lastName = it.lastName
            }, {
                Timber.e(it, "Failed to fetch account details")
            }).addTo(subscription)
    }

    /**
     * This re-applies the terms text and matches the button state to the checkbox value supplied
     * by the view.
     */
    fun onResume(isChecked: Boolean) {
        updateTermsText()
        onCheckedChanged(isChecked)
    }

    fun onCheckedChanged(checked: Boolean) {
        // The two branches cover every Boolean value, so exactly one view call runs.
        when {
            checked -> view?.enableCollectButton()
            !checked -> view?.disableCollectButton()
        }
    }

    /**
     * The body comes from the retriever's contents return details plus the stored names, not from
     * createReturnsRequestBody. Loading is turned on right away and again on subscribe. Success
     * turns it off before onResultPostSuccess runs, and failure goes to onResultPostError, which
     * also turns it off.
     */
    private fun postReturnOrderWITB() {
        view?.postLoadingViewState(true)
        val returnDetails = dependencyRetriever.createContentsReturnDetails(firstName, lastName)

        returnsApiManager.postReturnOrderWITB(returnDetails)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe {
                view?.postLoadingViewState(true)
            }
            .subscribe({
                view?.postLoadingViewState(false)
                onResultPostSuccess(it)
            }, {
                onResultPostError(it)
            }).addTo(subscription)
    }

    /**
     * The request body is built in full before the call is subscribed, so it uses the names and
     * holder values as they are at click time.
     */
    private fun postReturnOrderStandard() {
        view?.postLoadingViewState(true)

        returnsApiManager.postReturnOrder(createReturnsRequestBody())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe {
                view?.postLoadingViewState(true)
            }
            .subscribe({
                view?.postLoadingViewState(false)
                onResultPostSuccess(it)
            }, {
                onResultPostError(it)
            }).addTo(subscription)
    }

    /**
     * The order of the checks matters. A paid return opens the summary screen even when isWitb is
     * true, so this presenter posts only free returns.
     */
    fun onContinueClicked() {
        when {
            isPaidReturn -> view?.openSummaryScreen()
            isWitb -> postReturnOrderWITB()
            else -> postReturnOrderStandard()
        }
    }

    /**
     * This returns null unless both the collection information and the latest address are present.
     * Without collection details, the standard request is sent with a null collectionDetails
     * field.
     */
    private fun collectionDetails(): ReturnsOrderCollectionDetails? {
        val collectionInformation = dependencyRetriever.collectionInformationHolder.collectionInformation
        val address = dependencyRetriever.addressHolder.latestAddress.value

        return if (collectionInformation != null && address != null) {
            ReturnsOrderCollectionDetails(
                address = AddressTemplate.toReturnsAddressTemplate(address),
                collectionDate = collectionDateFormatter.formatCollectionForPostReturns(collectionInformation.collectionDate),
                firstName = firstName,
                lastName = lastName,
                specialInstructions = dependencyRetriever.collectionInformationHolder.collectionInformation?.safePlace,
                telephoneNumber = dependencyRetriever.collectionInformationHolder.collectionInformation?.telephoneNumber
            )
        } else null
    }

    private fun billingInformation(): ReturnsOrderBillingInformation? {

        // Billing is sent only for paid returns. Card fields are null when no card was tokenized.
        return if (isPaidReturn) ReturnsOrderBillingInformation(
            paymentToken = dependencyRetriever.orderInformationHolder.tokenizedCard?.token,
            maskedPan = dependencyRetriever.orderInformationHolder.tokenizedCard?.maskedPan,
            firstName = firstName,
            lastName = lastName
        ) else null
    }

    /**
     * quoteId is null when no quote is held. Billing is null for free returns, which are the only
     * returns posted from this class.
     */
    private fun createReturnsRequestBody(): ReturnsOrderRequestBody {
        return ReturnsOrderRequestBody(
            quoteId = dependencyRetriever.quoteDetailsHolder.quote?.id,
            returnDetails = ReturnsOrderDetails(
                customerEmail = dependencyRetriever.orderInformationHolder.email,
                returnsReference = dependencyRetriever.orderInformationHolder.orderReference,
                reason = dependencyRetriever.orderInformationHolder.returnReason,
                collectionDetails = collectionDetails()
            ),
            billingInformation = billingInformation()
        )
    }

    /**
     * The insert runs on the computation scheduler. If it fails, the user sees the same error
     * dialog as for a failed post, even though the order was already created.
     */
    private fun insertNewReturn(activeReturn: ActiveReturns) {
        subscription.add(
            activeReturnsDbManager.insertReturn(activeReturn)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .subscribe({}, {
                    Timber.e(it)
                    onResultPostError(it)
                })
        )
    }

    /**
     * This looks up a recent ReceiveTo address by line1 and postcode, using an empty string for
     * either one if it is null.
     */
    @SuppressLint("CheckResult")
    private fun updateRecentAddress(address: Address, activeReturn: ActiveReturns) {

        // When the lookup completes, doOnComplete inserts the address and then the return. That
        // inner completable is subscribed on its own thread and is not added to subscription, so
        // disposing the presenter does not cancel it. When a matching address is emitted,
        // flatMapCompletable inserts only the return.
        subscription.add(
            addressDbManager.fetchExistingRecentAddress(AddressKind.ReceiveTo, address.line1 ?: "", address.postcode ?: "")
                .subscribeOn(schedulerProvider.computation())
                .doOnComplete {
                    val completable = addressDbManager.insertNewAddress(address).andThen(activeReturnsDbManager.insertReturn(activeReturn))
                    completable.subscribe({ }, { e: Throwable? -> Timber.e(e) })
                }
                .flatMapCompletable {
                    activeReturnsDbManager.insertReturn(activeReturn)
                }
                .subscribe({}, { Timber.e(it) })
        )
    }

    /**
     * The entry method is stored in returnDetailsHolder and logged before anything is saved
     * locally.
     */
    private fun onResultPostSuccess(returnBody: ReturnDetails) {
        val address = dependencyRetriever.addressHolder.latestAddress.value
        val collectionInformation = dependencyRetriever.collectionInformationHolder.collectionInformation
        val orderReference = dependencyRetriever.orderInformationHolder.orderReference

        val entryMethod = ReturnsUtil.extractNetworkEntryMethod(dependencyRetriever)
        dependencyRetriever.returnDetailsHolder.entryMethod = entryMethod
        logAnalyticsEvent(entryMethod)

        // A full record with collection date, notes, phone and address is stored only when an
        // address and collection information exist and the order reference is not empty. Otherwise
        // a reduced record is inserted without any address handling.
        if (address != null && collectionInformation != null && orderReference.isNotEmpty()) {
            val addressEntity = Address.fromTemplate(address, AddressKind.ReceiveTo)

            updateRecentAddress(
                address = addressEntity,
                activeReturn = ActiveReturns(
                    collectionDate = collectionInformation.collectionDate.toDateTime(),
                    dateBegan = dateTime.now(),
                    collectionNotes = collectionInformation.safePlace,
                    collectionPhone = collectionInformation.telephoneNumber,
                    labelPdfUrl = returnBody.labelDetails?.pdfUrl,
                    orderNumber = orderReference,
                    referenceCode = returnBody.labelDetails?.referenceCode,
                    qrCodeRaw = returnBody.labelDetails?.qrCode,
                    retailer = this.retailer,
                    networkEntryMethod = entryMethod.name,
                    isPackageless = dependencyRetriever.isPackageless,
                    collectionAddress = addressEntity
                )
            )
        } else {
            val parcelDetails = returnBody.orderItems?.first()?.parcelDeliveryDetails
            // Clear the barcode from the returned label details.
            returnBody.labelDetails?.barcode = null

            insertNewReturn(ActiveReturns(
                    dateBegan = dateTime.now(),
                    orderNumber = orderReference,
                    referenceCode = returnBody.labelDetails?.referenceCode,
                    labelPdfUrl = returnBody.labelDetails?.pdfUrl,
                    qrCodeRaw = returnBody.labelDetails?.qrCode,
                    retailer = this.retailer,
                    networkEntryMethod = entryMethod.name,
                    isPackageless = dependencyRetriever.isPackageless
            ))
        }
        // Loading is cleared before the local database writes finish, because those writes run on
        // their own.
        view?.postLoadingViewState(false)
        // The purchase event and the confirmation screen both need labelDetails. When it is null,
        // loading stops and the user stays on this screen.
        returnBody.labelDetails?.let {
            logPurchase(returnBody.id.toString())
            view?.startConfirmationScreen(it)
        }
    }

    /**
     * This writes transaction_id into the bundle held by the retriever, so that shared bundle is
     * changed in place. When no bundle is held, nothing is logged.
     */
    private fun logPurchase(orderId: String) {
        dependencyRetriever.eCommerceBundleWithPrice?.let { eCommerce ->
            eCommerce.putString("transaction_id", orderId)
            analytics.logEvent("purchase", eCommerce)
        }
    }

    private fun logAnalyticsEvent(entryMethod: EntryMethod) {

        val bundle = Bundle()

        // Any other entry method still logs RETURN_ORDER_COMPLETE, but with an empty bundle.
        when (entryMethod) {
            EntryMethod.PARCELSHOP_DROP_OFF -> bundle.putString(AnalyticsParameter.TYPE.toString(), AnalyticsParameter.RETURN_PS.toString())
            EntryMethod.COURIER_COLLECTION -> bundle.putString(AnalyticsParameter.TYPE.toString(), AnalyticsParameter.RETURN_CC.toString())
            EntryMethod.LOCKER_DROP_OFF -> bundle.putString(AnalyticsParameter.TYPE.toString(), AnalyticsParameter.RETURN_LDO.toString())
            else -> {}
        }

        analytics.logEvent(AnalyticsEvents.RETURN_ORDER_COMPLETE, bundle)
    }

    private fun onResultPostError(throwable: Throwable) {
        // The message comes from the first entry of the ApiError body of an HTTP error. Any other
        // throwable, an empty body or a missing field falls back to the generic string resource.
        // An empty errors list also falls back to the generic string resource.
        val errorMessage =
            if (throwable is HttpException) {
                // An OkHttp response body can be read only once, so it is read here a single time
                // and then parsed.
                throwable.response()
                    ?.errorBody()
                    ?.string()
                    ?.let {
                        // A body that is not valid JSON falls back to the generic string
                        // resource.
                        runCatching { Gson().fromJson(it, ApiError::class.java) }.getOrNull()
                    }
                    ?.errors
                    ?.firstOrNull()
                    ?.errorMessage
            } else {
                null
            }
        // Loading is cleared before a dialog is shown, whichever dialog it is.
        view?.postLoadingViewState(false)
        Timber.e(throwable)
        if (errorMessage != null) {
            view?.showDialogMsg(errorMessage)
        } else {
            view?.showDialog(R.string.create_returns_error_message)
        }
    }

    /**
     * The packageless check comes first, so a packageless large parcel gives 4, not 30. A standard
     * parcel gives 15.
     */
    private val weight
        get() = when {
            packagelessSelected -> 4
            isLarge -> 30
            else -> 15
        }

    /**
     * The continue button starts disabled and is enabled only by onCheckedChanged after the
     * checkbox is ticked.
     */
    fun onViewCreated() {
        view?.disableCollectButton()

        view?.setCheckBoxCheckedListener()
        view?.setContinueButtonClickListener()
        view?.setMaximumSizeText()
        view?.setProhibitedItemsText()
        view?.setMaximumWText(weight)
        view?.setPackagelessText(packagelessSelected)
        updateTitleText()
        updateTermsText()
    }

    private fun updateTitleText() {
        when {
            // A packageless return has its own title string, and every other return uses the
            // standard title.
            packagelessSelected -> view?.setTitleText(R.string.return_terms_packageless_title)
            else -> view?.setTitleText(R.string.return_terms_standard_title)
        }
    }

    private fun updateTermsText() {
        when {
            // Free returns use the view's default terms text, and paid returns pass the
            // paid-return string resource.
            isFreeReturn -> view?.setTermsAndConditionsText()
            else -> view?.setTermsAndConditionsText(R.string.returns_button_terms_paid_return)
        }
    }

    /**
     * Each link handler hands the view a fixed name, and the view's openWebsite decides what to
     * open for it.
     */
    fun onMaximumSizeTextClicked() {
        view?.openWebsite("parcel_size_guide_url")
    }

    fun onProhibitedItemsClicked() {
        view?.openWebsite("prohibited_items_url")
    }

    fun onTermsAndConditionsClicked() {
        view?.openWebsite("terms_url")
    }

    companion object
}

/*
 * Runs the collection-details step of a return. On view creation it subscribes to the latest
 * address, and each emission reloads the account phone number, the safe-place options, the stored
 * instructions and the date, then pushes them to the view. The phone number is checked on load and
 * on every edit, and that check alone enables or disables Continue. Collecting writes a
 * CollectionInformation into the shared holder, then updates the quote and opens the terms screen
 * only if the quote call succeeds. Network calls run on the io scheduler, results arrive on the ui
 * scheduler, and every disposable goes into the base presenter's subscription.
 */
package com.elderex.returns.ui.collectiondetails

import android.os.Bundle
import android.view.View

import com.elderex.address.model.AddressObject
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.analytics.changeApiNameToFirebaseFormat
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.androidExt.isValidUKMobileNumber
import com.elderex.baseapp.utils.androidExt.isValidUKTelephoneNumber
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.AccountManager
import com.elderex.hercules.data.managers.contracts.DiversionApiManager
import com.elderex.hercules.data.model.UserAccount
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.hercules.data.templates.CollectionDatesTemplate.CollectionDate
import com.elderex.returns.arch.ContinueCancelEventBehavior
import com.elderex.returns.data.CollectionInformation
import com.elderex.returns.data.managers.ReturnsApiManagerImpl
import com.elderex.returns.data.managers.contracts.ReturnsApiManager
import com.elderex.returns.data.model.Quote
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import com.elderex.returns.ui.utils.TextProvider

import io.reactivex.rxkotlin.addTo

import timber.log.Timber

/**
 * Only the view and textProvider must be passed in. Every other collaborator has a default and can
 * be swapped through the constructor.
 */
class CollectionDetailsPresenter(
    view: CollectionDetailsMvp.View,
    private val textProvider: TextProvider,
    private val collectionDateFormatter: CollectionDateFormatter = CollectionDateFormatterImpl(),
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val diversionApiManager: DiversionApiManager = DataModule.diversionApiManager,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val accountManager: AccountManager = DataModule.accountManager,
    private val returningDependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever,
    private val returnsApiManager: ReturnsApiManager = ReturnsApiManagerImpl()
) : BasePresenter<CollectionDetailsMvp.View>(view), ContinueCancelEventBehavior {
    /**
     * Reads through to the retriever on each access, so it follows later changes there.
     */
    val isCollection get() = returningDependencyRetriever.isCollection

    /**
     * Set only by onViewCreated. Reading it earlier, for example from onCollectParcelClicked,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var collectionDate: CollectionDate
    private var userAccount: UserAccount? = null
    /**
     * Assigned only when latestAddress emits. The date and address edit handlers throw if they run
     * before the first emission.
     */
    lateinit var address: AddressTemplate
    private var safePlace: String? = null
    /**
     * After loading, this changes only through a valid entry. Typing an invalid number leaves the
     * last valid value here while Continue is disabled.
     */
    private var phoneNumber: String = ""
    private var instructions: String? = null

    /**
     * Must run before any click handler, because it sets collectionDate and starts the address
     * subscription that sets address.
     */
    fun onViewCreated(collectionDate: CollectionDate) {
        logAnalyticsEvent(AnalyticsEvents.RETURN_COLLECTION_DETAILS)
        this.collectionDate = collectionDate
        refreshUI()
    }

    /**
     * Every new address emission repeats all refreshes, including both network calls. Errors on
     * the address stream are swallowed by the empty handler.
     */
    private fun refreshUI() {
        returningDependencyRetriever.addressHolder.latestAddress
            .subscribe({
                this.address = it
                refreshUserDetails()
                refreshCollectionDate()
                refreshSafePlaces()
                refreshInstructions()
                view?.setRetailerInfo(returningDependencyRetriever.orderInformationHolder.orderReference)
                view?.setListeners()
            }, {})
            .addTo(subscription)
    }

    private fun refreshUserDetails() {
        fetchAccountDetails {
            userAccount = it
            // Precedence is the retriever's number, then the account mobile, then empty. If the
            // account fetch fails, userAccount is null, so only the retriever's number or "" can
            // apply.
            phoneNumber = returningDependencyRetriever.telephoneNumber
                ?: userAccount?.mobile
                ?: ""

            setTelephoneNumber()
        }
    }

    private fun refreshInstructions() {
        instructions = returningDependencyRetriever.collectionInformationHolder.collectionInformation?.instructions
        view?.setInstructions(instructions ?: "")
    }

    private fun refreshCollectionDate() {
        // The date shown comes from the holder's stored information, not from the collectionDate
        // argument, which is only checked for validity. When that check fails, neither the address
        // nor the date is set.
        if (collectionDate.isValid()) {
            view?.setAddressInfo(address.format())
            returningDependencyRetriever.collectionInformationHolder.collectionInformation?.let {
                it.collectionDate?.let { collectionDate ->
                    view?.setCollectionDateInfo(collectionDateFormatter.formatCollectionDate(collectionDate))
                }
            }
        } else {
            view?.showGenericErrorMsg()
        }
    }

    private fun refreshSafePlaces() {
        diversionApiManager.getReturnsSafePlaces()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Null options become an empty list. The default option always sits at index 0:
                // API options [A, B] become [default, A, B].
                val safePlaces = it.options?.toMutableList() ?: mutableListOf()
                safePlaces.add(
                    0,
                    textProvider.provideDefaultSafePlaceOption()
                )
                view?.showSafePlaces(safePlaces)
                // Runs after showSafePlaces so the index refers to the list just shown. With
                // stored "B" in the example above, the selected index is 2.
                setSelectedSafePlaces(safePlaces)
            }, {
                Timber.e(it)
            })
            .addTo(subscription)
    }

    /**
     * Failures still call onComplete, with null, so the caller always runs and the loading
     * indicator is always hidden.
     */
    private fun fetchAccountDetails(onComplete: (UserAccount?) -> Unit) {
        view?.showLoading()
        accountManager.getAccountDetails()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                view?.hideLoading()
                onComplete(it)
            }, {
                view?.hideLoading()
                onComplete(null)
                Timber.e(it, "Failed to fetch account details")
            })
            .addTo(subscription)
    }

    private fun setTelephoneNumber() {
        // Validating before display makes the Continue button and error state match the prefilled
        // number.
        validateTelephoneNumber(phoneNumber)
        view?.setTelephoneNumber(phoneNumber)
    }

    fun onPickDifferentAddressClicked() {
        view?.postOpenRecentAddressesFromCollectionDetails()
    }

    fun onDateEditClicked() {
        view?.postCloseCollectionDetails(address, returningDependencyRetriever.retailerId)
    }

    fun onAddressEditClicked() {
        // Uses id 0, and turns a null line1 or postCode into an empty string because AddressObject
        // receives non-null values for them.
        val addressObject = AddressObject(
            0,
            address.line1 ?: "",
            address.line2,
            address.line3,
            address.line4,
            address.country,
            address.postCode ?: ""
        )
        view?.postShowEditAddressScreen(addressObject )
    }

    /**
     * Only a valid number is stored, and that happens inside validateTelephoneNumber.
     */
    fun onTelephoneNoChanged(phoneNumber: String) {
        validateTelephoneNumber(phoneNumber)
    }

    private fun isValidPhoneNumber(telephoneNumber: String?): Boolean =
        telephoneNumber != null &&
            (telephoneNumber.isValidUKMobileNumber() || telephoneNumber.isValidUKTelephoneNumber())

    private fun validateTelephoneNumber(telephoneNumber: String) {
        if (isValidPhoneNumber(telephoneNumber)) {
            phoneNumber = telephoneNumber
            view?.enableContinueButton()
            view?.setPhoneNumberErrorVisibility(View.GONE)
        } else {
            // Empty input disables Continue but hides the error, while non-empty invalid input
            // disables it and shows the error.
            showPhoneNumberInvalidError(telephoneNumber.isNotEmpty())
        }
    }

    private fun sendSafePlaceAnalyticsEvent(safePlace: String?) {
        val params = Bundle().apply {
            // safePlace is null if the user never picked an option, and it is converted by
            // changeApiNameToFirebaseFormat.
            putString(AnalyticsParameter.SAFE_PLACE_OPTION.toString(), safePlace.changeApiNameToFirebaseFormat())
        }
        analyticsManager.logEvent(AnalyticsEvents.RETURNS_SAFE_PLACE_SELECTED, params)
    }

    /**
     * Logs only a generic event here. The chosen option is reported once, when collection is
     * confirmed.
     */
    fun onSafePlaceSelected(safePlace: String) {
        this.safePlace = safePlace
        logAnalyticsEvent(AnalyticsEvents.RETURN_COLLECTION_SAFE_PLACE_SELECTED)
    }

    fun onCancelClicked() {
        view?.showCancelDialog()
    }

    fun onDialogCancelClicked() {
        view?.postCloseReturning()
    }

    fun onCollectParcelClicked() {
        sendSafePlaceAnalyticsEvent(this.safePlace)
        // The holder is written before the quote request, so it keeps these details even if the
        // update fails.
        updateCollectionInformationHolder()
        updateReturnsQuote {
            view?.openParcelTermsScreen()
        }
    }

    private fun showPhoneNumberInvalidError(visible: Boolean) {
        view?.disableContinueButton()
        view?.setPhoneNumberErrorVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    private fun updateCollectionInformationHolder() {
        // A missing safe place is stored as "", which setSelectedSafePlaces will not find in the
        // list, so it falls back to index 0.
        returningDependencyRetriever.collectionInformationHolder.collectionInformation = CollectionInformation(
            collectionDate = collectionDate,
            address = address.format(),
            telephoneNumber = phoneNumber,
            safePlace = safePlace ?: "",
            instructions = instructions
        )
    }

    private fun setSelectedSafePlaces(safePlaces: MutableList<String>) {
        // Does nothing when the holder has no stored information, leaving the view's own default
        // selection.
        returningDependencyRetriever.collectionInformationHolder.collectionInformation?.let {
            // Falls back to the first option when the stored safe place is not in the list
            val index = safePlaces.indexOf(it.safePlace).takeIf { index -> index >= 0 } ?: 0
            view?.setSafePlace(index)
        }
    }

    private fun updateReturnsQuote(onComplete: () -> Unit) {
        // Without a quote id, no request is made and only the generic error is shown.
        returningDependencyRetriever.quote?.id?.let { quoteId ->
            view?.showLoading()
            returnsApiManager.updateQuote(
                quoteId,
                returningDependencyRetriever.createQuoteRequestBodyWithDetails(
                    userAccount,
                    phoneNumber,
                    safePlace,
                    instructions
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ returnsQuote: Quote?, throwable: Throwable? ->
                    view?.hideLoading()

                    // The callback receives either a quote on success or a throwable on failure.
                    // onComplete runs only with a quote, after the retriever has stored it.
                    returnsQuote?.let {
                        returningDependencyRetriever.updateQuote(it)
                        onComplete()
                    }
                    throwable?.let {
                        view?.showGenericErrorMsg()
                    }
                })
                .addTo(subscription)
        } ?: view?.showGenericErrorMsg()
    }

    fun openHelpPage() {
        // Logs the event only. Opening any page is left to the view.
        analyticsManager.logEvent(AnalyticsEvents.USER_SEEKS_HELP)
    }

    /**
     * Sends the event without parameters.
     */
    private fun logAnalyticsEvent(eventName: AnalyticsEvents) = analyticsManager.logEvent(eventName)

    fun onCollectionInstructionsChanged(instructions: String) {
        // Kept only in memory. It reaches the holder and the quote request only when collection is
        // confirmed.
        this.instructions = instructions
    }
}

/*
 * Runs the price-check screen. onCreate picks one of four starting paths: a deep link, a template
 * parcel type, a forced new quote, or resuming the active quote. Each path builds a Quote, fills
 * in the from and to addressees and asks the quote manager for prices. Results pass through
 * refresh, which redraws the weights and the submit button. The state shared by all paths is
 * currentQuote, the two addressees, parcelType, deepLinkData and hasActiveQuote. Every Rx call
 * subscribes on io, observes on ui and adds its disposable to subscription.
 */
package com.elderex.sending.ui.priceChecker

import android.os.Bundle
import com.f2prateek.rx.preferences2.Preference
import com.elderex.address.model.AddressObject
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.AccountManager
import com.elderex.hercules.utils.toFirebaseEvent
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.arch.SendingPreferenceModule
import com.elderex.sending.data.managers.contracts.AddressManager
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.managers.contracts.RecipientManager
import com.elderex.sending.data.models.Address
import com.elderex.sending.data.models.Addressee
import com.elderex.sending.data.models.ParcelType
import com.elderex.sending.data.models.Quote
import com.elderex.sending.data.templates.WeightBandField
import com.elderex.sending.ui.SendingBindingFragment
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class PriceCheckerPresenter(
    view: PriceCheckerMvp.View,
    private val quoteManager: QuoteManager = SendingDataModule.quoteManager,
    private val addressManager: AddressManager = SendingDataModule.addressManager,
    private val accountManager: AccountManager = DataModule.accountManager,
    private val saveParcelType: Preference<Boolean> = SendingPreferenceModule.saveParcelType,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val saveRecipient: Preference<Boolean> = SendingPreferenceModule.saveRecipient,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val toAddresseeManager: RecipientManager = SendingDataModule.recipientManager
) : BasePresenter<PriceCheckerMvp.View>(view) {

    /**
     * Assigned only in refresh and updateActiveQuote. requestQuote checks isInitialized, but most
     * other readers do not. onToAddressUpdate, onWeightSelected and onSubmitClicked therefore
     * throw UninitializedPropertyAccessException if called before a quote has arrived.
     */
    private lateinit var currentQuote: Quote
    /**
     * Merged into the quote by updateQuote and refresh. A valid address here and in fromAddressee
     * is what lets requestQuote start a priced quote.
     */
    private var toAddressee: Addressee? = null
    private var fromAddressee: Addressee? = null
    /**
     * Set only by onCreate. When non-null, refreshWeights applies its weight, contents and value
     * instead of showing the weight picker, and submit opens in FROM_TEMPLATE mode.
     */
    private var parcelType: ParcelType? = null
    /**
     * Kept until checkValidAddressForDeeplink sees both addresses and requests a quote. While it
     * is non-null, the address screens open pre-filled with the deep-link postcodes.
     */
    private var deepLinkData: DeepLinkData? = null
    /**
     * Once true and the current quote is no longer an initial quote, requestQuote updates the
     * existing quote instead of starting a fresh one.
     */
    internal var hasActiveQuote: Boolean = false

    /**
     * The branches are checked in order, so a deep link wins over parcelType, which wins over
     * ignoreExistingParcel. For example, a deep link plus a parcel type takes the deep-link path,
     * and this.parcelType stays null.
     */
    fun onCreate(parcelType: ParcelType?, ignoreExistingParcel: Boolean, deepLinkData: DeepLinkData? ) {
        view?.showLoading()

        if (deepLinkData != null) {
            startQuoteFromDeepLink(deepLinkData)

        } else if (parcelType != null) {
            this.parcelType = parcelType
            view?.showParcelType(parcelType)
            startNewQuote()

        } else if (ignoreExistingParcel) {
            startNewQuote()

        } else quoteManager.getActiveQuote()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { quote ->
                    quote.clearAddons()
                    // Add-ons, size band, network entry method and speed of service are cleared
                    // before resuming. The weight band is not cleared here, so requestQuote can
                    // carry it forward.
                    quote.clearSelectedSizeBand()
                    quote.clearSelectedNetworkEntryMethod()
                    quote.clearSelectedSpeedOfService()
                    updateActiveQuote(quote)
                },
                { error ->
                    Timber.e(error)
                    // A failed lookup of the active quote falls back to a brand-new quote.
                    startNewQuote()
                },
                {
                    // The completion callback also starts a new quote.
                    startNewQuote()
                }
            )
            .addTo(subscription)
    }

    /**
     * Builds the initial quote, then loads the latest saved address. All three outcomes refresh
     * the quote, but only a successful load reaches onComplete. refresh runs first so that
     * currentQuote is set before the callback reads it.
     */
    private fun createInitialQuoteWithAddress(onComplete: ((Address) -> Unit)? = null) {
        createInitialQuote { quote ->
            if (quote != null) {
                view?.hideLoading()

                if (quote.hasProducts) {
                    addressManager.getLatest()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                            { address ->
                                refresh(quote)
                                // startNewQuote's callback passes this address to
                                // onFromAddressUpdate, which calls requestQuote(currentQuote).
                                // That is why refresh must run on the line before.
                                onComplete?.invoke(address)
                            },
                            { error ->
                                Timber.e(error, "Failed to load latest saved from address")
                                refresh(quote)
                            },
                            {
                                refresh(quote)
                            }
                        )
                        .addTo(subscription)
                } else {
                    view?.hideLoading()
                }

            } else {
                view?.hideLoading()
            }
        }
    }

    /**
     * onComplete receives a quote only when it has products. Otherwise it receives null after the
     * fatal error is shown, so callers can rely on a non-null quote having products.
     */
    private fun createInitialQuote(onComplete: ((Quote?) -> Unit)? = null) {
        Timber.d("*** Creating new default quote")

        view?.showLoading()
        quoteManager.getInitialQuote()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { quote ->
                    view?.hideLoading()
                    if (quote.hasProducts) {
                        onComplete?.invoke(quote)
                    } else {
                        Timber.e("No products for initial quote")
                        // A quote without products is handled exactly like a failed request.
                        createInitialQuoteOnError(this, onComplete)
                    }
                },
                {
                    createInitialQuoteOnError(this, onComplete)
                }
            )
            .addTo(subscription)
    }

    /**
     * Both callers pass this. Invoking onComplete with null lets the caller's null branch run
     * after the fatal error appears.
     */
    private fun createInitialQuoteOnError( presenter: PriceCheckerPresenter, onComplete: ((Quote?) -> Unit)? ) {
        presenter.view?.hideLoading()
        presenter.view?.showFatalError()
        onComplete?.invoke(null)
    }

    /**
     * Keeps the chosen address but replaces the name, telephone and email with the account's
     * firstName, lastName, mobile and email. If the account lookup fails, a fatal error is shown
     * and onComplete is not called, so fromAddressee stays unchanged.
     */
    private fun onFromAddressSet(addressee: Addressee, onComplete: ((Addressee) -> Unit)? = null) {
        view?.showLoading()
        view?.showFromPostcode(addressee.address.postcode)
        accountManager.getAccountDetails()
            .map { account ->
                addressee.copy(
                    firstName = account.firstName,
                    lastName = account.lastName,
                    telephone = account.mobile,
                    email = account.email
                )
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { result ->
                    view?.hideLoading()
                    onComplete?.invoke(result)
                },
                { error ->
                    view?.hideLoading()
                    handleError(error, showFatal = true)
                }
            )
            .addTo(subscription)
    }


    /**
     * There are three outcomes. Without two valid addresses the quote is only updated. With valid
     * addresses and an active, non-initial quote it is also updated. Otherwise startQuote prices
     * the two postcodes, the previous weight band is re-applied and the quote becomes active.
     */
    private fun requestQuote(quote: Quote) {
        // On the deep-link path this runs before any refresh, so currentQuote may still be unset.
        // The selection is read first so it survives being replaced by the new quote.
        val selectedWeightBand = if (this::currentQuote.isInitialized) currentQuote.selectedWeightBand
        else null

        val postcodes = validAddressesPostcodes()
        if (postcodes != null) {
            view?.showLoading()

            // Short-circuit evaluation matters here: validInitialQuote reads currentQuote and is
            // reached only when hasActiveQuote is true. That flag is set only alongside or just
            // before currentQuote.
            if (hasActiveQuote && !validInitialQuote()) {
                view?.showLoading()
                updateQuote(quote)
            } else {
                quoteManager.startQuote(postcodes.first, postcodes.second)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { q ->
                            q.updateQuoteWithWeightBand(selectedWeightBand)
                            hasActiveQuote = true
                            refresh(q)
                        },
                        { error ->
                            handleError(error)
                        }
                    )
                    .addTo(subscription)
            }
        } else {
            updateQuote(quote)
        }
    }

    /**
     * Attaches the addressees on a local copy, sends it to the server and passes the reply to
     * refresh. onSuccess therefore runs only if the view is attached and the returned quote has
     * products.
     */
    private fun updateQuote(quote: Quote, onSuccess: (() -> Unit)? = null) {
        view?.showLoading()

        var customerQuote = quote
        if (fromAddressee != null) {
            customerQuote = customerQuote.updateFromAddressee(fromAddressee!!)
        }
        if (toAddressee != null) {
            customerQuote = customerQuote.updateToAddressee(toAddressee!!)
        }

        quoteManager.updateCustomerQuote(customerQuote)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { q ->
                    refresh(q, onSuccess)
                },
                { error ->
                    handleError(error)
                }
            )
            .addTo(subscription)
    }

    /**
     * Adopts the addressees stored in the resumed quote and shows their postcodes. With both
     * addresses valid, the following requestQuote takes the update path because hasActiveQuote is
     * now true.
     */
    private fun updateActiveQuote(active: Quote) {
        hasActiveQuote = true
        currentQuote = active
        fromAddressee = currentQuote.from
        toAddressee = currentQuote.to

        fromAddressee?.let { view?.showFromPostcode(it.address.postcode) }
        toAddressee?.let { view?.showToPostcode(it.address.postcode) }

        requestQuote(currentQuote)
    }

    /**
     * Runs at the end of every refresh while a deep link is pending. It shows or hides each side's
     * address error. Once both addressees exist and are valid, it applies the deep link's weight
     * band and requests a quote.
     */
    private fun checkValidAddressForDeeplink() {
        if (isDeepLink()) {
            val isFromAddressValid = if (fromAddressee != null) {
                view?.hideAddressFromError()
                true
            } else {
                view?.showAddressFromError()
                false
            }

            val isToAddressValid = if (toAddressee != null) {
                view?.hideAddressToError()
                true
            } else {
                view?.showAddressToError()
                false
            }

            val postcodes = validAddressesPostcodes()
            if (isFromAddressValid && isToAddressValid && postcodes != null) {
                currentQuote.userSelectedWeightBand = deepLinkData?.send?.weightBand
                requestQuote(currentQuote)
                // Cleared so that later refreshes skip this block and the deep-link weight band is
                // applied only once.
                deepLinkData = null
            }
        }
    }

    private fun startQuoteFromDeepLink(data: DeepLinkData) {
        deepLinkData = data
        // Called before any quote is built, so saved template and recipient choices cannot
        // override the deep link.
        saveParcelType.delete() // Always force clearing parcel when deeplinking
        saveRecipient.delete()

        // Deep-link postcodes are only displayed here and used as starting postcodes for the
        // address screens. The addressees stay null until the user picks addresses. A missing send
        // or postcode shows an empty field.
        view?.showFromPostcode(data.send?.from?.uppercase() ?: "")
        view?.showToPostcode(data.send?.to?.uppercase() ?: "")

        createInitialQuote { quote ->
            quote?.let { requestQuote(it) }
        }
    }

    fun startNewQuote() {
        saveParcelType.delete()// Always force clearing parcel when starting new send journey
        saveRecipient.delete()

        // Wraps the latest saved address into the address module's Addressee, supplying only the
        // id and address object; the other four positional arguments are null. onFromAddressUpdate
        // then adds the account's contact details.
        createInitialQuoteWithAddress { addressee ->
            val from = com.elderex.address.model.Addressee(
                addressee.id,
                null,
                null,
                addressee.toAddressObject(),
                null,
                null
            )

            onFromAddressUpdate(from)
        }
    }

    /**
     * Logs the error and hides loading. It passes the view a block that shows either the fatal
     * error or the generic message, depending on showFatal.
     */
    fun handleError(error: Throwable, showFatal:Boolean = false) {
        Timber.e(error)
        view?.apply {
            hideLoading()
            handleError {
                if (showFatal) showFatalError()
                else showGenericErrorMsg()
            }
        }
    }

    /**
     * Loads the saved sender addresses before opening the editor. A failed load yields an empty
     * list, so the screen still opens.
     */
    fun onFromAddressClicked() {
        val startingPostcode = if (isDeepLink()) deepLinkData?.send?.from else null
        getSavedFromAddresses {
            view?.showEditFromAddressScreen(startingPostcode, it)
        }
    }

    private fun getSavedFromAddresses(onComplete: ((List<AddressObject>) -> Unit)? = null) {
        addressManager.getAll()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { it ->
                    onComplete?.invoke(it.map { address -> address.toAddressObject() })
                },
                {
                    onComplete?.invoke(emptyList())
                }
            )
            .addTo(subscription)
    }

    fun onToAddressClicked() {
        val startingPostcode = if (isDeepLink()) deepLinkData?.send?.to else null
        getSavedToAddresses {
            view?.showEditToAddressScreen(startingPostcode, it)
        }
    }

    /**
     * Recipient addresses come from the recipient manager rather than the address manager. On
     * failure the list is empty, as on the sending side.
     */
    private fun getSavedToAddresses(onComplete: ((List<AddressObject>) -> Unit)? = null) {
        toAddresseeManager.getAll()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { it ->
                    onComplete?.invoke(it.map { address -> address.toAddressObject() })
                },
                {
                    onComplete?.invoke(emptyList())
                }
            )
            .addTo(subscription)
    }


    /**
     * Copies each field one to one from the address module's type into the sending model.
     */
    private fun toAddressee(addressee: com.elderex.address.model.Addressee): Addressee {
        return Addressee(
            id = addressee.id,
            firstName = addressee.firstName,
            lastName = addressee.lastName,
            address = Address(
                id = addressee.address.id,
                line1 = addressee.address.line1,
                line2 = addressee.address.line2,
                line3 = addressee.address.line3,
                city = addressee.address.city,
                county = addressee.address.county,
                postcode = addressee.address.postcode
            ),
            telephone = addressee.telephone,
            email = addressee.email,
            safePlace = addressee.safePlace,
            instructions = addressee.instructions
        )
    }

    /**
     * The postcode is shown immediately, but fromAddressee is assigned only after onFromAddressSet
     * merges the account details. The quote request in the callback reads currentQuote at that
     * later moment.
     */
    fun onFromAddressUpdate(data: com.elderex.address.model.Addressee) {
        val addressee = toAddressee(data)
        view?.showFromPostcode(addressee.address.postcode)

        onFromAddressSet(addressee) {
            fromAddressee = it
            requestQuote(currentQuote)
        }
    }

    /**
     * Unlike the sender, the recipient's contact fields are taken as entered, so the addressee is
     * set at once.
     */
    fun onToAddressUpdate(data: com.elderex.address.model.Addressee) {
        val addressee = toAddressee(data)
        view?.showToPostcode(addressee.address.postcode)

        toAddressee = addressee
        requestQuote(currentQuote)
    }


    private fun validInitialQuote() : Boolean {
        return currentQuote.isInitialQuote()
    }

    /**
     * Returns a pair only when both addressees exist and both addresses are valid. For example, a
     * valid sender with no recipient yields null, which sends requestQuote down the update-only
     * path.
     */
    private fun validAddressesPostcodes(): Pair<String, String>? {
        val from = fromAddressee
        val to = toAddressee
        if (from != null && to != null && from.address.isValid() && to.address.isValid()) {
            return Pair(from.address.postcode, to.address.postcode)
        }
        return null
    }

    private fun validPostcodes(): Boolean {
        return validAddressesPostcodes() != null
    }

    /**
     * Sets currentQuote, stamps on the addressees and, if a view is attached, redraws the weights.
     * A quote without products disables submit and shows the address error. The deep-link check
     * still runs when no view is attached.
     */
    private fun refresh(quote: Quote, onSuccess: (() -> Unit)? = null) {
        currentQuote = quote

        if (fromAddressee != null) {
            currentQuote = currentQuote.updateFromAddressee(fromAddressee!!)
        }

        if (toAddressee != null) {
            currentQuote = currentQuote.updateToAddressee(toAddressee!!)
        }

        view?.let {
            it.hideAddressError()
            it.showLoading()
            refreshWeights { hasProducts ->
                it.hideLoading()
                if (hasProducts) {
                    updateSubmitButton()
                    onSuccess?.invoke()

                } else {
                    it.disableSubmitButton()
                    it.showAddressError()
                }
            }
        }

        checkValidAddressForDeeplink()
    }

    /**
     * With a template parcel type, the template's weightName, contents and value overwrite the
     * quote and the picker is not shown. Otherwise the picker shows the quote's weights with its
     * current band. The callback reports whether the quote has products.
     */
    private fun refreshWeights(onSuccess: ((Boolean) -> Unit)? = null) {
        view?.enableWeights()

        if (currentQuote.hasProducts) {

            if (parcelType != null) {
                currentQuote.userSelectedWeightBand = parcelType?.weightName
                currentQuote = currentQuote.updateContents(parcelType!!.name)
                currentQuote = currentQuote.updateValue(parcelType!!.value)

            } else view?.showWeights(currentQuote.weights, currentQuote.selectedWeightBand)
            onSuccess?.invoke(true)

        } else {
            Timber.e("No products")
            onSuccess?.invoke(false)
        }
    }

    /**
     * Enabled only when a weight is selected and both addresses are valid. For example, a chosen
     * weight with a missing recipient keeps the button disabled.
     */
    fun updateSubmitButton() {
        if (currentQuote.isWeightSelected && validPostcodes()) view?.enableSubmitButton()
        else view?.disableSubmitButton()
    }

    /**
     * Resets the choices that depend on weight, then applies the band. Without a template and with
     * valid addresses the server quote is updated. Otherwise only a local refresh runs, and with a
     * template that refresh re-applies the template's weightName.
     */
    fun onWeightSelected(band: WeightBandField) {
        currentQuote.clearSelectedSizeBand()
        currentQuote.clearSelectedNetworkEntryMethod()
        currentQuote.clearSelectedSpeedOfService()
        currentQuote.updateQuoteWithWeightBand(band)

        if (!validParcelType() && validPostcodes()) {
            updateQuote(currentQuote)
        } else refresh(currentQuote)
    }

    /**
     * The parameter is null when no band is selected; otherwise it is the band converted with
     * toFirebaseEvent.
     */
    fun logAnalyticsEvent(){
        val bundle = Bundle()
        bundle.putString(AnalyticsParameter.WEIGHT_SELECTED.toString(),
            currentQuote.userSelectedWeightBand?.let { it.toFirebaseEvent() })
        analyticsManager.logEvent(AnalyticsEvents.SEND_WEIGHT_SELECTED, bundle)
    }

    /**
     * The items array always has one element, which is null when no weight band is selected.
     */
    private fun logEcommerceEvent(){
        val bundle = Bundle()
        bundle.putString("item_category", "SEND")
        bundle.putParcelableArray("items", arrayOf(currentQuote.selectedWeightBand?.getECommerceBundle()))
        analyticsManager.logEvent("view_item", bundle)
    }

    /**
     * Navigation happens only in updateQuote's success path. Analytics are logged and the next
     * screen opens only after the server accepts the quote and it still has products. A
     * postable-available quote goes to the size-band journey; otherwise the parcel journey opens.
     */
    fun onSubmitClicked() {
        updateQuote(currentQuote) {
            logAnalyticsEvent()
            logEcommerceEvent()
            val mode = if (parcelType != null) SendingBindingFragment.Companion.Mode.FROM_TEMPLATE
            else SendingBindingFragment.Companion.Mode.NORMAL
            if (currentQuote.postableAvailable){
                view?.openSizeBandJourney(mode, currentQuote.availableProducts)
            } else {
                view?.openParcelJourney(mode, currentQuote.availableProducts)
            }
        }
    }

    private fun isDeepLink() : Boolean {
        return deepLinkData != null
    }

    private fun validParcelType() : Boolean {
        return parcelType != null
    }
}

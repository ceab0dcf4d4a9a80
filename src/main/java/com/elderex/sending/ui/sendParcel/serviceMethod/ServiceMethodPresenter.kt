/*
 * Drives a screen where the user picks a speed of service, a network entry method and, for courier
 * collection, a collection date for the active quote. onResume loads the active quote and checks
 * the from and then the to postcode for remoteness. It then sends the quote to
 * updateCustomerQuote. Each selection handler edits currentQuote and sends it again, and the
 * server's reply, once accepted by updateState, replaces currentQuote and redraws every list
 * through refreshViews. Collection dates are cached between refreshes, and the parcel shop
 * distance comes from the geocoded from postcode. Rx work is added to subscription, and the
 * location lookup also keeps its own handle so it can be cancelled.
 */
package com.elderex.sending.ui.sendParcel.serviceMethod

import android.location.Location
import android.os.Bundle

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.datetime.DateTimeManager
import com.elderex.baseapp.utils.datetime.DateTimeManagerImpl
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.utils.toFirebaseEvent
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.AddressManager
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.models.Product
import com.elderex.sending.data.models.Quote
import com.elderex.sending.data.templates.NetworkEntryMethodField
import com.elderex.sending.data.templates.SpeedOfServiceField
import com.elderex.sending.ui.SendingBindingFragment
import com.elderex.sending.ui.sendParcel.JourneyFlags
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Every dependency defaults to a module singleton or a new implementation, so tests can pass their
 * own. The two remote flags are overwritten on every resume.
 */
class ServiceMethodPresenter(
    view: ServiceMethodMvp.View,
    private val locationHelpers: LocationHelpers = SendingDataModule.locationHelper,
    private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager,
    private val quoteManager: QuoteManager = SendingDataModule.quoteManager,
    private val addressManager: AddressManager = SendingDataModule.addressManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val dateTime: DateTimeManager = DateTimeManagerImpl(),
    private var isFromRemotePostcode: Boolean = false,
    private var isToRemotePostcode: Boolean = false
) : BasePresenter<ServiceMethodMvp.View>(view) {

    /**
     * Kept apart from subscription so a new distance lookup, or onPause, can cancel only the
     * location work.
     */
    private var locationDisposable: Disposable? = null

    /**
     * When true, refreshViews leaves the speed list as it is. Choosing a method sets it, while
     * choosing a speed or resuming clears it.
     */
    var ignoreServiceRefresh: Boolean = false
    private var distance: Float = 0F // Physical distance in Miles between From & Parcel Shop

    /**
     * Only assigned by updateState after a reply with products, so any method that reads it before
     * the first successful update throws. onPause guards this with isInitialized.
     */
    lateinit var currentQuote: Quote
    /**
     * Comes from onViewCreated and lets the lists add courier collection and next day options that
     * the current quote does not carry.
     */
    private var cachedProducts: List<Product>? = null
    /**
     * A null or empty list makes updateCollectionDates fetch again, and any failed quote update
     * resets it to null.
     */
    private var collectionDates: List<DateTime>? = null
    var mode: SendingBindingFragment.Companion.Mode = SendingBindingFragment.Companion.Mode.NORMAL
        private set

    var flags: JourneyFlags? = null
        private set

    fun onViewCreated(products: List<Product>?, flags: JourneyFlags?, mode: SendingBindingFragment.Companion.Mode) {
        this.cachedProducts = products
        this.flags = flags
        this.mode = mode
    }

    fun onResume(arguments: Bundle) {

        // The submit button stays hidden until the first update in onResume succeeds.
        view?.hideSubmitButton(true)

        quoteManager.getActiveQuote()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Addons are cleared on the loaded quote before it is sent back to the server.
                it.clearAddons()

                // Cache boolean to asynchronously check if postcodes are remote to pass to View
                getRemotePostcode(it.from.address.postcode) { isFromRemote ->
                    getRemotePostcode(it.to.address.postcode) { isToRemote ->
                        this.ignoreServiceRefresh = false
                        // A null remote flag counts as not remote. If either postcode check fails,
                        // the chain stops here and the quote is never updated.
                        this.isFromRemotePostcode = isFromRemote ?: false
                        this.isToRemotePostcode = isToRemote ?: false

                        // These steps read currentQuote, so they run only after updateState has
                        // accepted a reply with products.
                        updateQuote(it) {
                            view?.hideSubmitButton(false)
                            updateCollectionDates()
                            updateParcelShopDistance()
                        }

                        // Drops the method id that onPause saved. This runs right after
                        // updateQuote is started, without waiting for its reply.
                        arguments.remove(COLLECTION_PRICE_ID)
                    }
                }

            }, {
                view?.hideLoading()
                view?.handleError { view?.showFatalError() }
                Timber.e(it, "loading active quote")
            }).addTo(subscription)
    }

    /**
     * Saves the chosen network entry method only once a quote has loaded, then cancels any
     * distance lookup in progress.
     */
    fun onPause(arguments: Bundle) {
        if (::currentQuote.isInitialized) {
            arguments.putString(COLLECTION_PRICE_ID, currentQuote.userSelectedNetworkEntryMethod)
        }
        locationDisposable?.dispose()
    }

    /**
     * Shows loading for the length of one validation and passes the reply's nullable remote flag
     * to onSuccess. On failure onSuccess is not called and a fatal error is shown.
     */
    fun getRemotePostcode(postcode: String, onSuccess: ((Boolean?) -> Unit)?) {
        view?.showLoading()
        quoteManager.validatePostcode(postcode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                view?.hideLoading()
                onSuccess?.invoke(it.remote)
            }, {
                view?.hideLoading()
                view?.handleError {
                    view?.showFatalError()
                }
                Timber.e(it, "loading active quote")
            }).addTo(subscription)
    }

    /**
     * The server's reply goes through updateState, which decides whether onSuccess runs. A failed
     * call clears the cached dates so that the next refresh fetches them again.
     */
    fun updateQuote(quote: Quote, onSuccess: (() -> Unit)? = null) {
        view?.showLoading()

        quoteManager.updateCustomerQuote(quote)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                updateState(it, onSuccess)
            }, {
                collectionDates = null
                Timber.e(it)
                view?.hideLoading()
                view?.handleError {
                    view?.showError()
                }
            }).addTo(subscription)
    }

    /**
     * A non-empty list set here is shown as is, and no fetch is made.
     */
    fun setCollectionDates(collectionDates: List<DateTime>?) {
        this.collectionDates = collectionDates
    }

    /**
     * Fetches only when no dates are cached, and keeps dates on or after dateTime.tomorrow(): with
     * tomorrow at T, a date equal to T stays and earlier ones are dropped. onSuccess runs only on
     * the fetch path. A fetch that filters down to an empty list is fetched again on the next
     * refresh.
     */
    private fun updateCollectionDates(onSuccess: (() -> Unit)? = null) {
        if (collectionDates.isNullOrEmpty()) {
            addressManager.getCollectionDates(currentQuote.from.address.postcode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ dates ->
                    // hide historical dates
                    dates.filter { date ->
                        date >= dateTime.tomorrow()
                    }.let { filteredDates ->
                        setCollectionDates(filteredDates)
                        showCollectionDates()
                        onSuccess?.invoke()
                    }
                }, {
                    collectionDates = null
                    Timber.e(it)
                    view?.hideLoading()
                    view?.handleError {
                        view?.showError()
                    }
                }).addTo(subscription)
        } else {
            showCollectionDates()
        }
    }

    /**
     * Dates are shown only for courier collection, together with the quote's chosen date, which
     * may be null.
     */
    private fun showCollectionDates() {
        if (currentQuote.isCourierCollection) {
            collectionDates?.let {
                view?.showCollectionDates(it, currentQuote.collectionDate)
            }
        }
    }

    /**
     * Geocodes the from postcode, retrying up to two more times, and asks for at most one nearby
     * shop. It then measures the straight-line distance to that shop. If no shop comes back, the
     * distance and the text stay as they were and onSuccess is not called. Errors are only logged.
     */
    private fun updateParcelShopDistance(onSuccess: (() -> Unit)? = null) {
        // Cancel any in-progress location lookup before starting a new one
        locationDisposable?.dispose()
        locationDisposable =
            Single.fromCallable { locationHelpers.getLocationFromName(currentQuote.from.address.postcode) }
                .retry(2)
                .flatMap {
                    parcelApiManager.getParcelShopsNearLocation(
                        it.latitude,
                        it.longitude, 1
                    ).map { shops -> it to shops.firstOrNull() }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ (quotePostcodeLocation, shop) ->
                    shop?.let {
                        val parcelShopLocation = Location("ParcelShopAPI").apply {
                            latitude = it.latitude
                            longitude = it.longitude
                        }
                        val distanceInMetres = quotePostcodeLocation.distanceTo(parcelShopLocation)
                        distance = convertMetresToMiles(distanceInMetres)
                        view?.updateParcelshopText(distance)
                        onSuccess?.invoke()
                    }
                }, {
                    Timber.e(it)
                }).addTo(subscription)
    }

    private fun convertMetresToMiles(metres: Float): Float {
        // Divides by the metres in one mile, so 3218.688 metres gives 2.0 miles.
        return metres / 1609.344f
    }

    fun isRemote(): Boolean {
        // True when either the from or the to postcode was reported remote.
        return isToRemotePostcode || isFromRemotePostcode
    }

    /**
     * The edited quote is sent to the server, and currentQuote is replaced only when the reply has
     * products.
     */
    fun onCollectionDateSelected(date: DateTime) {
        currentQuote.updateCollectionDate(date).let {
            updateQuote(it)
        }
    }

    fun onServiceSpeedSelected(service: SpeedOfServiceField?) {
        // A new speed clears the chosen method and the collection date before the speed is
        // applied. ignoreServiceRefresh is set to false so that the speed list is redrawn from the
        // reply.
        currentQuote.clearSelectedNetworkEntryMethod()
        currentQuote = currentQuote.clearCollectionDate()
        currentQuote.updateQuoteWithSpeedOfService(service)
        ignoreServiceRefresh = false
        updateQuote(currentQuote)
    }

    fun onServiceMethodSelected(method: NetworkEntryMethodField?) {
        // The speed is kept and the collection date cleared. The speed list is not redrawn, so the
        // user's speed choice on screen stays as it is.
        currentQuote = currentQuote.clearCollectionDate()
        currentQuote.updateQuoteWithNetworkMethod(method)
        ignoreServiceRefresh = true
        updateQuote(currentQuote)
    }

    fun onViewParcelshopsClicked() {
        view?.showParcelshops(postcode = currentQuote.from.address.postcode)
    }

    private fun updateState(newQuote: Quote, onSuccess: (() -> Unit)?) {
        // A response with no products leaves currentQuote and the views unchanged: loading is
        // hidden, an error shown and onSuccess is not called.
        if (newQuote.hasProducts) {
            currentQuote = newQuote
            refreshViews()
            view?.hideLoading()
            onSuccess?.invoke()
        } else {
            view?.hideLoading()
            view?.showError()
        }
    }

    private fun enabledSubmitButton(enabled: Boolean) {
        if (enabled) {
            view?.enableSubmitButton()
        } else {
            view?.disableSubmitButton()
        }
    }

    /**
     * Needs both a speed and a method. A courier collection also needs a date, so a courier quote
     * with no date keeps submit disabled.
     */
    private fun canEnableSubmitButton(): Boolean {
        return (currentQuote.isSpeedSelected && currentQuote.isMethodSelected) &&
                (!currentQuote.isCourierCollection || currentQuote.collectionDate != null)
    }

    /**
     * Logs two separate events, one per choice. A choice that is not set is stored as a null
     * string value.
     */
    fun logAnalyticsEvent() {
        val speedOfService = Bundle()
        speedOfService.putString(
            AnalyticsParameter.SERVICE_SELECTED.toString(),
            currentQuote.userSelectedSpeedOfService?.toFirebaseEvent()
        )
        analyticsManager.logEvent(AnalyticsEvents.SEND_SPEED_OF_SERVICE, speedOfService)

        val serviceMethod = Bundle()
        serviceMethod.putString(
            AnalyticsParameter.METHOD_SELECTED.toString(),
            currentQuote.userSelectedNetworkEntryMethod?.toFirebaseEvent()
        )
        analyticsManager.logEvent(AnalyticsEvents.SEND_NETWORK_ENTRY_METHOD, serviceMethod)
    }

    /**
     * The array keeps a null entry for any band or field that is not selected.
     */
    private fun logEcommerceEvent() {
        val bundles = arrayOf(
            currentQuote.selectedWeightBand?.getECommerceBundle(),
            currentQuote.selectedSizeBand?.getECommerceBundle(),
            currentQuote.selectedNetworkEntryMethod?.getECommerceBundle(),
            currentQuote.selectedSpeedOfService?.getECommerceBundle()
        )
        val eCommerceBundle = Bundle()
        eCommerceBundle.putString("item_category", "SEND")
        eCommerceBundle.putParcelableArray("items", bundles)
        analyticsManager.logEvent("select_item", eCommerceBundle)
    }

    /**
     * Sends the quote once more and moves on only after a reply with products. closeOnSubmit takes
     * priority over template mode, which opens addons, and the default is parcel details.
     */
    fun onSubmitClicked() {
        view?.showLoading()
        updateQuote(currentQuote) {
            logEcommerceEvent()
            logAnalyticsEvent()
            when {
                flags?.closeOnSubmit == true -> view?.closeScreen()
                mode == SendingBindingFragment.Companion.Mode.FROM_TEMPLATE -> view?.showAddons()
                else -> view?.showParcelDetails()
            }
        }
    }

    /**
     * Leaves out locker drop-off methods and appends the cached courier collection method. It then
     * sorts by method name, Z to A, with entries that have no name last.
     */
    private fun networkEntryMethods(): List<NetworkEntryMethodField> {
        val mergedList = mutableListOf<NetworkEntryMethodField>()
        val allMethods = currentQuote.networkEntryMethods
            .filterNot { it.isLockerDropoff() }

        mergedList.addAll(allMethods)

        currentQuote.getCourierCollectionFromCache(cachedProducts)?.networkEntryMethod?.let {
            mergedList.add(it)
        }

        return mergedList.sortedByDescending { it.networkEntryMethod?.name }
    }

    /**
     * The cached next day speed is appended. The final descending sort by name decides the order
     * that is returned.
     */
    private fun speedOfServices(): List<SpeedOfServiceField> {
        val mergedList = mutableListOf<SpeedOfServiceField>()

        mergedList.addAll(currentQuote.speedOfServices.sortedBy { it.speedOfService?.name })

        currentQuote.getNextDayFromCache(cachedProducts)?.speedOfService?.let {
            mergedList.add(it)
        }

        return mergedList.sortedByDescending { it.speedOfService?.name }
    }

    /**
     * The speed list is skipped while ignoreServiceRefresh is true. Methods are enabled once
     * either a speed or a method is chosen, and the submit state is worked out last from the
     * current quote.
     */
    private fun refreshViews() {
        if (!ignoreServiceRefresh) {
            view?.showServiceSpeeds(
                speedOfServices(),
                currentQuote.selectedSpeedOfService,
                currentQuote.compatibleSpeedOfServices,
                isRemote()
            )
        }

        view?.showServiceMethods(
            networkEntryMethods(),
            currentQuote.selectedNetworkEntryMethod,
            currentQuote.compatibleNetworkEntryMethod,
            currentQuote.isPostable,
            currentQuote.isNextDay
        )

        view?.enableServiceMethods(currentQuote.isSpeedSelected || currentQuote.isMethodSelected)

        when {
            // This may start an asynchronous date fetch. Until it finishes, the earlier date list
            // stays on screen.
            currentQuote.isCourierCollection -> updateCollectionDates()
            else -> view?.hideCollectionDates()
        }

        enabledSubmitButton(canEnableSubmitButton())
    }

    companion object {
        /**
         * Bundle key under which onPause saves the chosen method and onResume removes it.
         */
        const val COLLECTION_PRICE_ID = "collection_method_id.string"
    }
}

/*
 * Finds drop-off locations for either a typed search term or the device's current position, and
 * hands the view a filtered, distance-ordered list. onStart loads the packageless switch and
 * applies the preselected filter. It then geocodes a postcode argument or search postcode if one
 * exists, and otherwise falls back to device location, which needs permission and location
 * services. All three lookups (postcode, city, coordinates) end in refreshParcelShops, which
 * caches the items in parcelShopsItems, so filterResults can re-filter later without a new
 * request. Every Rx subscription runs on the io scheduler, is observed on the ui scheduler and is
 * added to the inherited subscription container.
 */
package com.elderex.parcelshops.ui.finder

import android.location.Location
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.location.GeolocationFetcher
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.PrismicHelper
import com.elderex.baseapp.utils.androidExt.isValidUKPostcode
import com.elderex.baseapp.utils.extensions.removeAnyWhitespace
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.parcelshops.R
import com.elderex.parcelshops.arch.ParcelShopModule
import com.elderex.parcelshops.data.managers.contracts.ParcelShopManager
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.ui.view.ParcelShopFinderFilter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class ParcelShopFinderPresenter(
    view: ParcelShopFinderMvp.View,
    private val postcode: String?,
    private val filter: String?,
    private val locationHelpers: LocationHelpers = LocationHelpers(false, 102),
    private val parcelShopManager: ParcelShopManager = ParcelShopModule.parcelShopManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val parcelShopFinderFilter: ParcelShopFinderFilter = ParcelShopFinderFilter(),
    private var parcelShopsItems: List<ParcelShopItem> = emptyList(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val prismicHelper: PrismicHelper = PrismicHelper
) : BasePresenter<ParcelShopFinderMvp.View>(view) {

    /**
     * Values matched against the filter argument in updateFilters; any other value, including
     * null, turns no filter on.
     */
    companion object {
        private const val PARCELSHOP_DROP_OFF = "PARCELSHOP_DROP_OFF"
        private const val PACKAGED = "PACKAGED"
        private const val PACKAGELESS = "PACKAGELESS"
        private const val LOCKER_DROP_OFF = "LOCKER_DROP_OFF"
        private const val LOCKER_DROP_OFF_PRINTER = "LOCKER_DROP_OFF_WITH_PRINTER"
    }

    /**
     * Stays false until the Prismic switch callback runs, so any list shown before then is
     * rendered with false.
     */
    private var packagelessEnabled: Boolean = false

    private val locationPermissionsGranted
        get() = locationHelpers.locationPermissionsGranted
    /**
     * Consulted by onStart only when the constructor postcode is null.
     */
    private var postcodeFromSearch: String? = null

    /**
     * A constructor postcode wins over a search postcode; only when both are null is the device
     * location used.
     */
    fun onStart() {
        getPackageless()
        updateFilters()
        (postcode ?: postcodeFromSearch)?.let { postcode ->
            view?.handlePostcodeArguments(postcode)
            getParcelShopsForLocationName(postcode)
        } ?: fetchNearestParcelShops()
        analyticsManager.logEvent(AnalyticsEvents.FIND_DROP_OFF)
    }

    /**
     * Re-applies the view's current filter state to the cached items with no network request, so
     * filter changes show at once.
     */
    fun filterResults() {
        with(parcelShopsItems.filterResults().sortedBy { it.distance }.updateIndexes()) {
            if (isEmpty()) {
                view?.noParcelShopsError(true)
            } else {
                view?.refreshParcelShops(this, packagelessEnabled)
            }
        }
    }

    /**
     * Without permission the view is asked to request it, so nothing is fetched here until the
     * view calls back in.
     */
    fun fetchNearestParcelShops() {
        if (locationPermissionsGranted) {
            shouldGetNearestParcelShops()
        } else {
            view?.requestLocationPermission()
        }
    }

    /**
     * Geocoding runs first because every shop query needs a Location to build items from, even for
     * postcode and city searches.
     */
    fun getParcelShopsForLocationName(location: String) {
        if (locationHelpers.geoCoderIsPresent) {
            view?.setProgress(true)
            locationSingle(location)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .retry(2)
                .subscribe { freshLocation, error ->
                    view?.setProgress(false)
                    if (freshLocation != null) {
                        // Whitespace is stripped and the case raised before validation so "SW1A 1AA",
                        // "SW1A1AA" and "sw1a 1aa" all count as postcodes; they are sent without
                        // spaces, as typed. Anything else is treated as a place name.
                        if (location.removeAnyWhitespace().uppercase().isValidUKPostcode()) {
                            getParcelShopsForPostcode(location.removeAnyWhitespace(), freshLocation)
                        } else {
                            // City names are sent with spaces replaced by '+'
                            getParcelShopsForCity(location.trim().replace(" ", "+"), freshLocation)
                        }
                    }
                    // A failed geocode (after the two retries) shows the typed text back to the
                    // user without its trailing space.
                    if (error != null) {
                        view?.showExceptionMessage(location.removeLastSpace())
                    }
                }.addTo(subscription)
        } else {
            // Without a geocoder the text cannot become a Location, so the search stops here with
            // both an error and the exception message.
            view?.setProgress(false)
            view?.showErrorMessage(view?.getStringRes(R.string.parcel_shop_finder_geo_coder_not_available).orEmpty())
            view?.showExceptionMessage(location.removeLastSpace())
        }
    }

    /**
     * Drops only one trailing space, so "Leeds  " becomes "Leeds "; the string must be non-empty
     * because last() throws on an empty string.
     */
    private fun String.removeLastSpace() = if (this.last() == ' ') {
        this.dropLast(1)
    } else this

    /**
     * Public so the view can re-enter after permission is granted; location services must also be
     * on.
     */
    fun shouldGetNearestParcelShops() {
        if (locationHelpers.isGpsOrNetworkLocationEnabled()) {
            getNearestParcelShops()
        } else {
            view?.showNoLocationPermissionMessage(R.string.parcel_shop_finder_no_location_services)
        }
    }

    /**
     * Wraps the blocking geocoder lookup so it runs on the io scheduler; an exception thrown
     * inside create reaches the subscriber as an error, which is what retry(2) re-runs.
     */
    private fun locationSingle(location: String) = Single.create<Location> {
        it.onSuccess(locationHelpers.getLocationFromName(location))
    }

    /**
     * Progress is shown until the switch callback arrives; the value is kept for every later
     * refreshParcelShops call.
     */
    private fun getPackageless() {
        view?.setProgress(true)
        prismicHelper.getPackagelessSwitch {
            packagelessEnabled = it
            view?.showPackageless(it)
            view?.setProgress(false)
        }
    }

    /**
     * The callback's location and failureReason are checked independently; with a location,
     * progress stays on until the coordinate query finishes.
     */
    private fun getNearestParcelShops() {
        view?.setProgress(true)
        locationHelpers.fetchLocation {
            it.location?.let {
                getParcelShopsForLocation(it)
            }
            if (it.failureReason != GeolocationFetcher.FailureReason.NONE) {
                view?.showErrorMessage(view?.getStringRes(R.string.parcel_shop_location_unavailable).orEmpty())
                view?.setProgress(false)
                view?.permissionCancelled()
            }
        }
    }

    /**
     * A null list (the error path) leaves both the cache and the view untouched, while an empty
     * list clears the cache and shows the no-results error.
     */
    private fun refreshParcelShops(parcelShops: List<ParcelShop>?, location: Location) {
        parcelShops?.let { shops ->
            if (shops.isEmpty()) {
                parcelShopsItems = emptyList()
                view?.noParcelShopsError(true)
            } else {
                // Each item is built with the search location, and the distance sort just below
                // uses the items' distance values.
                parcelShopsItems = shops.map {
                    ParcelShopItem.create(it, location)
                }
                val parcelShopsInOrder = parcelShopsItems.filterResults().sortedBy { shop ->
                    shop.distance
                }.updateIndexes()
                view?.refreshParcelShops(parcelShopsInOrder, packagelessEnabled)
                analyticsManager.logEvent(AnalyticsEvents.DROP_OFF_SEARCH_RESULTS_SHOWN)
            }
        }
    }

    private fun getParcelShopsForPostcode(postcode: String, location: Location) {
        parcelShopManager.getParcelShopsForPostcode(postcode).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { parcelShops, throwable ->
                view?.setProgress(false)
                refreshParcelShops(parcelShops, location)
                // Only one of parcelShops and throwable is set, so exactly one of these two calls
                // has an effect; the postcode is passed so the error message can show it.
                handleException(throwable, postcode)
            }.addTo(subscription)
    }

    private fun getParcelShopsForCity(city: String, location: Location) {
        parcelShopManager.getParcelShopsForCity(city).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { parcelShops, throwable ->
                view?.setProgress(false)
                refreshParcelShops(parcelShops, location)
                // The '+'-joined city string is what the error message shows.
                handleException(throwable, city)
            }.addTo(subscription)
    }

    /**
     * No search text exists here, so handleException gets null and the exception message has no
     * text.
     */
    fun getParcelShopsForLocation(location: Location) {
        parcelShopManager.getParcelShopsNearLocation(
            latitude = location.latitude,
            longitude = location.longitude
        ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe { parcelShops, throwable ->
                view?.setProgress(false)
                refreshParcelShops(parcelShops, location)
                handleException(throwable)
            }.addTo(subscription)
    }

    /**
     * Does nothing when throwable is null; otherwise it logs the error and chooses a generic
     * message or the offline messages from the view's connectivity.
     */
    private fun handleException(throwable: Throwable?, text: String? = null) {
        throwable?.let {
            Timber.e(it)
            if (view?.isConnected() == true) {
                view?.showExceptionMessage(text)
            } else {
                view?.showNoNetworkErrorMsg()
                view?.showNoInternetMessage()
            }
        }
    }

    /**
     * Returns an empty list when the view is detached, because the filter state comes from the
     * view.
     */
    private fun List<ParcelShopItem>.filterResults() =
        view?.let { parcelShopFinderFilter.filter(it.filterState, this) } ?: emptyList()

    /**
     * Mutates the items in place, so positions also change in the cached list; for distances 3.2,
     * 0.8 and 1.5 after sorting, the positions become 1, 2 and 3 in order 0.8, 1.5, 3.2.
     */
    private fun List<ParcelShopItem>.updateIndexes() = mapIndexed { index, shopItem ->
        shopItem.apply {
            position = index + 1
        }
    }

    /**
     * Only switches filters on and never clears them; PARCELSHOP_DROP_OFF and PACKAGED have the
     * same effect.
     */
    private fun updateFilters() {
        when (filter) {
            PARCELSHOP_DROP_OFF -> {
                view?.setParcelShopFilter(true)
            }
            PACKAGED -> {
                view?.setParcelShopFilter(true)
            }
            PACKAGELESS -> {
                view?.setParcelShopFilter(true)
                view?.setPackagelessFilter(true)
            }
            LOCKER_DROP_OFF -> {
                view?.setLockerFilter(true)
            }
            LOCKER_DROP_OFF_PRINTER -> {
                view?.setLockerFilter(true)
                view?.setPrinterFilter(true)
            }
        }
    }

    /**
     * Must be called before onStart to affect that start's search.
     */
    fun setPostcodeFromSearch(postcodeFromSearch: String?) {
        this.postcodeFromSearch = postcodeFromSearch
    }
}

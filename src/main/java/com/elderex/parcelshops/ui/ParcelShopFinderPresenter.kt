/*
 * Runs a parcel-shop search screen. onStart either geocodes a supplied postcode or, once location
 * permission is granted and location services are on, uses the device location. Both paths end in
 * getParcelShopsForLocation, which loads nearby shops on the io scheduler and turns them into
 * items carrying the search location. It keeps those items in parcelShopsItems, then filters them
 * by the view's filter state, sorts them by distance and numbers them before passing them to the
 * view. filterResults() repeats that filter, sort and numbering on the stored list without a new
 * request, and every Rx subscription is collected in the inherited subscription.
 */
package com.elderex.parcelshops.ui

import android.location.Location
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.location.GeolocationFetcher
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.parcelshops.R
import com.elderex.parcelshops.arch.ParcelShopModule
import com.elderex.parcelshops.data.managers.contracts.ParcelShopManager
import com.elderex.parcelshops.data.models.ParcelShopItem
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class ParcelShopFinderPresenter(
  view: ParcelShopFinderMvp.View,
  private val postcode: String?,
  private val locationHelpers: LocationHelpers = LocationHelpers(false, 102),
  private val parcelShopManager: ParcelShopManager = ParcelShopModule.parcelShopManager,
  private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
  private val parcelShopFinderFilter: ParcelShopFinderFilter = ParcelShopFinderFilter(),
  private var parcelShopsItems: List<ParcelShopItem> = emptyList(),
  private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) : BasePresenter<ParcelShopFinderMvp.View>(view) {

  /**
   * Read on every access, so a permission granted after construction counts on the next
   * fetchNearestParcelShops call.
   */
  private val locationPermissionsGranted: Boolean
    get() = locationHelpers.locationPermissionsGranted

  fun onStart() {
    // A postcode argument wins over device location: the view receives it first, then it is
    // geocoded.
    if(postcode != null) {
      view?.handlePostcodeArguments(postcode)
      getParcelShopsForLocationName(postcode)
    }else {
      fetchNearestParcelShops()
    }

    analyticsManager.logEvent(AnalyticsEvents.FIND_DROP_OFF)
  }

  fun filterResults() {
    // Uses only the stored list; when it is empty (for example before any fetch with the default
    // argument) the view gets the no-results error.
    val filtered = updateIndexes(filterResults(parcelShopsItems).sortedBy { it.distance })

    if (filtered.isNotEmpty())
      view?.refreshParcelShops(filtered)
    else
      view?.noParcelShopsError(true)
  }

  fun fetchNearestParcelShops() {
    if (locationPermissionsGranted)
      shouldGetNearestParcelShops()
    else
      view?.requestLocationPermission()
  }

  /**
   * Tries to get a location from location name, then gets parcel shops for that location
   * @param location The name of the location to try
   */
  fun getParcelShopsForLocationName(location: String) {
    // Without a geocoder no lookup is attempted and the progress indicator is cleared.
    if(locationHelpers.geoCoderIsPresent) {
      view?.setProgress(visible = true)
      locationSingle(location)
          .subscribeOn(schedulerProvider.io())
          .observeOn(schedulerProvider.ui())
          .retry(1)
          .subscribe { result, t ->
            view?.setProgress(visible = false)
            // Exactly one of result and t is non-null; success hands the location on to the shop
            // search.
            result?.let { getParcelShopsForLocation(it) }
            t?.let { view?.showErrorMessage(view?.getStringRes(R.string.parcel_shop_finder_geo_coder_could_not_connect) ?: "") }
          }
          .addTo(subscription)
    } else {
      view?.setProgress(visible = false)
      view?.showErrorMessage(view?.getStringRes(R.string.parcel_shop_finder_geo_coder_not_available) ?: "")
    }
  }

  /**
   * Ensures the device has location services enabled before trying to get the location
   */
  private fun shouldGetNearestParcelShops() {
    if (locationHelpers.isGpsOrNetworkLocationEnabled())
      getNearestParcelShops()
    else
      view?.showNoLocationPermissionMessage(R.string.parcel_shop_finder_no_location_services)
  }

  /**
   * Create a single to get a Location from an address name
   * @param locationName The address to get a location for
   * @return The Location for that address
   */
  private fun locationSingle(locationName: String): Single<Location> {
    // The lookup runs only when subscribed, so subscribeOn(io) keeps getLocationFromName off the
    // UI thread.
    return Single.create { emitter ->
      emitter.onSuccess(locationHelpers.getLocationFromName(locationName))
    }
  }

  /**
   * Try to get the device location, then get nearby parcel shops
   */
  @Suppress("DEPRECATION")
  private fun getNearestParcelShops() {
    view?.setProgress(true)
    // A result can carry a location and a failure reason at once; a location starts the search,
    // and any reason other than NONE also shows the error and hides progress.
    locationHelpers.fetchLocation { result ->
      result.location?.let {
        getParcelShopsForLocation(it)
      }

      if(result.failureReason != GeolocationFetcher.FailureReason.NONE) {
        view?.showErrorMessage(view?.getStringRes(R.string.location_unavailable) ?: "")
        view?.setProgress(false)
      }
    }
  }

  /**
   * Get parcel shops near a given location
   * @param location The location to get the parcel shops for
   */
  fun getParcelShopsForLocation(location: Location) {
    subscription.add(parcelShopManager
        .getParcelShopsNearLocation(
            location.latitude,
            location.longitude
        )
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .subscribe { shops, t ->

          view?.setProgress(false)
          if (shops != null) {
              // Clearing the stored list stops a later filterResults from showing shops from an
              // earlier search.
              if (shops.isEmpty()) {
                parcelShopsItems = emptyList()
                view?.noParcelShopsError(true)
              }
              else {
                // Each shop is paired with the location the search was made for.
                parcelShopsItems = shops.map { ParcelShopItem.create(it, location) }
                val filteredResults = updateIndexes(filterResults(parcelShopsItems).sortedBy { it.distance })
                view?.refreshParcelShops(filteredResults)
              }
          }

          if (t != null) {
            Timber.e(t)
            // A NullPointerException is reported as a response parse error; any other error is
            // reported as a connection failure.
            if (t is NullPointerException)
              view?.showErrorMessage(view?.getStringRes(R.string.parcel_shop_finder_json_parse_error) ?: "")
            else
              view?.showErrorMessage(view?.getStringRes(R.string.parcel_shop_finder_could_not_connect_to_server) ?: "")
          }
        })
  }

  /**
   * Filter the current list of parcel shops on the current filter
   */
  private fun filterResults(items: List<ParcelShopItem>): List<ParcelShopItem> {
    // Copied once so that the null check and the getFilterState call see the same view.
    val currentView = view

    if (currentView != null)
      // A null result from the filter becomes an empty list.
      return parcelShopFinderFilter.filter(filterUIModel = currentView.getFilterState(), dropOffsToFilter = items) ?: emptyList()

    return emptyList()
  }

  /**
   * Sets each item's 1-based position in list order
   */
  private fun updateIndexes(items: List<ParcelShopItem>): List<ParcelShopItem> {
    // Sets position on the same item objects instead of copying them, so the stored items get the
    // numbers too. For example, items sorted by distances 0.4 and 1.2 get positions 1 and 2.
    return items.mapIndexed { i, parcelShopItem ->
      parcelShopItem.position = i + 1
      parcelShopItem
    }
  }
}

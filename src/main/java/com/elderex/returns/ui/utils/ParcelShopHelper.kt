/*
 * Looks up parcel shops near the device's current location and delivers them, or a string resource
 * id describing the failure, through the caller's callbacks. Call init first, because it supplies
 * both the location helper and the API manager. The fetched location drives one API request that
 * runs on the io scheduler and reports on the ui scheduler. Each returned shop is turned into an
 * item built with that same location.
 */
package com.elderex.returns.ui.utils

import com.elderex.baseapp.location.GeolocationFetcher.FailureReason
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.parcelshops.R as ParcelShopsR
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.returns.R
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

object ParcelShopHelper {
    private lateinit var parcelApiManager: ParcelApiManager
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl()
    private var locationHelpers: LocationHelpers? = null

    fun init(locationHelpers: LocationHelpers, parcelApiManager: ParcelApiManager) {
        this.locationHelpers = locationHelpers
        this.parcelApiManager = parcelApiManager
    }

    fun findNearestParcelShop(
            onComplete: (result: List<ParcelShopItem>) -> Unit,
            onError: (Int) -> Unit
    ) {
        // If init has not been called, locationHelpers is null, so the call does nothing and
        // neither callback runs.
        locationHelpers?.fetchLocation { result ->
            val currentLocation = result.location
            if (currentLocation != null) {
                // Each request gets its own container, which is cleared after either outcome so
                // the finished subscription is disposed.
                val compositeDisposable = CompositeDisposable()
                val disposable = parcelApiManager.getParcelShopsNearLocation(
                        currentLocation.latitude,
                        currentLocation.longitude
                )
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                { parcelShops ->
                                    onComplete(parcelShops.map {
                                        ParcelShopItem.create(it, currentLocation)
                                    })
                                    compositeDisposable.clear()
                                }, { error ->
                            Timber.e(error)
                            // A NullPointerException is reported as a parse error, and any other
                            // throwable as a connection failure.
                            val errorId: Int = if (error is NullPointerException) {
                                ParcelShopsR.string.parcel_shop_finder_json_parse_error
                            } else {
                                ParcelShopsR.string.parcel_shop_finder_could_not_connect_to_server
                            }
                            onError(errorId)
                            compositeDisposable.clear()
                        })
                compositeDisposable.add(disposable)
            } else {
                // With no location, the failure reason picks the message. For a connection failure
                // the id comes from the result itself, and the !! throws if it is null.
                val errorId: Int = when (result.failureReason) {
                    FailureReason.GOOGLE_PLAY_SERVICES_CONNECTION_FAILED ->
                        result.googlePlayServicesConnectionFailedUserMessage!!
                    FailureReason.GOOGLE_PLAY_SERVICES_CONNECTION_SUSPENDED ->
                        R.string.geo_location_fetcher_gps_fix_failure
                    else -> R.string.location_unavailable
                }
                onError(errorId)
            }
        }
    }
}

/*
 * Drives an address-picker screen that either lists recently used receive-to addresses from the
 * local database or helps the user find a new address by postcode. The view calls onCreated first
 * to set up listeners and pick a mode. In new-address mode, locateMe chains device location into a
 * reverse geocode and then a postcode, which feeds searchForAddresses, the same entry point the
 * view can call with a typed postcode. Database, geocoder and search work runs on the io
 * scheduler, and results come back on the ui scheduler, with each Rx chain added to the inherited
 * subscription. The view is nullable throughout, so every update is skipped while it is null.
 */
package com.elderex.returns.ui.courierreturn.addressrecyclerview

import android.location.Address

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.location.GeolocationFetcher
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.androidExt.canBeDeliveredToByHermes
import com.elderex.baseapp.utils.androidExt.isValidUKPostcode
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.enums.AddressKind
import com.elderex.hercules.data.enums.AddressMode
import com.elderex.hercules.data.managers.AddressDbManagerImpl
import com.elderex.hercules.data.managers.AddressSearchApiManagerImpl
import com.elderex.returns.R
import com.elderex.returns.arch.ReturnsDataModule

import io.reactivex.Single

import java.io.IOException

import timber.log.Timber

/**
 * The defaulted constructor parameters can be replaced by callers, so scheduling and data sources
 * can be swapped without touching the module singletons.
 */
class AddressRecyclerViewPresenter(view: AddressRecyclerViewMvp.View,
                                   val locationHelpers: LocationHelpers,
                                   private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
                                   private val addressDbManager: AddressDbManagerImpl = ReturnsDataModule.addressDbManager,
                                   private val addressSearchApiManager: AddressSearchApiManagerImpl = DataModule.addressSearchManager


) : BasePresenter<AddressRecyclerViewMvp.View>(view) {


    fun onCreated(addressMode: AddressMode) {
        view?.apply {
            setSearchBarFont()
            setupListeners()
        }
        when (addressMode) {
            AddressMode.RECENT_ADDRESSES -> {
                // Only addresses of kind ReceiveTo are loaded. Progress is cleared on both success
                // and failure, but a failure is only logged, so neither the empty view nor the
                // list is shown.
                subscription.add(addressDbManager.fetchRecentAddresses(AddressKind.ReceiveTo)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ recentAddresses ->
                            view?.setProgress(false)
                            if (recentAddresses.isEmpty()) {
                                view?.showNoRecentAddressesView()
                            } else {
                                view?.showRecentAddressesView(recentAddresses)
                            }
                        }, { throwable ->
                            view?.setProgress(false)
                            Timber.d(throwable)
                        }))
            }

            // New-address mode shows its view at once, and no search starts until locateMe or
            // searchForAddresses is called; any other mode gets only the setup above.
            AddressMode.NEW_ADDRESS -> view?.showNewAddressView()

            else -> {
            }
        }
    }

    /**
     * Returns the helper's permission flag; locateMe checks the same flag before fetching a
     * location.
     */
    fun locationPermissionsGiven() = locationHelpers.locationPermissionsGranted
    fun locateMe() {
        // The search box is cleared before any check, so it is emptied even when locating cannot
        // start.
        view?.clearAddressSearchView()
        if (locationHelpers.geoCoderIsPresent) {
            if (locationHelpers.locationPermissionsGranted) {
                view?.setProgress(true)
                // Progress is switched on here and stays on through location, geocode and address
                // search until one of the later steps turns it off.
                fetchLatLon(callBack = { latitude, longitude -> fetchPostcode(latitude, longitude) })
            } else {
                view?.requestLocationPermissions()
            }
        } else {
            view?.setProgress(false)
            view?.showErrorDialog(R.string.parcel_shop_finder_geo_coder_not_available)
        }
    }

    private fun fetchLatLon(callBack: (latitude: Double, longitude: Double) -> Unit) {
        locationHelpers.fetchLocation { result ->
            if (view?.viewIsVisible() == true) {
                if (result.location != null) {
                    val location = result.location!!
                    callBack.invoke(location.latitude, location.longitude)

                } else {
                    view?.setProgress(false)
                    // A missing failure reason, or one not listed below, shows no dialog; the user
                    // only sees progress stop.
                    result.failureReason?.let {
                        when (it) {
                            GeolocationFetcher.FailureReason.LOCATION_UNAVAILABLE ->
                                view?.showErrorDialog(R.string.play_location_services_unavailable)

                            // For this reason the helper result carries its own user message,
                            // which the code asserts is present.
                            GeolocationFetcher.FailureReason.GOOGLE_PLAY_SERVICES_CONNECTION_FAILED ->
                                view?.showErrorDialog(result.googlePlayServicesConnectionFailedUserMessage!!)

                            GeolocationFetcher.FailureReason.GOOGLE_PLAY_SERVICES_CONNECTION_SUSPENDED ->
                                view?.showErrorDialog(R.string.geo_location_fetcher_gps_fix_failure)

                            // A permission denial at fetch time leads back to the permission
                            // request instead of an error dialog.
                            GeolocationFetcher.FailureReason.PERMISSION_DENIED ->
                                view?.requestLocationPermissions()

                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    private fun fetchPostcode(latitude: Double, longitude: Double, retry: Boolean = true) {
        // The Single is wrapped in a lambda so that every call, including the retry, builds a new
        // Single that geocodes again when subscribed.
        val postcodeSingle = {
            Single.create<Address> { emitter ->
                val addresses = locationHelpers.getLocationFromLatLon(latitude, longitude)
                // Single.create sends anything thrown by the geocode call to the error handler
                // below, which is how the IndexOutOfBounds and IO cases reach it.
                emitter.onSuccess(addresses)
            }
        }
        // This check runs again so that each attempt, including the retry, falls back to the
        // unavailable dialog when no geocoder exists.
        if (locationHelpers.geoCoderIsPresent) {
            // Only the postal code of the geocoded address is passed on; if it is null,
            // searchForAddresses does nothing.
            subscription.add(postcodeSingle().subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                            { postcode -> searchForAddresses(postcode.postalCode) },
                            { throwable ->
                                view?.setProgress(false)
                                Timber.e(throwable)
                                // An IndexOutOfBoundsException is treated as no postcode found for
                                // the coordinates.
                                when (throwable) {
                                    is IndexOutOfBoundsException ->
                                        view?.showErrorDialog(R.string.geo_code_postcode_not_found)

                                    // Geocoder connection failures are retried once
                                    is IOException -> {
                                        // Because retry defaults to true, the first IOException
                                        // triggers one more attempt with retry false, so there are
                                        // at most two geocode calls before the could-not-connect
                                        // dialog.
                                        if (retry) {
                                            fetchPostcode(latitude, longitude, false)
                                        } else {
                                            view?.setProgress(false)
                                            view?.showErrorDialog(R.string.parcel_shop_finder_geo_coder_could_not_connect)
                                        }
                                    }

                                    else -> {

                                    }

                                }
                            }
                    ))
        } else {
            view?.setProgress(false)
            view?.showErrorDialog(R.string.parcel_shop_finder_geo_coder_not_available)
        }
    }


    fun searchForAddresses(addressPostcode: String?) {

        // A null postcode returns without any view change, so progress set by locateMe is left on.
        addressPostcode?.let {
            // Validation uses an upper-cased copy, but the delivery check and the search receive
            // the string as passed; for example, "sw1a 1aa" passes validation yet is sent in lower
            // case.
            if (it.toUpperCase().isValidUKPostcode()) {
                // A valid postcode outside the delivery area is rejected before any network call.
                if (!canBeDeliveredToByHermes(it)) {
                    view?.setProgress(false)
                    view?.newAddressShowServiceUnavailable()

                } else {
                    subscription.add(addressSearchApiManager.returnsAddressSummaries(addressPostcode)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe({ addressSearchTemplate ->
                                view?.setProgress(false)
                                // An empty result hides the list without a message; otherwise the
                                // title is hidden, the results are shown and the keyboard is
                                // dismissed.
                                if (addressSearchTemplate.results.isEmpty()) {
                                    view?.hideNewAddressRecyclerView()
                                } else {
                                    view?.hideTitleAndSubtitle()
                                    view?.showAddressResults(addressSearchTemplate.results)
                                    view?.dismissKeyboard()
                                }
                            }, { throwable ->
                                Timber.d(throwable)
                                // On failure progress is cleared and the error dialog is shown.
                                view?.setProgress(false)
                                view?.showErrorDialog(R.string.address_could_not_fetch)
                            }))
                }
            } else {
                // An invalid or partial postcode resets the screen: the list is emptied and the
                // title and subtitle come back.
                view?.setProgress(false)
                view?.clearRecyclerViewAdapter()
                view?.showTitleAndSubtitle()
            }
        }

    }

}

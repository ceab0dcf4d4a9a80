/*
 * Drives an address search screen that looks up addresses by UK postcode, typed by the user or
 * taken from the device location, and resolves a chosen suggestion into a full address. Both paths
 * reach onSearch, which rejects excluded postcode prefixes before asking the address manager for
 * suggestions. The flags locationFound and hasSearchManually decide whether a location result may
 * run a search and how the GPS indicator is shown. Every Rx call is added to the base presenter's
 * subscription, and results, errors and loading state go to a view that may be null.
 */
package com.elderex.address.search

import com.f2prateek.rx.preferences2.Preference
import com.elderex.address.arch.AddressDataModule
import com.elderex.address.arch.AddressManager
import com.elderex.address.arch.AddressPreferenceModule
import com.elderex.address.model.AddressObject
import com.elderex.address.model.AddressSuggestion
import com.elderex.address.model.Addressee
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.arch.ErrorType
import com.elderex.baseapp.arch.LocationHelper
import com.elderex.baseapp.arch.LocationResult
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.androidExt.isValidUKPostcode
import com.elderex.baseapp.utils.extensions.removeAnyWhitespace
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.Locale

class SearchAddressPresenter(
    view: SearchAddressMvp.View,
    private val excludedPostcodes: Preference<Set<String>> = AddressPreferenceModule.excludedPostcodes,
    private val addressManager: AddressManager = AddressDataModule.addressManager,
    private val locationHelpers: LocationHelpers = AddressDataModule.locationHelper,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) : BasePresenter<SearchAddressMvp.View>(view) {

    /**
     * Set once a location result succeeds and never reset here, so clearing the query in
     * onUserSearch can show the GPS indicator as enabled again.
     */
    private var locationFound: Boolean = false
    /**
     * True while the search box holds text, so a location result that arrives late does not
     * replace the results of the user's own query.
     */
    private var hasSearchManually: Boolean = false

    fun onCreate() {
        view?.requestLocationPermission()
    }

    /**
     * Returns early when the device has no geocoder or has location services turned off, because
     * no postcode could be derived from a location in either case.
     */
    private fun updateBasedOnLocation() {
        if (!locationHelpers.geoCoderIsPresent) {
            view?.showGpsDisabled()
            view?.hideLoading()
            Timber.e("No geocoder on device so no reason to get location")
            return
        }

        if (!locationHelpers.isGpsOrNetworkLocationEnabled()) {
            view?.hideLoading()
            Timber.e("location turned off")
            return
        }

        view?.hideLoading()
        LocationHelper.getLocation()
            .applyIoSchedulers()
            .subscribe({
                when (it) {
                    is LocationResult.Success -> {
                        view?.hideLoading()
                        locationFound = true
                        // Reverse-geocodes the coordinates, and a null postalCode means no search
                        // is started.
                        val location = locationHelpers.getLocationFromLatLon(
                            it.location.latitude,
                            it.location.longitude
                        )
                        // Read when the result arrives rather than when the request was made, so
                        // text typed while waiting takes priority over the location.
                        if (!hasSearchManually) {
                            view?.showGpsEnabled()
                            location.postalCode?.let { postcode ->
                                onSearch(postcode)
                            }
                        }
                    }
                    is LocationResult.Error -> {
                        when (it.type) {
                            ErrorType.PermissionDenied ->{
                                view?.showGpsDisabled()
                                view?.hideLoading()
                            }
                            // Asks the user to turn location on and leaves the loading state as it
                            // is.
                            ErrorType.NoLocationAvailable -> {
                                Timber.e("No location available")
                                view?.requestEnableLocation()
                            }
                            is ErrorType.Other -> {
                                view?.hideLoading()
                                Timber.e((it.type as ErrorType.Other).exception, "unknown error")
                            }
                        }
                    }
                }
            }, {
                view?.hideLoading()
                Timber.e(it, "unknown exception")
            }).addTo(subscription)
    }


    /**
     * An empty string clears the manual flag. For example, typing "SW1A 1AA" sets the flag and
     * shows GPS as disabled. Clearing the text shows GPS as enabled only if a location was found
     * earlier and permission is granted.
     */
    fun onUserSearch(postcode: String) {
        hasSearchManually = postcode.isNotEmpty()
        if (!hasSearchManually && locationFound) {
            if (locationHelpers.locationPermissionsGranted) {
                view?.showGpsEnabled()
            }
        } else {
            view?.showGpsDisabled()
        }
        // Validation uses a trimmed, upper-cased copy, but onSearch receives the raw string;
        // partial or invalid input clears the results list.
        if (postcode.trim().toUpperCase(Locale.ROOT).isValidUKPostcode()) {
            onSearch(postcode)
        } else {
            view?.showResults(listOf())
        }
    }

    /**
     * Each excluded prefix is compared with the postcode after whitespace is removed and letters
     * are upper-cased, so "ab1 2cd" is checked as "AB12CD". The prefixes themselves are used as
     * stored, and the first match returns from onSearch.
     */
    private fun onSearch(postcode: String) {
        // Postcodes starting with an excluded prefix are rejected before any lookup
        excludedPostcodes.get().forEach { excludedPostcode ->
            if (postcode.removeAnyWhitespace().toUpperCase(Locale.ROOT).startsWith(excludedPostcode)) {
                view?.showInvalidPostcode()
                return
            }
        }
        addressManager.getListOfAddressesSuggestions(postcode)
            .applyIoSchedulers()
            .subscribe({ response ->
                view?.hideLoading()
                // A successful response with a null body or null results shows an empty list; a
                // 400 shows the no-address-nearby message; any other failing code only hides
                // loading.
                if (response.isSuccessful) {
                    view?.showResults(response.body()?.results?.map { apiResult ->
                        AddressSuggestion.fromResponse(apiResult)
                    } ?: listOf())
                } else if (response.code() == 400) {
                    view?.showNoAddressNearbyMessage()
                }
            }) {
                Timber.e(it)
                view?.hideLoading()
                view?.handleError()
            }
            .addTo(subscription)
    }

    /**
     * Fetches the full address for a suggestion id. A valid address finishes the screen, and
     * otherwise the edit screen opens so the address can be completed.
     */
    fun onAddressSelected(id: String) {
        view?.showLoading()
        analyticsManager.logEvent(AnalyticsEvents.MYPLACES_HOME_ADDRESS_SELECTED)
        addressManager.getFullAddress(id)
            .applyIoSchedulers()
            .subscribe({ addressee ->
                if (addressee.address.isValid()) {
                    view?.finishWithSuccess(addressee)
                } else {
                    view?.openEditAddress(addressee)
                }
                view?.hideLoading()
            }) {
                Timber.e(it)
                view?.hideLoading()
                view?.handleError()
            }
            .addTo(subscription)
    }

    fun onAddressesEdited(address: AddressObject) {
        // Wraps the edited AddressObject into an Addressee without validating it again.
        view?.finishWithSuccess(Addressee.fromAddress(address))
    }

    /**
     * Clearing the flag lets the next location result replace the results currently shown.
     */
    fun onGpsClicked() {
        hasSearchManually = false
        updateBasedOnLocation()
    }

    fun triggerErrorMessageEvent() {
        analyticsManager.logEvent(AnalyticsEvents.MYPLACES_NO_ADDRESSES_FOUND_ERROR)
    }
}

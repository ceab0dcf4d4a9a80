/*
 * Drives an address-lookup screen: it turns a typed postcode or the device's location into a list
 * of address suggestions, then resolves a picked suggestion into a full address. Typed input and
 * location-derived postcodes both pass through onSearch, which first rejects postcodes that match
 * the excluded-prefix preference. The two private flags tie the flows together: a manual search
 * stops a late location result from replacing the user's query. All Rx subscriptions are added to
 * the inherited subscription container.
 */
package com.elderex.sending.ui.findAddress.search

import com.f2prateek.rx.preferences2.Preference
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.arch.ErrorType
import com.elderex.baseapp.arch.LocationHelper
import com.elderex.baseapp.arch.LocationResult
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.androidExt.isValidUKPostcode
import com.elderex.baseapp.utils.extensions.removeAnyWhitespace
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.arch.SendingPreferenceModule
import com.elderex.sending.data.managers.contracts.AddressManager
import com.elderex.sending.data.models.Address
import com.elderex.sending.data.models.Addressee
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.Locale

class AddressSearchPresenter(
    view: AddressSearchMvp.View,
    private val excludedPostcodes: Preference<Set<String>> = SendingPreferenceModule.excludedPostcodes,
    private val addressManager: AddressManager = SendingDataModule.addressManager,
    private val locationHelpers: LocationHelpers = SendingDataModule.locationHelper
) : BasePresenter<AddressSearchMvp.View>(view) {
    /**
     * True while the last typed query was non-empty; onGpsClicked clears it so location results
     * can search again.
     */
    private var hasSearchManually: Boolean = false

    /**
     * Set on the first successful location fix and never cleared here, so clearing the search box
     * re-enables GPS from then on.
     */
    private var locationFound: Boolean = false

    private fun updateBasedOnLocation() {
        if (!locationHelpers.geoCoderIsPresent) {
            view?.disableGps()
            view?.hideLoading()
            Timber.e("No geocoder on device so no reason to get location")
        }

        view?.hideLoading()
        LocationHelper.getLocation()
            .applyIoSchedulers()
            .subscribe({
                when (it) {
                    is LocationResult.Success -> {
                        view?.hideLoading()

                        locationFound = true
                        val currentLocation =
                            locationHelpers.getLocationFromLatLon(it.location.latitude, it.location.longitude)
                        //If the user searched manually we don't want to overwrite their search
                        if (!hasSearchManually) {
                            view?.enableGps()
                            // A geocoded result without a postal code triggers no search.
                            currentLocation.postalCode?.let { onSearch(it) }
                        }
                    }
                    is LocationResult.Error -> {
                        // Permission and availability errors hand control to the view to prompt
                        // the user; only Other hides the loading indicator.
                        when (it.type) {
                            ErrorType.PermissionDenied ->
                            {
                                Timber.e("Permission denied")
                                view?.requestLocationPermission()
                            }
                            ErrorType.NoLocationAvailable -> {
                                Timber.e("No location")
                                view?.requestEnableLocation()
                            }
                            is ErrorType.Other -> {
                                view?.hideLoading()
                                Timber.e((it.type as ErrorType.Other).exception, "unknown error")
                            }
                        }
                    }
                }
            }, { view?.hideLoading(); Timber.e(it, "unknown exception") })
            .addTo(subscription)
    }

    fun onUserSearch(postcode: String) {
        // For example, "" after a fix enables GPS and reloads by location, while "SW1" disables
        // GPS.
        hasSearchManually = postcode.isNotEmpty()
        if (!hasSearchManually && locationFound)
        {
            view?.enableGps()
        }
        else
        {
            view?.disableGps()
        }

        if (postcode.isEmpty()) {
            updateBasedOnLocation()
        }
        else if (postcode.trim().toUpperCase(Locale.getDefault()).isValidUKPostcode()) {
            onSearch(postcode)
        } else {
            // Text that is not a full valid postcode but starts with an excluded prefix is flagged
            // as invalid; anything else just clears the results.
            if (isExcluded(postcode)) {
                view?.showInvalidPostcode()
            } else {
                view?.showResults(emptyList())
            }
        }
    }

    private fun isExcluded(postcode: String): Boolean {
        // Whitespace is removed and the text uppercased, so " sw1 " becomes "SW1"; excluded
        // entries are compared unchanged, so they only match if they are stored in that same form.
        // An empty set never excludes anything.
        val formattedPostcode = postcode.removeAnyWhitespace().toUpperCase(Locale.getDefault())

        for (excluded in excludedPostcodes.get()) {
            if (formattedPostcode.startsWith(excluded)) {
                return true
            }
        }
        return false
    }

    private fun onSearch(postcode: String) {
        // This check also covers postcodes that come from the location flow, which skip
        // onUserSearch's validation.
        if (isExcluded(postcode)) {
            view?.showInvalidPostcode()
            return
        } else {
            addressManager.getListOfAddressesSuggestions(postcode)
                .applyIoSchedulers()
                .subscribe({
                    view?.hideLoading()
                    view?.showResults(it)
                }, {
                    Timber.e(it)
                    view?.hideLoading()
                    view?.handleError()
                })
                .addTo(subscription)
        }
    }

    fun onAddressSelected(id: String) {
        view?.showLoading()
        addressManager.getFullAddress(id)
            .applyIoSchedulers()
            .subscribe({
                // An address that is not valid is sent for editing, and onAddressesEdited later
                // completes the flow.
                if (it.address.isValid) {
                    view?.finishWithSuccess(it)
                } else {
                    view?.openEditAddress(it)
                }
                view?.hideLoading()
            }, {
                Timber.e(it)
                view?.hideLoading()
                view?.handleError()
            })
            .addTo(subscription)
    }

    fun onAddressesEdited(address: Address) {
        // Edited addresses finish without another isValid check.
        view?.finishWithSuccess(Addressee.fromAddress(address))
    }

    fun onGpsClicked() {
        // Resetting the flag first lets the coming location result replace the current results.
        hasSearchManually = false
        updateBasedOnLocation()
    }
}

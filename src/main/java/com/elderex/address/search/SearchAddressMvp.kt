/*
 * Declares the view contract that the search presenter calls to drive the screen: showing results
 * and messages, loading, the location icon and location requests, opening address editing and
 * finishing with a chosen addressee.
 */
package com.elderex.address.search

import com.elderex.address.model.AddressSuggestion
import com.elderex.address.model.Addressee
import com.elderex.baseapp.arch.BaseMvp

interface SearchAddressMvp {
    interface View : BaseMvp.View {
        fun showResults(addresses: List<AddressSuggestion>)
        fun requestLocationPermission()
        fun requestEnableLocation()
        fun showLoading()
        fun hideLoading()
        fun openEditAddress(addressee: Addressee)
        fun showGpsEnabled()
        fun showGpsDisabled()
        fun showInvalidPostcode()
        fun finishWithSuccess(addressee: Addressee)
        fun showNoAddressNearbyMessage()
    }
}

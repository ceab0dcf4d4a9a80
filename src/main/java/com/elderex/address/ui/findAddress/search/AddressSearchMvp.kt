/*
 * Defines the contract between the address search screen and its presenter: the presenter drives
 * loading, GPS, permission and result states only through these View methods, and
 * finishWithSuccess hands the selected addressee back out.
 */
package com.elderex.address.ui.findAddress.search

import com.elderex.address.model.AddressSuggestion
import com.elderex.address.model.Addressee
import com.elderex.baseapp.arch.BaseMvp

interface AddressSearchMvp {
    interface View : BaseMvp.View {
        fun showResults(addresses: List<AddressSuggestion>)
        fun showInvalidPostcode()
        fun showPostcodePrompt()
        fun requestEnableLocation()
        fun requestLocationPermission()
        fun showLoading()
        fun hideLoading()
        fun openEditAddress(addressee: Addressee)
        fun enableGps()
        fun disableGps()
        fun showSettingsText()
        fun showTick()
        fun showError()
        fun showNoAddressNearbyMessage()
        fun finishWithSuccess(addressee: Addressee)
        fun prePopultateSearch(postcode: String)
    }
}

/*
 * Contract for the address search screen: the calls a presenter makes to show results, loading,
 * postcode errors and GPS state, to request location permission or settings, to open editing and
 * to report the final choice.
 */
package com.elderex.sending.ui.findAddress.search

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.models.AddressSuggestion
import com.elderex.sending.data.models.Addressee

interface AddressSearchMvp {
    interface View : BaseMvp.View {
        fun showResults(addresses: List<AddressSuggestion>)
        fun showInvalidPostcode()
        fun requestEnableLocation()
        fun requestLocationPermission()
        fun showLoading()
        fun hideLoading()
        fun openEditAddress(addressee: Addressee)
        fun enableGps()
        fun disableGps()
        fun finishWithSuccess(addressee: Addressee)
    }
}

/*
 * Declares the contract a parcel-shop finder screen fulfils so a presenter can drive it: toggling
 * loading progress and the four type filters, pushing result lists, and surfacing errors,
 * connectivity and location-permission states, while filterState lets the presenter read the
 * view's current filter selection back.
 */
package com.elderex.parcelshops.ui.finder

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.ui.view.filters.MercuryFilterModelUI

interface ParcelShopFinderMvp {

    interface View : BaseMvp.View {
        fun handlePostcodeArguments(postcode: String)
        fun setProgress(isLoading: Boolean)
        fun setParcelShopFilter(enabled: Boolean)
        fun setLockerFilter(enabled: Boolean)
        fun setPrinterFilter(enabled: Boolean)
        fun setPackagelessFilter(enabled: Boolean)
        fun showErrorMessage(message: String)
        fun showExceptionMessage(text: String?)
        fun refreshParcelShops(parcelShops: List<ParcelShopItem>, enabledPackageless: Boolean)
        fun noParcelShopsError(visible: Boolean)
        fun showNoInternetMessage()
        fun showNoLocationPermissionMessage(msgId: Int)
        fun showPackageless(visible: Boolean)
        fun requestLocationPermission()
        fun permissionCancelled()

        val filterState: MercuryFilterModelUI
    }
}

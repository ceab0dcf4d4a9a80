/*
 * Declares the view side of the parcel shop finder's MVP contract, extending the base view with
 * calls a presenter can make to show shops, errors, progress and permission prompts.
 */
package com.elderex.parcelshops.ui

import androidx.annotation.StringRes
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.parcelshops.data.models.ParcelShopItem

interface ParcelShopFinderMvp {
  interface View : BaseMvp.View {
    fun refreshParcelShops(parcelShops: List<ParcelShopItem>)
    fun getFilterState(): ParcelShopFilterUIModel
    fun requestLocationPermission()
    fun handlePostcodeArguments(postcode: String)
    fun noParcelShopsError(visible: Boolean)
    fun showNoLocationPermissionMessage(@StringRes msgId: Int)
    fun showErrorMessage(message: String)
    fun setProgress(visible: Boolean)
  }
}

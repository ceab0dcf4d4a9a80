/*
 * Declares what a precise-location screen must implement for its presenter. This covers setting
 * and editing the map pin, toggling the W3W panel and its save button, and moving to later steps
 * with an AddressWrapper. It also covers returning a result and reporting progress.
 */
package com.elderex.more.myplaces.location

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.more.myplaces.model.AddressWrapper

interface PreciseLocationMvp {
  interface View : BaseMvp.View {
    fun setPin(addressWrapper: AddressWrapper)
    fun editPinLocation(addressWrapper: AddressWrapper)
    fun setDefaultLabelText()
    fun navigateToPreciseLocation(addressWrapper: AddressWrapper)
    fun showW3WInfoDialog()
    fun setClipToCircle()
    fun navigatePreciseLocationToAddSafePlaceFragment(addressWrapper: AddressWrapper)
    fun resetView()
    fun showW3WSaveButton()
    fun hideW3WSaveButton()
    fun preciseLocationPinLabelSetVisible()
    fun saveW3W(addressWrapper: AddressWrapper)
    /**
     * Coordinates arrive as nullable strings, so implementations must handle missing values.
     */
    fun setLocation(latitude: String?, longitude: String?)
    fun skipForNow(addressWrapper: AddressWrapper)
    /**
     * The empty default prefix belongs to the interface; overriding implementations inherit it and
     * cannot declare their own default.
     */
    fun setW3WText(w3w: String?, prefix: String = "")
    fun expandW3WPanel()
    fun collaspeW3WPanel()
    fun setUpW3WPosition()
    fun setUpMapPinPosition()
    fun setPreciseLocationProgressViewPageVisible()
    fun setResult(addressWrapper: AddressWrapper)
    fun progressLoading(loading: Boolean)
    fun updateW3WAddressEdit(addressWrapper: AddressWrapper)
    fun updateW3WAddressFromHome(addressWrapper: AddressWrapper)
    fun updateW3WAddressAdd(addressWrapper: AddressWrapper)
    fun removePreciseLocationProgressVisibility()
    fun launchW3WUrl()
    fun setListeners()
  }
}

/*
 * Lists the calls the map-pin presenter makes on its view: showing coordinates, reporting progress
 * and geolocation errors, and routing saves and navigation.
 */
package com.elderex.more.myplaces.mappin

import com.google.android.gms.maps.model.LatLng
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.utils.UsageMode
import com.elderex.more.myplaces.model.AddressWrapper

interface MapPinMvp {
  interface View : BaseMvp.View {
    fun updateLocationText(location: LatLng)
    fun navigateToAddSafePlaceFragment(addressWrapper: AddressWrapper, mode: UsageMode)
    fun updateMapPin(addressWrapper: AddressWrapper, mode: UsageMode)
    fun onSavePin(addressWrapper: AddressWrapper)
    fun progressLoading(loading: Boolean)
    fun showGeoLocationError()
  }
}

/*
 * Chooses a map marker layout per item: shops use map_marker, all others use map_marker_locker.
 */
package com.elderex.parcelshops.ui

import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem

class ParcelShopFinderMapPresenter {
  fun getMarkerLayout(item: ParcelShopItem) = if(item.isShop) {
    R.layout.map_marker
  }
  else {
    R.layout.map_marker_locker
  }

}

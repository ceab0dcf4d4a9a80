package com.elderex.parcelshops.ui.map

import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem

class ParcelShopFinderMapPresenter {

    /**
     * Choose different layout between parcel locker or pickup shop
     *
     * @return layout resource id
     */
    fun getMarkerLayout(item: ParcelShopItem) =
        if (item.isShop) {
            // Shops use this layout; everything else gets the locker layout.
            R.layout.map_marker
        } else {
            R.layout.map_marker_locker
        }
}

/*
 * Converts a ParcelShop model into a ParcelShopItem by delegating entirely to
 * ParcelShopItem.create.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import com.elderex.hercules.data.model.ParcelShop
import com.elderex.parcelshops.data.models.ParcelShopItem

class ParcelShopItemManagerImpl {
    fun create(shop: ParcelShop): ParcelShopItem {
        return ParcelShopItem.create(shop)
    }
}

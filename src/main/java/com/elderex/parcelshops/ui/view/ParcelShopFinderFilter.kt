package com.elderex.parcelshops.ui.view

import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.ui.view.filters.MercuryFilterModelUI

class ParcelShopFinderFilter {
    fun filter(
        filterUIModel: MercuryFilterModelUI,
        dropOffsToFilter: List<ParcelShopItem>
    ): List<ParcelShopItem> {
        // With nothing selected every item is kept, instead of none.
        if (filterUIModel.noneSelected) return dropOffsToFilter
        // Selected item types (shop, locker) keep items of any of those types; each other
        // selected option narrows the list further, so items must satisfy all of them (AND).
        var result: List<ParcelShopItem> = dropOffsToFilter
        if (filterUIModel.parcelShopSelected || filterUIModel.lockersSelected) {
            result = result.filter { p ->
                (filterUIModel.parcelShopSelected && p.isShop) ||
                    (filterUIModel.lockersSelected && p.isLocker)
            }
        }
        if (filterUIModel.nextDayDropOffSelected) {
            result = result.filter { p -> p.canDoNextDay }
        }
        if (filterUIModel.printInStoreSelected) {
            result = result.filter { p -> p.canDoPrintInStore }
        }
        if (filterUIModel.packageLessSelected) {
            result = result.filter { p -> p.canDoPackageless }
        }
        return result

    }

}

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
        // Each selected option narrows the list further, so items must satisfy all selected
        // options (AND), not any of them.
        var result: List<ParcelShopItem> = dropOffsToFilter
        if (filterUIModel.parcelShopSelected) {
            result = result.filter { p -> p.isShop }
        }
        if (filterUIModel.lockersSelected) {
            result = result.filter { p -> p.isLocker }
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

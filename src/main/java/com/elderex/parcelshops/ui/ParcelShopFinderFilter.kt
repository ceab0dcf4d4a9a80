/*
 * Narrows a list of drop-off points first by type and then by service, based on a filter snapshot.
 */
package com.elderex.parcelshops.ui

import com.elderex.parcelshops.data.models.ParcelShopItem

class ParcelShopFinderFilter {

    fun filter(
        filterUIModel: ParcelShopFilterUIModel,
        dropOffsToFilter: List<ParcelShopItem>
    ): List<ParcelShopItem> {
        // When nothing is selected, the input list is returned as it is.
        if (!filterUIModel.parcelShopSelected && !filterUIModel.lockersSelected && !filterUIModel.nextDayDropOffSelected && !filterUIModel.printInStoreSelected) {
            return dropOffsToFilter
        }
        var newDropOffsToFilter = dropOffsToFilter
        // With both types selected, the result lists all shops first and then all lockers, so the
        // original order is regrouped. An item flagged as both shop and locker appears twice.
        if (filterUIModel.parcelShopSelected && filterUIModel.lockersSelected) {
            val parcelShops = dropOffsToFilter.filter { it.isShop && filterUIModel.parcelShopSelected }
            val lockers = dropOffsToFilter.filter { it.isLocker && filterUIModel.lockersSelected }
            newDropOffsToFilter = parcelShops + lockers
        } else if (filterUIModel.parcelShopSelected) {
            newDropOffsToFilter = dropOffsToFilter.filter { it.isShop && filterUIModel.parcelShopSelected }
        } else if (filterUIModel.lockersSelected) {
            newDropOffsToFilter = dropOffsToFilter.filter { it.isLocker && filterUIModel.lockersSelected }
        }

        // Service filters combine with AND: with next day and print in store both checked, only
        // items that have both flags are kept. With neither checked, the list filtered by type is
        // returned.
        return if (filterUIModel.nextDayDropOffSelected && filterUIModel.printInStoreSelected) {
            newDropOffsToFilter.filter { it.canDoNextDay && it.canDoPrintInStore }
        } else if (filterUIModel.nextDayDropOffSelected) {
            newDropOffsToFilter.filter { it.canDoNextDay }
        } else if (filterUIModel.printInStoreSelected) {
            newDropOffsToFilter.filter { it.canDoPrintInStore }
        } else {
            newDropOffsToFilter
        }
    }
}

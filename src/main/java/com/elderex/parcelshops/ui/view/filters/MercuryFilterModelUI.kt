/*
 * Holds the checked state of the five drop-off filter chips; noneSelected is true only when every
 * one of them is false.
 */
package com.elderex.parcelshops.ui.view.filters

data class MercuryFilterModelUI(
    val parcelShopSelected: Boolean,
    val lockersSelected: Boolean,
    val printInStoreSelected: Boolean,
    val nextDayDropOffSelected: Boolean,
    val packageLessSelected: Boolean
) {
    val noneSelected get() = !parcelShopSelected && !lockersSelected && !nextDayDropOffSelected &&
        !printInStoreSelected && !packageLessSelected
}

/*
 * Holds the checked state of the four parcel shop filter checkboxes as one snapshot.
 */
package com.elderex.parcelshops.ui

data class ParcelShopFilterUIModel(
    val parcelShopSelected: Boolean,
    val lockersSelected: Boolean,
    val printInStoreSelected: Boolean,
    val nextDayDropOffSelected: Boolean
)

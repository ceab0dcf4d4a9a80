/*
 * Maps label text to a parcel location type.
 */
package com.elderex.hercules.data.model

enum class ParcelLocationType(private val locationType: String) {
    LOCKER("Parcel Locker"),
    SHOP("ParcelShop");

    companion object {
        /**
         * Labels must match exactly; any unknown label falls back to SHOP.
         */
        fun from(locationType: String): ParcelLocationType = values().firstOrNull { it.locationType == locationType } ?: SHOP
    }
}

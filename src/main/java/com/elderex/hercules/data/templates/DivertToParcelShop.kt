/*
 * Parcel shop diversion data; only locationType and parcelShopId are non-null.
 */
package com.elderex.hercules.data.templates

class DivertToParcelShop(
    val address: ParcelShopAddress?,
    val description: String?,
    val locationType: String,
    val others: ParcelShopOthers?,
    val parcelShopId: String
)

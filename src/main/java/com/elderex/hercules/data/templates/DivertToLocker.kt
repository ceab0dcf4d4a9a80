/*
 * Locker diversion data; email and phone are var, so they can be set after construction.
 */
package com.elderex.hercules.data.templates

class DivertToLocker(
    val address: ParcelShopAddress?,
    var customerEmailAddress: String?,
    var customerPhoneNumber: String?,
    val description: String?,
    val locationType: String,
    val others: ParcelShopOthers?,
    val parcelShopId: String
)

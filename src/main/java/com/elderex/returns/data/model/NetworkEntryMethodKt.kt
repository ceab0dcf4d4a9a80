/*
 * Maps display names such as "Parcelshop drop off" to EntryMethod values; matching is exact and
 * case-sensitive, and any other string or null gives UNKNOWN.
 */
package com.elderex.returns.data.model

const val COURIER_COLLECTION = "Courier collection"

/**
 * @see EntryMethod.PARCELSHOP_DROP_OFF
 */
const val PARCELSHOP_DROP_OFF = "Parcelshop drop off"
const val LOCKER_DROP_OFF = "Locker drop off"

fun String?.returnNameToEnum(): EntryMethod {
    return when (this) {
        PARCELSHOP_DROP_OFF -> EntryMethod.PARCELSHOP_DROP_OFF
        COURIER_COLLECTION -> EntryMethod.COURIER_COLLECTION
        LOCKER_DROP_OFF -> EntryMethod.LOCKER_DROP_OFF
        else -> EntryMethod.UNKNOWN
    }
}

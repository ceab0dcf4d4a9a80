/*
 * Return methods, each carrying its networkEntryMethodName text.
 */
package com.elderex.hercules.data.enums

import com.elderex.hercules.utils.toFirebaseEvent

enum class ReturnType(val networkEntryMethodName: String) {

    PARCEL_SHOP_DROP_OFF(networkEntryMethodName = "Parcelshop drop off"),
    COURIER_COLLECTION(networkEntryMethodName = "Courier collection"),
    LOCKER_DROP_OFF("Locker drop off");

    /**
     * The event is built from the name string, so editing that string changes the event too.
     */
    fun toEvent() = networkEntryMethodName.toFirebaseEvent()

    companion object {
        // Exact, case-sensitive match: from("Courier collection") gives COURIER_COLLECTION, while
        // "courier collection" throws IllegalArgumentException.
        fun from(networkEntryMethodName: String): ReturnType =
            values().firstOrNull { it.networkEntryMethodName == networkEntryMethodName }
                ?: throw IllegalArgumentException("networkEntryMethodName does not match")
    }
}

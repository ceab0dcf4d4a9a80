package com.elderex.returns.data.model

/**
 * Enum for the various entry methods that are accepted
 */
enum class EntryMethod {
    COURIER_COLLECTION,
    PARCELSHOP_DROP_OFF,
    LOCKER_DROP_OFF,
    UNKNOWN;

    companion object {
        // @see com.elderex.returns.data.model.PARCELSHOP_DROP_OFF
        // The naming of the enum class makes it impossible to purely use valueOf() for this
        private const val OTHER_PARCEL_SHOP = "PARCELSHOP_DROPOFF"

        fun toEnum(method: String?): EntryMethod {
            // Null input also yields UNKNOWN, so callers never receive null.
            return if (method != null) {
                // @see com.elderex.returns.data.model.PARCELSHOP_DROP_OFF
                // The naming of the enum class makes it impossible to purely use valueOf() for this
                val m = if (method == OTHER_PARCEL_SHOP) PARCELSHOP_DROP_OFF else values().firstOrNull { it.name == method }
                m ?: UNKNOWN
            } else {
                UNKNOWN
            }
        }
    }
}

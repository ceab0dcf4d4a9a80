/*
 * Wraps a single nullable deleted value with value equality.
 */
package com.elderex.hercules.data.model

class MissionLabsDeleteResponse {

    var deleted: String? = null
        /**
         * Only the class can assign it; callers can only read it.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MissionLabsDeleteResponse) return false

        if (deleted != other.deleted) return false

        return true
    }

    override fun hashCode(): Int {
        // Resolves to Kotlin's Any?.hashCode extension, which returns 0 for null instead of
        // throwing.
        return deleted.hashCode()
    }

    override fun toString(): String {
        return "MissionLabsDeleteResponse(deleted=$deleted)"
    }
}

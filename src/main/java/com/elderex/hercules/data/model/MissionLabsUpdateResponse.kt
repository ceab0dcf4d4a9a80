/*
 * Holds one nullable updated string that only this class can set; equality, hash and text form all
 * rest on that value alone.
 */
package com.elderex.hercules.data.model

class MissionLabsUpdateResponse {
    var updated: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MissionLabsUpdateResponse) return false

        if (updated != other.updated) return false

        return true
    }

    override fun hashCode(): Int {
        return updated.hashCode()
    }

    override fun toString(): String {
        return "MissionLabsUpdateResponse(updated=$updated)"
    }


}

/*
 * Wraps one nullable registered value, readable from outside but set only inside the class, with
 * value equality.
 */
package com.elderex.hercules.data.model

class MissionLabsRegisteredResponse {
    var registered: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MissionLabsRegisteredResponse) return false

        if (registered != other.registered) return false

        return true
    }

    override fun hashCode(): Int {
        // Gives 0 for null through Kotlin's Any?.hashCode extension.
        return registered.hashCode()
    }

    override fun toString(): String {
        return "MissionLabsRegisteredResponse(registered=$registered)"
    }
}

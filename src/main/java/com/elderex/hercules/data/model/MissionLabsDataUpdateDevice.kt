/*
 * Holds a device type and token with value equality, hashing and a readable string.
 */
package com.elderex.hercules.data.model

class MissionLabsDataUpdateDevice(private val type: String, private val token: String) {

    /**
     * Two devices are equal only when both type and token match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MissionLabsDataUpdateDevice) return false

        if (type != other.type) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }

    override fun toString(): String {
        return "MissionLabsDataUpdateDevice(type=$type, token=$token)"
    }
}

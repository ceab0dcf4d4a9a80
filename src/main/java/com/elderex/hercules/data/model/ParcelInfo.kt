/*
 * Holds a required parcel id with an optional postcode and phone number, compared and hashed field
 * by field across all three.
 */
package com.elderex.hercules.data.model

/**
 * Parcel information
 */
class ParcelInfo(
        val id: String,
        val postcode: String?,
        val phoneNumber: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParcelInfo) return false

        if (id != other.id) return false
        if (postcode != other.postcode) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in with multiplier 31 and nulls count as 0, so an id hashing to h with
        // both other fields null gives 961*h.
        var result = id.hashCode()
        result = 31 * result + (postcode?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParcelInfo(id=$id, postcode=$postcode, phoneNumber=$phoneNumber)"
    }


}

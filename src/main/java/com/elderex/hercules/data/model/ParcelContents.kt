package com.elderex.hercules.data.model

import java.io.Serializable

/**
 * Contents of the parcel.
 *
 * @property accountRef the reference of the parcel
 * @property orders the orders in the parcel
 */
class ParcelContents : Serializable {
    var accountRef: String? = null
        private set

    var orders: List<ReturnsOrders>? = null
        private set

    /**
     * Returns false when orders is null or empty, and true only for exactly one order.
     */
    fun isSingle(): Boolean = orders?.size == 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParcelContents) return false

        if (accountRef != other.accountRef) return false
        if (orders != other.orders) return false

        return true
    }

    override fun hashCode(): Int {
        // A null accountRef hashes to 0, so a contents object with no reference still gets a
        // stable hash.
        var result = accountRef.hashCode()
        result = 31 * result + (orders?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParcelContents(accountRef=$accountRef, orders=$orders)"
    }


}

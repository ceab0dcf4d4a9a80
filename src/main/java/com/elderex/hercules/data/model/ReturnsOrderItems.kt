/*
 * Models one returns order item whose equality covers its nine private fields; hashCode and
 * toString also reserve slots for five fields that are always null.
 */
package com.elderex.hercules.data.model

class ReturnsOrderItems {
    /**
     * No code in this class assigns these fields, so they stay null unless set from outside it.
     */
    private var description: String? = null
    private var id: Int? = null
    private var isRemote: Boolean? = null
    private var networkEntryMethod: String? = null
    private var orderId: Int? = null
    private var parcelValuePence: Int ?= null
    private var status: String ?= null
    private var totalPriceExcludingVatPence: Int ?= null
    private var totalVatPence: Int ?= null

    /**
     * Always yields null, so it is left out of equals and hashCode.
     */
    val parcelDeliveryDetails: ReturnsParcelDeliveryDetails? get() = null

    /**
     * Compares every private field; the always-null fields need no check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReturnsOrderItems) return false
        if (description != other.description) return false
        if (id != other.id) return false
        if (isRemote != other.isRemote) return false
        if (networkEntryMethod != other.networkEntryMethod) return false
        if (orderId != other.orderId) return false
        if (parcelValuePence != other.parcelValuePence) return false
        if (status != other.status) return false
        if (totalPriceExcludingVatPence != other.totalPriceExcludingVatPence) return false
        if (totalVatPence != other.totalVatPence) return false

        return true
    }

    /**
     * Mixes fields with the usual 31 multiplier; a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (isRemote?.hashCode() ?: 0)
        result = 31 * result + (networkEntryMethod?.hashCode() ?: 0)
        // After orderId is mixed in, three absent slots each add 0, so they reduce to a single
        // multiply by 31³; for result 1 that gives 29791.
        result = 31 * result + (orderId?.hashCode() ?: 0)
        // parcelCollectionDetails, parcelCoverDetailsDto and parcelDeliveryDetails are always null
        result = 31 * 31 * 31 * result
        result = 31 * result + (parcelValuePence?.hashCode() ?: 0)
        // returnedItemDetails is always null
        result = 31 * result
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (totalPriceExcludingVatPence?.hashCode() ?: 0)
        result = 31 * result + (totalVatPence?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the five absent fields as literal null in their slots between the real values.
     */
    override fun toString(): String {
        return "ReturnsOrderItems(description=$description, id=$id, isRemote=$isRemote, networkEntryMethod=$networkEntryMethod, orderId=$orderId, parcelCollectionDetails=null, parcelCoverDetailsDto=null, parcelDeliveryDetails=null, parcelValuePence=$parcelValuePence, returnedItemDetails=null, status=$status, totalPriceExcludingVatPence=$totalPriceExcludingVatPence, totalVatPence=$totalVatPence)"
    }


}

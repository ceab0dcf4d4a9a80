/*
 * Groups a returns order's items under ref1 and derives its date, total price and all-returned
 * flag from them.
 */
package com.elderex.hercules.data.model

import java.io.Serializable

class ReturnsOrders:BaseOrder(), Serializable {
    override val itemValue: Int? = null
    var ref1: String? = null
        private set
    var items: List<ReturnOrder>? = null
        private set

    /**
     * An empty item list throws here.
     */
    override val orderDate: String?
        get() = items?.first()?.orderDate

    /**
     * Value times quantity summed, null quantity counting 0 and null itemValue throwing; e.g.
     * 250×2 plus 100×null gives 500.
     */
    fun getOrderPrice(): Int? = items?.sumOf { it.itemValue!! * (it.itemQuantity ?: 0) }


    /**
     * False when items is null, true for an empty list.
     */
    val allItemsReturned: Boolean get() = items?.all { it.allItemsReturned } ?: false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReturnsOrders) return false
        if (ref1 != other.ref1) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        var result = ref1?.hashCode() ?: 0
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReturnsOrders(ref1=$ref1, items=$items)"
    }


}

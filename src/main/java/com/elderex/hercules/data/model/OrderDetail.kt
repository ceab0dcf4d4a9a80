package com.elderex.hercules.data.model

import java.io.Serializable

data class OrderDetail(
        val ref1: String?,
        private val orderDate: String?,
        /**
         * Item value in pence. Try to use [getItemValuePounds] instead
         */
        private val itemValue: Int?,
        val allItemsReturned: Boolean
) : BaseOrder(), Serializable {

    /**
     * Converts pence to pounds; a null value counts as zero, so 1999 gives 19.99 and null gives
     * 0.0.
     */
    fun getItemValuePounds(): Double {
        return (getItemValue()?.toDouble() ?: 0.0) / 100.0
    }

    override fun getOrderDate(): String?{
        return orderDate
    }

    override fun getItemValue(): Int? {
        return itemValue
    }
}

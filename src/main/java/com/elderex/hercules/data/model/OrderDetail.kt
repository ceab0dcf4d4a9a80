package com.elderex.hercules.data.model

import java.io.Serializable

data class OrderDetail(
        val ref1: String?,
        override val orderDate: String?,
        /**
         * Item value in pence. Try to use [getItemValuePounds] instead
         */
        override val itemValue: Int?,
        val allItemsReturned: Boolean
) : BaseOrder(), Serializable {

    /**
     * Converts pence to pounds; a null value counts as zero, so 1999 gives 19.99 and null gives
     * 0.0.
     */
    fun getItemValuePounds(): Double {
        return (itemValue?.toDouble() ?: 0.0) / 100.0
    }
}

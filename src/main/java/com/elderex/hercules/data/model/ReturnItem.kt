/*
 * Plain record of one returned item's id, quantity, reference and reason.
 */
package com.elderex.hercules.data.model

data class ReturnItem(
    val itemId: String,
    val quantity: Int,
    val ref2: String?,
    val returnReason: String?
)

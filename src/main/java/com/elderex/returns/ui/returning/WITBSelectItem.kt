/*
 * Immutable record of an item's chosen quantity, return reason, order item id and value.
 */
package com.elderex.returns.ui.returning

data class WITBSelectItem(
	val userQuantity: Int,
	val returnReason: String?,
	val orderItemId: String?,
	val itemValue: Int
)

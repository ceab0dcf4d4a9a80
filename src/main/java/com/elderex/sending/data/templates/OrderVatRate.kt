/*
 * VAT code and whole-number percentage for an order, both nullable.
 */
package com.elderex.sending.data.templates

data class OrderVatRate(
	val vatCode: String?,
	val vatPercentage: Int?
)

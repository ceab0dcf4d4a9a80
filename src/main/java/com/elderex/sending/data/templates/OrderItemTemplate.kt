/*
 * Immutable order record that pairs its status history and line items with totals held as integer
 * pence.
 */
package com.elderex.sending.data.templates

/**
 * Unlike OrderInformation, customerId here is a non-null String, and only invoiceUrl may be null.
 */
data class OrderItemTemplate(
    val id: String,
    val customerId: String,
    val orderStatus: String,
    val orderPaymentStatus: String,
    val orderStatusHistory: List<OrderStatusHistory>,
    val totalPriceExcludingVatInPence: Int,
    val TotalPriceIncludingVatInPence: Int,
    val totalReductionExcludingVatPence: Int,
    val totalReductionVatPence: Int,
    val invoiceUrl: String?,
    val orderItems: List<OrderItems>
)

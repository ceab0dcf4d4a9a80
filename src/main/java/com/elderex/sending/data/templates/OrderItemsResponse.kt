/*
 * One page of order items with paging counts and an account summary; only orderItems may be null.
 */
package com.elderex.sending.data.templates

data class OrderItemsResponse(
    val orderItems: List<OrderItems>?,
    val pageNum: Int,
    val pages: Int,
    val firstOrderItemNumber: Int,
    val lastOrderItemNumber: Int,
    val orderItemCount: Int,
    val orderItemCountUnfiltered: Int,
    val accountSummary: AccountSummary
)

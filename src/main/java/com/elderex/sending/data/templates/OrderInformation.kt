/*
 * Immutable order summary whose fields are all nullable, including the numeric customer id.
 */
package com.elderex.sending.data.templates

data class OrderInformation(
    val id: String?,
    val createdDate: String?,
    val customerId: Int?,
    val paymentStatus: String?,
    val orderStatus: String?
)

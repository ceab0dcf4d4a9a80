/*
 * One priced order add-on, with its VAT kept separately in pence.
 */
package com.elderex.sending.data.templates

data class OrderAddon (

    val id: Int?,
    val name: String?,
    val priceExcludingVatPence: Int?,
    val vatPence: Int?,
    val vatRate: OrderVatRate?,
    val channel: String?

)

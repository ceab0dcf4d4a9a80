/*
 * Holds one order as an immutable record in which every property is nullable, so any field may be
 * absent. Amounts are whole pence in three groups: base price, final price and total reduction.
 * Each group has an excluding-VAT, an including-VAT and a VAT figure. Nested types carry the
 * client, parcel, addressee, carrier, import, tracking and action details.
 */
package com.elderex.sending.data.templates

/**
 * No parameter has a default, so every argument must be passed, even if only as null. Being a data
 * class, it gets equals, hashCode, toString, copy and componentN built from these constructor
 * properties. Since all of them are val, copy is the way to produce a changed order.
 */
data class OrderItems(
    val id: String?,
    val customerId: Int?,
    val clientInformation: OrderClientInformation?,
    val priceExcludingVatInPence: Int?,
    val priceIncludingVatInPence: Int?,
    val vatPence: Int?,
    val finalPriceExcludingVatInPence: Int?,
    val finalPriceIncludingVatInPence: Int?,
    val finalVatPence: Int?,
    val totalReductionExcludingVatPence: Int?,
    val totalReductionIncludingVatPence: Int?,
    val totalReductionVatPence: Int?,
    val vatRate: OrderVatRate?,
    val channel: String?,
    val parcelDetails: ParcelDetails?,
    val remote: Boolean?,
    val sizeBand: OrderSizeBand?,
    val weightBand: OrderWeightBand?,
    val speedOfService: OrderSpeedOfService?,
    val networkEntryMethod: OrderNetworkEntryMethod?,
    val addons: List<OrderAddon?>?,
    val collectionDate: String?,
    val collectionDetails: OrderAddresseeDetails?,
    val returnDetails: OrderAddresseeDetails?,
    val recipientDetails: OrderAddresseeDetails?,
    val parcelCoverDetails: ParcelCoverDetails?,
    val carrierInformation: CarrierInformation?,
    val importRecord: com.elderex.sending.data.templates.ImportRecord?,
    val orderInformation: com.elderex.sending.data.templates.OrderInformation?,
    val orderTrackingData: com.elderex.sending.data.templates.OrderTrackingData?,
    val actions: com.elderex.sending.data.templates.Actions?,
    val restricted: Boolean?
)

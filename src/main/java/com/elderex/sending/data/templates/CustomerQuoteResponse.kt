/*
 * Holds one customer quote as an immutable value that gathers client, service, band, addon, price,
 * address and status data; being Serializable lets it pass through Java serialization whole.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

/**
 * Only totalPrice, lastPrice, collectionDetails and errors may be null, and only errors defaults
 * to null when omitted; Java serialization throws NotSerializableException if any nested field's
 * type is not Serializable.
 */
data class CustomerQuoteResponse(
    val id: String,
    val customerId: String,
    val clientInformation: ClientInformation,
    val networkEntryMethod: NetworkEntryMethod,
    val sizeBand: SizeBand,
    val speedOfService: SpeedOfService,
    val weightBand: WeightBand,
    val addons: Addons,
    val totalPrice: Price?,
    val lastPrice: Price?,
    val fromPostcode: String,
    val recipientDetails: Details,
    val collectionDate: String,
    val collectionDetails: Details?,
    val returnDetails: Details,
    val quoteType: String,
    val parcelValuePence: Int,
    val parcelContents: String,
    val videoReference: String,
    val errors: List<QuoteResponseError>?=null,
    val createdAt: String,
    val updatedAt: String,
    val quoteStatus: String,
    val ebayGSP: Boolean,
    val remoteDelivery: Boolean
) : Serializable

/*
 * Holds a customer's quote request as an immutable data class whose fields all default to null, so
 * callers can build partial requests with named arguments. Both classes implement Serializable,
 * but serializing fails at runtime if any non-null nested value is not serializable.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

/**
 * parcelValuePence stores money as whole pence in an Int. copy() changes single fields.
 */
data class CustomerQuoteRequest(
    val fromPostcode: String? = null,
    val toPostcode: String? = null,
    val selectedOffering: SelectedOffering? = null,
    val selectedAddons: List<String>? = null,
    val importedItemDetails: ImportedItemDetails? = null,
    val recipientDetails: Details? = null,
    val collectionDetails: Details? = null,
    val collectionDate: String? = null,
    val returnDetails: Details? = null,
    val parcelValuePence: Int? = null,
    val parcelContents: String? = null,
    val videoReference: String? = null,
    val parcelReference: String? = null,
    val quoteStatus: String? = null
) : Serializable {
    /**
     * channel is the only field with a non-null default, "Android-App". Callers can still pass
     * another value or null explicitly.
     */
    data class SelectedOffering(
        val networkEntryMethod: String? = null,
        val speedOfService: String? = null,
        val weightBand: String? = null,
        val sizeBand: String? = null,
        val channel: String? = "Android-App"
    ) : Serializable
}

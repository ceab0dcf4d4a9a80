/*
 * Describes a quote request: two postcodes, product IDs, and optional delivery, collection and
 * parcel details.
 */
package com.elderex.sending.data.templates

data class QuoteRequest(
    val toPostcode: String,
    val fromPostcode: String,
    val deliveryDetails: DeliveryDetails?,
    val collectionDetails: CollectionDetails?,
    val parcelValue: String?,
    val parcelContents: String?,
    val productIds: List<String>
) {
    /**
     * Both addressees are required; instructions and safe place may be null.
     */
    data class DeliveryDetails(
        val deliveryInstructions: String?,
        val deliverySafePlace: String?,
        val returnAddressee: AddresseeTemplate,
        val toAddressee: AddresseeTemplate
    )

    /**
     * Only the instructions may be null.
     */
    data class CollectionDetails(
        val collectionDate: String,
        val collectionInstructions: String?
    )
}

/*
 * Carries the return address, collection date text, customer name, optional instructions and
 * telephone number together.
 */
package com.elderex.hercules.data.templates

data class CollectionDetailsTemplate(
    val address: ReturnAddressTemplate,
    val collectionDate: String,
    val customerName: String,
    val specialInstructions: String?,
    val telephoneNumber: String
)

/*
 * Groups the collection address, date, contact name, phone and special instructions for a returned
 * parcel; all fields may be null.
 */
package com.elderex.hercules.data.model

import com.elderex.hercules.data.templates.ReturnAddressTemplate

data class ReturnsOrderCollectionDetails(
    private val address: ReturnAddressTemplate?,
    private val collectionDate: String?,
    private val firstName: String?,
    private val lastName: String?,
    private val specialInstructions: String?,
    private val telephoneNumber: String?
)

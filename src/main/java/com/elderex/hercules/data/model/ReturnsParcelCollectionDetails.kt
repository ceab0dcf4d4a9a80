/*
 * Data for a returns parcel collection: six address lines, country code, postcode, date, name,
 * email, telephone, safe place and special instructions, all nullable strings.
 */
package com.elderex.hercules.data.model

data class ReturnsParcelCollectionDetails(
    val addressLine1: String?,
    val addressLine2: String?,
    val addressLine3: String?,
    val addressLine4: String?,
    val addressLine5: String?,
    val addressLine6: String?,
    val countryCode: String?,
    val date: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val postcode: String?,
    val safePlace: String?,
    val specialInstructions: String?,
    val telephoneNumber: String?
)

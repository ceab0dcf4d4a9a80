/*
 * Plain holder for a parcel shop's country code, two address lines and postcode.
 */
package com.elderex.hercules.data.templates

class ParcelShopAddress(
    val countryCode: String?,
    val line1: String?,
    val line2: String?,
    val postCode: String?
)

package com.elderex.hercules.data.templates

/**
 * One identifier of a parcel, e.g. type "BARCODE" with the barcode as value.
 */
class ParcelIdTemplate(
    val type: String,
    val value: String
)

/*
 * Holds a parcel's value in pence, its required contents text and an optional reference.
 */
package com.elderex.sending.data.templates

data class ParcelDetails (
                         val parcelValuePence: Int?,
                          val parcelContents:String,
                          val parcelReference: String?
)

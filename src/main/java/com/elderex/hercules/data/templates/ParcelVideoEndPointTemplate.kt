/*
 * Holds optional endpoint strings for four named video formats, any of which may be null.
 */
package com.elderex.hercules.data.templates

class ParcelVideoEndPointTemplate(
    val CMAF: String?,
    val DASH: String?,
    val MSS: String?,
    val HLS: String?
)

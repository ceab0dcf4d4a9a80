/*
 * Data class of three required strings (expiry, type, url), compared by value.
 */
package com.elderex.hercules.data.templates

data class VideoDetails(
    val expiry: String,
    val type: String,
    val url: String
)

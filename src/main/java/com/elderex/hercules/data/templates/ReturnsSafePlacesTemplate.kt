package com.elderex.hercules.data.templates

/**
 * ReturnsSafePlace template
 */
class ReturnsSafePlacesTemplate(
    val type: String?,
    val options: List<String>?
)

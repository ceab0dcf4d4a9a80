package com.elderex.hercules.data.templates

/**
 * Return address
 */
data class ReturnAddressTemplate(
    val line1: String? = "",
    val line2: String? = "",
    val line3: String? = "",
    val line4: String? = "",
    val line5: String? = "",
    val postCode: String? = "",
    val country: String? = ""
)

/*
 * Holds a safe-place type string together with its list of option strings.
 */
package com.elderex.sending.data.templates

data class SafePlacesTemplate(
    val type: String,
    val options: List<String>
)

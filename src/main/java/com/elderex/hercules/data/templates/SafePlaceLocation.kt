/*
 * Holds an id and name, both nullable and defaulting to empty strings.
 */
package com.elderex.hercules.data.templates

class SafePlaceLocation(
    val id: String? = "",
    val name: String? = ""
)

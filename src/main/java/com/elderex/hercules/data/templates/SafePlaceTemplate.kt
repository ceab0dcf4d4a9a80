/*
 * Groups a safe place type and description, plus an optional SafePlaceLocation defaulting to null.
 */
package com.elderex.hercules.data.templates

class SafePlaceTemplate(
    val safePlaceType: String? = "",
    val description: String? = "",
    val location: SafePlaceLocation? = null
)

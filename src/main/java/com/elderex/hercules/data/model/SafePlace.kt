package com.elderex.hercules.data.model

import java.io.Serializable

/**
 * A delivery safe place option, as the diversions API lists it; stored in the safe_places table.
 */
data class SafePlace(
    val id: String,
    val name: String
) : Serializable

package com.elderex.hercules.data.templates

import java.io.Serializable

/**
 * Opening hours of a parcel shop for one day of the week.
 */
data class HoursTemplate(
    val dayOfWeek: String?,
    val openTime: String?,
    val closeTime: String?
) : Serializable

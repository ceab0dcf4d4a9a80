/*
 * Holds competition details for a parcel video; every field is nullable.
 */
package com.elderex.hercules.data.templates

class ParcelVideoCompetitionTemplate constructor(
    val name: String?,
    val eligible: Boolean?,
    val claimed: Boolean?,
    val startDate: String?,
    val endDate: String?
)

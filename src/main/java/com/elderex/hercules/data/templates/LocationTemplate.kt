/*
 * Coordinates and map URL; any of the three may be null.
 */
package com.elderex.hercules.data.templates

class LocationTemplate(
    val latitude: Double?,
    val longitude: Double?,
    val mapUrl: String?
)

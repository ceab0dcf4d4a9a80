/*
 * Immutable, serializable record for one safe place. Every field is optional and defaults to null,
 * so a caller can name only the fields it has and leave the rest unset.
 */
package com.elderex.hercules.data.templates

import java.io.Serializable

data class MyPlacesSafePlaceTemplate(
    val addressRecordId: String? = null,
    val dfLocationId: String? = null,
    val note: String? = null,
    val imageUrl: String? = null,
    val imageGUID: String? = null,
    val rank: String? = null,
    val locationType: String? = null,
    val safePlaceType: String? = null,
    val locationGUID: String? = null,
    val gpsLatitude: Float? = null,
    val gpsLongitude: Float? = null,
    val pin: String? = null,
    val blueLightMarkerType: String? = null,
    val safePlaceName: String? = null
) : Serializable

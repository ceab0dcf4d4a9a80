/*
 * Holds one address record as an immutable, Java-serializable value: three required strings
 * (record type, postcode, first line) and optional contact, location, ranking and marker fields
 * that default to null. The neighbour lists nest further records of this same type, so one record
 * can carry a tree of addresses.
 */
package com.elderex.hercules.data.templates

import java.io.Serializable

/**
 * The generated equals, hashCode and copy cover every constructor field, nested lists included.
 * GPS coordinates and rank are kept as strings, not numbers.
 */
data class MyPlacesAddressTemplate(
    val addressRecordId: String? = null,

    val dfAddressId: String? = null,

    // The type of address, home address, work address, preferred neighbour, avoid neighbour.
    val addressRecordType: String,

    val postcode: String,

    // First line
    val line1: String,

    val line2: String? = null,

    val line3: String? = null,

    val line4: String? = null,

    val line5: String? = null,

    val line6: String? = null,

    val country: String? = null,

    val customTextDescription: String? = null,

    val firstName: String? = null,

    val lastName: String? = null,

    val mobile: String? = null,

    val landline: String? = null,

    val emailAddress: String? = null,

    val gpsLatitude: String? = null,
    val gpsLongitude: String? = null,

    val rank: String? = null,

    val safePlaces: List<MyPlacesSafePlaceTemplate>? = null,

    val favorableNeighbours: List<MyPlacesAddressTemplate>? = null,

    val unfavorableNeighbours: List<MyPlacesAddressTemplate>? = null,

    val whatThreeWords: String? = null,

    val addressDfId: String? = null,

    val blueLightMarkerType: String? = null,

    ) : Serializable

/*
 * Serializable holder for one saved place, where coordinates and whatThreeWords are kept as
 * strings. A location counts as present only when both coordinate strings are non-null and
 * non-empty, and isW3W also needs a non-empty whatThreeWords.
 */
package com.elderex.more.myplaces.model

import com.elderex.address.model.AddressObject

import java.io.Serializable

data class AddressWrapper(
    val id: String? = null,
    val type: AddressType,
    var address: AddressObject,
    var notes: String? = null,
    var safePlace: UserSafePlace? = null,
    var preferredNeighbour: String? = null,
    var notPreferredNeighbour: String? = null,
    var gpsLatitude: String? = null,
    var gpsLongitude: String? = null,
    var whatThreeWords: String? = null
): Serializable {

    private val hasLatitude: Boolean
        get() = gpsLatitude?.isNotEmpty()?:false

    private val hasLongitude: Boolean
        get() = gpsLongitude?.isNotEmpty()?:false

    /**
     * For example, gpsLatitude "51.5" with gpsLongitude "" gives false.
     */
    val hasLocation: Boolean
        get() = hasLatitude && hasLongitude

    val hasW3W: Boolean
        get() = whatThreeWords?.isNotEmpty()?:false

    val isW3W: Boolean
        get() = hasLocation && hasW3W

    fun resetLocation() {
        gpsLongitude = null
        gpsLatitude = null
    }
    
    fun resetW3W() {
        whatThreeWords = null
    }
}

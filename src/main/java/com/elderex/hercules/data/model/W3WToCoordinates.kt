/*
 * Holds a words lookup result: square, nearest place, country, language, map string and
 * coordinates, of which only coordinates may be null.
 */
package com.elderex.hercules.data.model

data class W3WToCoordinates(
    val country : String,
    val square : W3WSquare,
    val nearestPlace : String,
    val coordinates : W3WCoordinates?,
    val words : String,
    val language : String,
    val map : String
)

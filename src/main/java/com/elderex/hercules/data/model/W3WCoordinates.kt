/*
 * Holds one longitude and latitude pair as doubles, with longitude declared first.
 */
package com.elderex.hercules.data.model

data class W3WCoordinates(
    val lng : Double,
    val lat : Double
)

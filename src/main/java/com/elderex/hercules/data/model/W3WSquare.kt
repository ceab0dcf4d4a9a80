/*
 * Bounds a square by two W3WCoordinates corners, the fields named southwest and northwest.
 */
package com.elderex.hercules.data.model

data class W3WSquare(
    val southwest : W3WCoordinates,
    val northwest : W3WCoordinates
)

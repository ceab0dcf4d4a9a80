/*
 * Holds a diversion's type, SAFE_PLACE or NEIGHBOUR, along with nullable neighbour and safe-place
 * details.
 */
package com.elderex.hercules.data.templates

class DiversionTemplate constructor(
    val diversionType: DiversionType,
    val neighbour: Neighbour?,
    val safePlace: SafePlaceTemplate?
) {

    enum class DiversionType {
        SAFE_PLACE,
        NEIGHBOUR
    }
}

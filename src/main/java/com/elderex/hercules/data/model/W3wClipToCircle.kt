/*
 * Holds a circle centre and radius in kilometres, printed as comma-separated text.
 */
package com.elderex.hercules.data.model

data class W3wClipToCircle(
    val latitude : Double,
    val longitude : Double,
    val kilometres : Double,
) {
    override fun toString(): String {
        // No spaces are added, so 51.5, -0.12 and 2.0 print as "51.5,-0.12,2.0".
        return "${latitude},${longitude},${kilometres}"
    }
}

/*
 * Declares how to get a rectangular LatLngBounds around a point, given a distance.
 */
package com.elderex.baseapp.utils.sphericalUtil

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

interface SphericalUtilManager {
    fun getBoundaries(location: LatLng, distanceFrom: Double): LatLngBounds
}

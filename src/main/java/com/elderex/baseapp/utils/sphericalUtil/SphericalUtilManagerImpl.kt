/*
 * Builds a square-ish LatLngBounds centred on a location by placing its two corners with
 * SphericalUtil.computeOffset at the given distance, in metres, along the south-west and
 * north-east diagonals.
 */
package com.elderex.baseapp.utils.sphericalUtil

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil

/**
 * Implementation of Manager
 */
class SphericalUtilManagerImpl : SphericalUtilManager {
    companion object {
        private const val DEFAULT_HEADING_SW = 225.0
        private const val DEFAULT_HEADING_NE = 45.0
    }

    /**
     * The distance is measured along each diagonal, so on a small scale every edge sits about
     * 0.707 times as far out: a distanceFrom of 1000 puts the edges roughly 707 m from the centre.
     */
    override fun getBoundaries(location: LatLng, distanceFrom: Double): LatLngBounds {
        val southwest = SphericalUtil.computeOffset(location, distanceFrom, DEFAULT_HEADING_SW)
        val northeast = SphericalUtil.computeOffset(location, distanceFrom, DEFAULT_HEADING_NE)
        return LatLngBounds(southwest, northeast)
    }
}

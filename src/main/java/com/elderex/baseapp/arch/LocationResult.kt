/*
 * Outcome of a location request: a Location, or an ErrorType.
 */
package com.elderex.baseapp.arch

import android.location.Location

sealed class LocationResult {
    class Success(val location: Location) : LocationResult()
    class Error(val type: ErrorType) : LocationResult()
}

/*
 * Closed set of failure kinds carried by LocationResult.Error.
 */
package com.elderex.baseapp.arch

sealed class ErrorType {
    class Other protected constructor() : ErrorType() {
       val exception: Exception? = null
    }

    object PermissionDenied : ErrorType()
    object NoLocationAvailable : ErrorType()
}

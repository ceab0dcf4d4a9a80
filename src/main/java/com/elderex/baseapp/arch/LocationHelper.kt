/*
 * Wraps a callback-based location fetch in a Single. The permission check runs at subscription
 * time, then the fetch result is mapped to LocationResult.Success or Error. Failures are delivered
 * as success values, so subscribers branch on the result type instead of handling onError.
 */
package com.elderex.baseapp.arch

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import com.elderex.baseapp.location.GeolocationFetcher
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.hercules.data.model.AppModule
import io.reactivex.Single

object LocationHelper {
    /**
     * Lazy, so the application object is first read at the first permission check.
     */
    private val context by lazy { AppModule.application }
    private val locationHelpers = LocationHelpers(false, 102)
    @SuppressLint("MissingPermission")
    fun getLocation(): Single<LocationResult> {
        return Single.create { emitter ->
            if (hasPermission()) {
                locationHelpers.fetchLocation { result: GeolocationFetcher.Result ->
                    result.location?.let { location ->
                        emitter.onSuccess(LocationResult.Success(location))
                    }
                    // Checked independently of the location. A Single keeps only the first
                    // onSuccess, so if a location was already emitted, this emission is ignored.
                    if (result.failureReason != GeolocationFetcher.FailureReason.NONE) {
                        emitter.onSuccess(
                            LocationResult.Error(
                                ErrorType.NoLocationAvailable
                            )
                        )
                    }
                }
            } else {
                emitter.onSuccess(
                    LocationResult.Error(
                        ErrorType.PermissionDenied
                    )
                )
            }
        }
    }

    /**
     * Either fine or coarse location permission is enough.
     */
    private fun hasPermission(): Boolean {
        return (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED)
    }
}

package com.elderex.baseapp.location

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Makes requests for the best coordinates accuracy issue according to requirements.
 * There is a threshold for the number of location requests and the accuracy.
 * After passing these conditions the location updates are removed and the result is returned via the callback
 * With an accuracy set to false, the location of the first request is returned, and if set to true, updates are taken until one is accurate enough or 10 have been received
 */
class GeolocationFetcher(
    context: Context,
    private val locationRequestPriority: Int,
    private val accurate: Boolean
) {
    // To count the number of received locations to request accuracy
    private var locationCallBackCount: Int = 0

    private val fusedLocationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    private lateinit var callBack: (result: Result) -> Unit

    fun fetchLocation(callBack: (result: Result) -> Unit) {
        this.callBack = callBack
        onConnected()
    }

    private fun onConnected() {
        // Requests updates every second and allows no batching, so each fix arrives without delay.
        val request = LocationRequest.Builder(locationRequestPriority, LOCATION_INTERVAL)
            .setMaxUpdateDelayMillis(LOCATION_INTERVAL)
            .build()

        // Set once a fix or failure is delivered, so the timeout below fires only if nothing has
        // been reported.
        var stop = false

        var locationCallback: LocationCallback? = null

        val looper = Looper.myLooper()

        // The timeout is only armed on a thread with a looper; without one the caller may never
        // hear back.
        if(looper != null) {
            // After ten seconds with no location, availability or error, the caller gets
            // LOCATION_UNAVAILABLE and updates are removed.
            Handler(looper).postDelayed({
                if (!stop) {
                    locationCallback?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
                    callBack(Result(null, FailureReason.LOCATION_UNAVAILABLE, null))
                }
            }, LOCATION_TIMEOUT)
        }

        try {
            fusedLocationProviderClient.requestLocationUpdates(request,
                object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        super.onLocationResult(result)
                        val location = result.lastLocation
                        if (location != null) {
                            // reset timeOut
                            stop = true
                            // In accurate mode updates keep flowing until onLocationChanged
                            // decides to stop them.
                            if (accurate) {
                                onLocationChanged(location, this)
                            } else {
                                // Stops updates before reporting, so the caller gets at most one
                                // success from this callback in fast mode.
                                fusedLocationProviderClient.removeLocationUpdates(this)
                                onGpsFixSuccess(location)
                            }
                        }
                    }

                    override fun onLocationAvailability(availability: LocationAvailability) {
                        super.onLocationAvailability(availability)

                        // Unavailability is reported at once and the update request is removed,
                        // so no later fix calls back.
                        if (!availability.isLocationAvailable) {
                            // reset timeOut
                            stop = true
                            fusedLocationProviderClient.removeLocationUpdates(this)
                            onGpsFixFailure(FailureReason.LOCATION_UNAVAILABLE)
                        }
                    }
                }.also { locationCallback = it }, looper
            )
        } catch (e: SecurityException) {
            // reset timeOut
            stop = true
            FirebaseCrashlytics.getInstance().recordException(e)
            // Thrown when location permission is missing at request time.
            onGpsFixFailure(FailureReason.PERMISSION_DENIED)
        }

    }

    private fun onLocationChanged(location: Location, callback: LocationCallback) {
        // The first fix is always discarded, since it is often a stale or coarse cached position.
        if (locationCallBackCount > 0) {
            // An accuracy of 0 means none was reported and is not treated as precise. With a count
            // of 10 the tenth fix after the first is taken regardless of accuracy.
            if (location.accuracy != 0f && location.accuracy <= LOCATION_ACCURACY || locationCallBackCount >= LOCATION_ACCURACY_COUNT) {
                fusedLocationProviderClient.removeLocationUpdates(callback)
                onGpsFixSuccess(location)
            }
        }
        locationCallBackCount++
    }

    private fun onGpsFixSuccess(location: Location) {
        // Resets the counter so the same fetcher can be reused for another fetch.
        locationCallBackCount = 0
        callBack(Result(location, FailureReason.NONE, null))
    }

    private fun onGpsFixFailure(
        failureReason: FailureReason,
        errorMessageID: Int? = null
    ) {
        locationCallBackCount = 0
        callBack(Result(null, failureReason, errorMessageID))
    }

    enum class FailureReason {
        LOCATION_UNAVAILABLE, //Location seems to have techinical failure (GPS is off or it does not get a fix)
        GOOGLE_PLAY_SERVICES_CONNECTION_FAILED,
        GOOGLE_PLAY_SERVICES_CONNECTION_SUSPENDED,
        PERMISSION_DENIED, //Location permision is denied
        NONE
    }

    class Result(
        val location: Location?,
        val failureReason: FailureReason,
        val googlePlayServicesConnectionFailedUserMessage: Int?
    )

    companion object {
        /**
         * Radius in meters at or below which a fix is accepted.
         */
        private const val LOCATION_ACCURACY = 100// in meter
        private const val LOCATION_ACCURACY_COUNT = 10
        private const val LOCATION_TIMEOUT =
            10 * 1000L // 10 seconds
        private const val LOCATION_INTERVAL = 1000L // 1 seconds
    }

}

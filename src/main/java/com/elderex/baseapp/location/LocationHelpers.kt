/*
 * Gathers location helpers around one Geocoder, LocationManager and GeolocationFetcher: provider
 * and fine-permission checks, place-name and coordinate geocoding that each request a single
 * match, and position requests handed to the fetcher.
 */
package com.elderex.baseapp.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.hercules.data.model.AppModule
import java.io.IOException
import java.util.Locale

/**
 * Default arguments read earlier parameters, so the default fetcher uses the same accurate and
 * locationRequestPriority values unless a fetcher is passed in.
 */
class LocationHelpers(
    private val accurate: Boolean = true,
    private val locationRequestPriority: Int = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
    private val geolocationFetcher: GeolocationFetcher =
        GeolocationFetcher(AppModule.application, locationRequestPriority, accurate),
    private val geoCoder: Geocoder = Geocoder(AppModule.application),
    private val locationManager: LocationManager = AppModule.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
) {
    /**
     * True when either the GPS or the network provider is enabled; permission is not checked here.
     */
    fun isGpsOrNetworkLocationEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    val geoCoderIsPresent: Boolean
        get() = Geocoder.isPresent()

    /**
     * Checks ACCESS_FINE_LOCATION only, so coarse-only access yields false.
     */
    val locationPermissionsGranted: Boolean
        get() {
            val hasPermission = ContextCompat.checkSelfPermission(
                AppModule.application,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            return hasPermission == PackageManager.PERMISSION_GRANTED
        }

    @Throws(IOException::class)
    fun getLocationFromName(name: String): Location {
        // Asks for a single match only; throws IOException when the geocoder service cannot be
        // reached or finds no match.
        val addresses = geoCoder.getFromLocationName(name, 1)
        val address = addresses?.firstOrNull() ?: throw IOException("No location found for $name")
        // The result carries only latitude and longitude under the provider name GeoCoder;
        // accuracy, time and altitude stay unset.
        return Location("GeoCoder").apply {
            latitude = address.latitude
            longitude = address.longitude
        }
    }

    /**
     * An IOException is logged to Crashlytics and, like a null or empty result, yields a blank
     * English-locale Address.
     */
    fun getLocationFromLatLon(lat: Double, lon: Double): Address {
        return try {
            val addresses = geoCoder.getFromLocation(lat, lon, 1)
            addresses?.firstOrNull() ?: Address(Locale.ENGLISH)
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Address(Locale.ENGLISH)
        }
    }

    fun fetchLocation(
        locationListener: (
            result: GeolocationFetcher.Result
        ) -> Unit
    ) {
        // Wraps the listener in a lambda and forwards each Result unchanged, failures included.
        geolocationFetcher.fetchLocation {
            locationListener(it)
        }
    }
}

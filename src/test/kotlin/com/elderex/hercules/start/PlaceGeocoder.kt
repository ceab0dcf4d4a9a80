package com.elderex.hercules.start

import android.location.Address
import android.location.Geocoder
import com.elderex.backend.AddressEndpoints
import com.elderex.backend.ParcelShopEndpoints
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale
import kotlin.math.cos
import kotlin.math.hypot

/**
 * The device's geocoder, which Robolectric doesn't answer; registered for every run in robolectric.properties. It places a
 * postcode (full, or its district) or a town by the backend stand-in's tables, and a point at the nearest address the
 * stand-in holds.
 */
@Implements(Geocoder::class)
class PlaceGeocoder {
    /**
     * The listener form of the lookup. `max` and the bounding box are ignored; the answer holds at
     * most one address, or none when nothing matches.
     */
    @Implementation
    fun getFromLocationName(name: String, max: Int, a: Double, b: Double, c: Double, d: Double, listener: Geocoder.GeocodeListener) {
        val places = ParcelShopEndpoints()
        // Upper-cased and trimmed, so a lower-case "ls1 4ab" is matched like "LS1 4AB".
        val text = name.trim().uppercase()
        // Checked in this order: a full postcode found anywhere in the text, then the whole text
        // as a district, then as a town.
        val place = POSTCODE.find(text)?.let { places.postcode(it.value) } ?: places.districts[text] ?: places.towns[text]
        listener.onGeocode(listOfNotNull(place?.let { Address(Locale.UK).apply { latitude = it.latitude; longitude = it.longitude } }))
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int, listener: Geocoder.GeocodeListener) {
        val places = ParcelShopEndpoints()
        // Addresses whose postcode the tables can't place are dropped. With none left, the result
        // is empty.
        val placed = AddressEndpoints().addresses.values.mapNotNull { a -> places.postcode(a.postCode)?.let { a to it } }
        // Flat-earth distance, with longitude scaled by cos(latitude). Example: at 53.8° that
        // factor is about 0.59, so 0.1° of longitude counts as about 0.059°. On ties the first
        // address wins.
        val nearest = placed.minByOrNull { (_, p) -> hypot(p.latitude - latitude, (p.longitude - longitude) * cos(Math.toRadians(latitude))) }
        listener.onGeocode(listOfNotNull(nearest?.let { (a, p) ->
            Address(Locale.UK).apply {
                setAddressLine(0, a.line1); locality = a.line4; postalCode = a.postCode; this.latitude = p.latitude; this.longitude = p.longitude
            }
        }))
    }

    companion object {
        /** A full postcode anywhere in the text. */
        private val POSTCODE = Regex("\\b[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}\\b")

        /**
         * Reports a geocoder as present, so the app takes its geocoding path instead of treating
         * the device as having none.
         */
        @JvmStatic
        @Implementation
        fun isPresent() = true
    }
}

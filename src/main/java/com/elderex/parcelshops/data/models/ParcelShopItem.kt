package com.elderex.parcelshops.data.models

import android.location.Location

import com.elderex.hercules.data.model.ParcelLocationType
import com.elderex.hercules.data.model.ParcelShop

/**
 * Local, UI-side copy of a ParcelShop that adds display state. Missing distance becomes 0.0 and
 * missing parcelShopId becomes an empty string; line4 to line6 and nextDay are never carried over,
 * and the name doubles as the description.
 */
class ParcelShopItem (
    name: String,
    phone: String?,
    line1: String?,
    line2: String?,
    line3: String?,
    postcode: String?,
    services: List<String>,
    facilities: List<String>,
    openingHours: List<ParcelShop.OpeningTime>,
    distance: Double?,
    latitude: Double,
    longitude: Double,
    locationType: ParcelLocationType,
    photoUrl: String?,
    mapUrl: String?,
    parcelShopId: String?,
    nodeType: String?,
    var visualState: VisualState = VisualState.VISIBLE
    ) : ParcelShop(
    name = name,
    phone = phone,
    line1 = line1,
    line2 = line2,
    line3 = line3,
    line4 = null,
    line5 = null,
    line6 = null,
    postcode = postcode,
    services = services,
    facilities = facilities,
    openingHours = openingHours,
    latitude = latitude,
    longitude = longitude,
    distance = distance ?: 0.0,
    locationType = locationType,
    photoUrl = photoUrl,
    mapUrl = mapUrl,
    nextDay = null,
    parcelShopId = parcelShopId ?: "",
    description = name,
    nodeType = nodeType
) {

    /**
     * [VisualState] helps with differentiating various instances of bindings of an item.
     */
    enum class VisualState {
        /**
         * HIDDEN, VISIBLE and VISIBLE_EXPANDED_DETAIL let one item be bound differently without
         * being rebuilt; new items start as VISIBLE.
         */
        HIDDEN, VISIBLE, VISIBLE_EXPANDED_DETAIL
    }

    /**
     * Records the position of the item in whatever Adapter, Source, etc it's been added to.
     */
    var position: Int = -1

    /**
     * Both factories produce distance in miles: create(shop) scales the API distance by
     * 0.621371192, which treats it as kilometres (5 km gives about 3.11 miles). create(shop,
     * currentLocation) instead measures from the device.
     */
    companion object {

        /**
         * Factory method to create the local representation of a ParcelShop.
         * */
        fun create(shop: ParcelShop) = ParcelShopItem(
            name = shop.name,
            phone = shop.phone,
            line1 = shop.line1,
            line2 = shop.line2,
            line3 = shop.line3,
            postcode = shop.postcode,
            services = shop.services,
            facilities = shop.facilities,
            openingHours = shop.openingHours,
            distance = (shop.distance * 0.621371192),
            latitude = shop.latitude,
            longitude = shop.longitude,
            locationType = shop.locationType,
            photoUrl = shop.photoUrl,
            mapUrl = shop.mapUrl,
            parcelShopId = shop.parcelShopId,
            nodeType = shop.nodeType
        )

        /**
         * Factory method to create the local representation of a ParcelShop with distance calculated using GPS information.
         * */
        fun create(shop: ParcelShop, currentLocation: Location): ParcelShopItem {

            // Location.distanceTo returns metres, so the result is scaled by 0.000621371192 to
            // miles. For example, 1609.344 m gives about 1.0 mile. The provider string only labels
            // this Location.
            val endPoint = Location("ParcelShopAPI").apply {
                latitude = shop.latitude
                longitude = shop.longitude
            }
            return ParcelShopItem(
                name = shop.name,
                phone = shop.phone,
                line1 = shop.line1,
                line2 = shop.line2,
                line3 = shop.line3,
                postcode = shop.postcode,
                services = shop.services,
                facilities = shop.facilities,
                openingHours = shop.openingHours,
                distance = (endPoint.distanceTo(currentLocation) * 0.000621371192),
                latitude = shop.latitude,
                longitude = shop.longitude,
                locationType = shop.locationType,
                photoUrl = shop.photoUrl,
                mapUrl = shop.mapUrl,
                parcelShopId = shop.parcelShopId,
                nodeType = shop.nodeType
            )
        }

    }

}

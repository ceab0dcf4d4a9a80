/*
 * Turns parcel shop lookups by coordinates, postcode or city into service calls that pass a fixed
 * 20 plus the caller's count, then converts each returned template with ParcelShop.fromTemplate.
 * Every method returns a Single that emits the converted list.
 */
package com.elderex.parcelshops.data.managers

import com.elderex.hercules.data.model.ParcelShop
import com.elderex.parcelshops.data.managers.contracts.ParcelShopManager
import com.elderex.parcelshops.data.service.ParcelShopService
import io.reactivex.Single

class ParcelShopManagerImpl(private val parcelShopService: ParcelShopService) : ParcelShopManager {

    override fun getParcelShopsNearLocation(
        latitude: Double,
        longitude: Double,
        count: Int
    ): Single<List<ParcelShop>> {
        // Results keep the service's order, and an empty list maps to an empty list.
        return parcelShopService.getNearestParcelShops(latitude, longitude, 20, count).map { shops ->
            shops.map {
                ParcelShop.fromTemplate(it)
            }
        }
    }

    override fun getParcelShopsForPostcode(
        postcode: String,
        count: Int
    ): Single<List<ParcelShop>> {
        return parcelShopService.getNearestParcelShopsForPostcode(postcode, 20, count)
            .map { shops ->
                shops.map {
                    ParcelShop.fromTemplate(it)
                }
            }
    }

    override fun getParcelShopsForCity(city: String, count: Int): Single<List<ParcelShop>> {
        // The city is passed as both of the first two arguments.
        return parcelShopService.getNearestParcelShopsForCity(city, city, 20, count)
            .map { shops ->
                shops.map {
                    ParcelShop.fromTemplate(it)
                }
            }
    }

    companion object
}

package com.elderex.parcelshops.data.managers.contracts

import com.elderex.hercules.data.model.ParcelShop

import io.reactivex.Single

/**
 * Provides access to ParcelShops.
 */
interface ParcelShopManager {

    /**
     * Return a list of ParcelShops in a city
     *
     * @param city The city to return a list of ParcelShops for
     */
    fun getParcelShopsForCity(city: String, count: Int = 20): Single<List<ParcelShop>>

    /**
     * Return a list of ParcelShops by postcode
     *
     * @param postcode The postcode to return a list of ParcelShops for
     */
    fun getParcelShopsForPostcode(postcode: String, count: Int = 20): Single<List<ParcelShop>>
    /**
     * Return a list of ParcelShops near a location
     *
     * @param latitude The latitude of the location
     * @param longitude The longitude of the location
     */
    fun getParcelShopsNearLocation(latitude: Double, longitude: Double, count: Int = 20): Single<List<ParcelShop>>

}

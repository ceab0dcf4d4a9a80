package com.elderex.parcelshops.data.service

import com.elderex.hercules.data.templates.ParcelshopTemplate
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * All three calls use one endpoint and differ only in what they search by: coordinates, a
 * postcode, or a city and town.
 */
interface ParcelShopService {

    /**
     * Distance and count go with every search.
     */
    @GET("/enterprise-parcelshop-api/v1/parcelshop")
    fun getNearestParcelShops(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double,
                              @Query("distance") distance: Int, @Query("count") count: Int): Single<List<ParcelshopTemplate>>

    @GET("/enterprise-parcelshop-api/v1/parcelshop")
    fun getNearestParcelShopsForPostcode(@Query("postcode") postcode: String, @Query("distance") distance: Int,
                                         @Query("count") count: Int): Single<List<ParcelshopTemplate>>

    @GET("/enterprise-parcelshop-api/v1/parcelshop")
    fun getNearestParcelShopsForCity(@Query("city") city: String, @Query("town") town: String, @Query("distance") distance: Int,
                                     @Query("count") count: Int): Single<List<ParcelshopTemplate>>
}

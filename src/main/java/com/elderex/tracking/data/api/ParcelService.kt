/*
 * Declares the Retrofit endpoints for parcel tracking, parcel shop lookup and delivery changes,
 * each returning an RxJava Single that sends its request on subscription. Calls with a fixed path
 * go to the tracking and parcelshop APIs relative to the base URL. The other calls take their
 * target through @Url, so the caller supplies the full address and Retrofit appends any @Query
 * values to it.
 */
package com.elderex.tracking.data.api

import com.elderex.hercules.data.templates.AddressSearchTemplate
import com.elderex.hercules.data.templates.BulkParcelTemplate
import com.elderex.hercules.data.templates.DiversionsSafePlacesTemplate
import com.elderex.hercules.data.templates.DivertToLocker
import com.elderex.hercules.data.templates.DivertToParcelShop
import com.elderex.hercules.data.templates.ParcelshopTemplate
import com.elderex.hercules.data.templates.SafePlaceLocation
import com.elderex.hercules.data.templates.SafePlacePhotoTemplate
import com.elderex.hercules.data.templates.SignatureTemplate
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ParcelService {
    @GET("/enterprise-tracking-api/v1/parcels/")
    fun getParcels(@Query("uniqueIds") uniqueIds: String, @Query("postcode") postcodes: String?): Single<BulkParcelTemplate>

    @GET("/enterprise-tracking-api/v1/parcels/")
    fun getParcelsWithPassKey(@Query("uniqueIds") uniqueIds: String, @Query("passkey") passkey: String): Single<BulkParcelTemplate>

    @GET("/enterprise-tracking-api/v1/parcels/search/{term}")
    fun searchForParcels(@Path("term") term: String): Single<List<String>>

    @GET("/enterprise-parcelshop-api/v1/parcelshop")
    fun getNearestParcelShops(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double, @Query("distance") distance: Int = 10,
                              @Query("count") count: Int = 20): Single<List<ParcelshopTemplate>>

    @GET("/enterprise-parcelshop-api/v1/parcelshop/{id}")
    fun getParcelShopWithId(@Path("id") id: String): Single<ParcelshopTemplate>

    /**
     * Write calls return Response<Void>, so callers can read the HTTP status without parsing a
     * body.
     */
    @POST
    fun setSafePlace(@Url url: String, @Body location: SafePlaceLocation, @Query("postcode") postcode: String): Single<Response<Void>>

    @GET
    fun getParcelShopTracking(@Url url: String): Single<ParcelshopTemplate>

    /**
     * Unlike getParcelShopTracking, this call and getLocker return a list for the given URL.
     */
    @GET
    fun getParcelshop(@Url url: String): Single<List<ParcelshopTemplate>>

    @GET
    fun getParcelshopWithPostCode(@Url url: String, @Query("postcode") postcode: String): Single<ParcelshopTemplate>

    @POST
    fun setParcelshop(@Url url: String, @Query("postcode") postcode: String, @Body divertToParcelShop: DivertToParcelShop): Single<Response<Void>>

    @POST
    fun setInPostLocker(@Url url: String, @Query("postcode") postcode: String, @Body divertToLocker: DivertToLocker): Single<Response<Void>>

    /**
     * A null postcode is left out of the request, as it is in getDeliveryImage.
     */
    @GET
    fun getSignature(@Url url: String, @Query("postcode") postcode: String?): Single<SignatureTemplate>

    @GET
    fun getSafePlacePhoto(@Url url: String, @Query("postcode") postcode: String): Single<SafePlacePhotoTemplate>

    @GET
    fun addressSummaries(@Url url: String): Single<AddressSearchTemplate>

    @POST
    fun setNeighbour(@Url url: String, @Body body: AddressSearchTemplate.AddressTemplate, @Query("postcode") postcode: String): Single<Response<Void>>

    @GET
    fun getDeliveryImage(@Url url: String, @Query("reference") reference: String, @Query("postcode") postcode: String?): Single<SafePlacePhotoTemplate>

    @POST
    fun setNoPreference(@Url url: String, @Query("postcode") postcode: String): Single<Response<Void>>

    @GET
    fun getDiversionsSafePlaces(@Url url: String): Single<DiversionsSafePlacesTemplate>

    @GET
    fun getLocker(@Url url: String): Single<List<ParcelshopTemplate>>
}

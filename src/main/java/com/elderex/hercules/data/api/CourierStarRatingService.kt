package com.elderex.hercules.data.api

import com.elderex.hercules.data.model.CourierRatingDetails
import com.elderex.hercules.data.model.CourierStarRatingCustomerRating
import com.elderex.hercules.data.model.CourierStarRatingIncident
import com.elderex.hercules.data.model.CourierStarRatingPresets
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Courier star rating service for interacting with the courier rating api
 */
interface CourierStarRatingService {

    /**
     * Returns courier details
     */
    @GET("/enterprise-tracking-api/v1/courier/details")
    fun getDetails(@Query("courierId") id:String,
                   @Query("urn") urn: String,
                   @Query("postcode") postCode: String,
                   @Query("passkey") passkey: String): Single<CourierRatingDetails>

    /**
     * Send a customer rating for a courier
     */
    @POST("/enterprise-tracking-api/v1/courier/rating")
    fun customerRating(@Body customerRating: CourierStarRatingCustomerRating): Single<Response<Void>>

    /**
     * Gets presets for rating
     */
    @GET("/enterprise-tracking-api/v1/courier/comments/preset")
    fun presets(@Query("clientId") clientId: Int,
                   @Query("childClientId") childClientId: Int,
                   @Query("starRating") starRating: Int): Single<CourierStarRatingPresets>
    /**
     * Send an incident for a courier
     */
    @POST("/enterprise-tracking-api/v1/courier/submit/incident")
    fun incidentCourierRating(@Body incident: CourierStarRatingIncident): Single<Response<Void>>

    /**
     * Gets the raw image data from a url
     */
    @GET
    fun getCourierImage(@Url url: String): Single<Response<ResponseBody>>
}

package com.elderex.hercules.data.api

import com.elderex.hercules.data.templates.MyPlacesAddressTemplate
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Account address service for interacting with the user account api
 */
interface AccountAddressService {

    /**
     * Gets the user's addresses and safe places.
     *
     */
    @GET("/enterprise-user-account-api/v1/addresses/{userId}")
    fun getAddressesAndSafePlaces(@Path("userId") userId: String, @Query("email") email: String, @Query("addressType") addressType: String): Single<List<MyPlacesAddressTemplate>>

    /**
     * Save my places address and safe places.
     *
     */
    @POST("/enterprise-user-account-api/v1/addresses/{userId}")
    fun saveAddressAndSafePlaces(@Path("userId") userId: String, @Body body: RequestBody): Single<MyPlacesAddressTemplate>

    /**
    * Delete a My Places address.
    */
    @DELETE("/enterprise-user-account-api/v1/addresses/{userId}/{addressRecordId}")
    fun deleteAddress(@Path("userId") userId: String, @Path("addressRecordId") addressRecordId: String, @Query("addressType") addressRecordType: String,
                      @Query("email") email: String): Single<Response<String>>
}

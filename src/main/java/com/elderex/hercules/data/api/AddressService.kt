package com.elderex.hercules.data.api

import com.elderex.hercules.data.templates.AddressSearchTemplate
import com.elderex.hercules.data.templates.AddressTemplate
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Address service
 */
interface AddressService {

    /**
     * Takes a part postcode and returns address summaries for returns
     */
    @GET("/enterprise-returns-api/v1/addresses/summary")
    fun returnsAddressSummaries(@Query("query") postcode: String, @Query("maxResults") maxResults: Int?): Single<Response<AddressSearchTemplate>>

    /**
     * Searches for addresses by postcode
     */
    @GET("/address/search")
    fun search(@Query("postcode") postcode: String): Single<AddressSearchTemplate>

    /**
     * Get an address from a UPRN number
     */
    @GET("/address/detail/{id}")
    fun addressDetails(@Path("id") id: String): Maybe<AddressTemplate>


    /**
     * Takes a part postcode and returns address summaries
     */
    @GET("/address-api/v1/addresses/summary")
    fun addressSummaries(@Query("query") forPostcode: String, @Query("maxResults") maxResults: Int): Single<AddressSearchTemplate>


    /**
     * Get address details by address id.
     *
     * @param addressId the address id
     * @return Return Address Template.
     */
    @GET("/address-api/v1/addresses/{id}")
    fun addressById(@Path("id") addressId: String): Maybe<AddressTemplate>

}

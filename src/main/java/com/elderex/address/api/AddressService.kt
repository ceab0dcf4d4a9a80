/*
 * Declares the Retrofit endpoints for address lookup: a search by postcode and a fetch of one
 * address by id.
 */
package com.elderex.address.api

import com.elderex.sending.data.templates.AddressListResponse
import com.elderex.sending.data.templates.AddresseeTemplate
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Address as a service
 */
interface AddressService {

    /**
     * The result is wrapped in Response so callers see the HTTP status; maxResults defaults to
     * 100.
     */
    @GET("address-api/v1/addresses/summary")
    fun getAddressesForPostcode(@Query("query") postcode: String, @Query("maxResults") results:Int = 100):
            Single<Response<AddressListResponse>>

    @GET("address-api/v1/addresses/{id}")
    fun getAddress(@Path("id") id: String): Single<AddresseeTemplate>

}

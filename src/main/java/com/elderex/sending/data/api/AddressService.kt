/*
 * Declares the Retrofit address endpoints, each returning an RxJava Single that fetches when
 * subscribed: one address by id, address summaries for a postcode, collection dates for a
 * postcode, and the excluded postcode list.
 */
package com.elderex.sending.data.api

import com.elderex.sending.data.templates.AddressListResponse
import com.elderex.sending.data.templates.AddresseeTemplate
import com.elderex.sending.data.templates.CollectionDateResponse
import com.elderex.sending.data.templates.PostcodeResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AddressService {
    @GET("address-api/v1/addresses/{id}")
    fun getAddress(@Path("id") id: String): Single<AddresseeTemplate>

    /**
     * The raw Response wrapper lets callers read the HTTP status, because non-2xx replies are
     * emitted instead of failing the Single; up to 100 results are requested unless the caller
     * passes another value.
     */
    @GET("address-api/v1/addresses/summary")
    fun getAddressesForPostcode(@Query("query") postcode: String, @Query("maxResults") results: Int = 100): Single<Response<AddressListResponse>>

    @GET("customer-order-api/v1/collection-dates")
    fun getCollectionDates(@Query("postcode") postcode: String): Single<CollectionDateResponse>

    @GET("customer-order-api/v1/excluded-postcodes")
    fun getExcludedPostcodes(): Single<PostcodeResponse>
}

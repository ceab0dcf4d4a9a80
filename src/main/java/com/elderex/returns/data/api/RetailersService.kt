/*
 * Declares Retrofit calls for retailer data; the absolute URLs below replace the configured base
 * URL.
 */
package com.elderex.returns.data.api

import com.elderex.hercules.data.templates.RetailerDataTemplate
import com.elderex.hercules.data.templates.RetailersTemplate
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

interface RetailersService {

    @GET("/enterprise-returns-api/v1/retailers")
    fun getRetailers(): Single<RetailersTemplate>

    @GET("https://www.parcels.example/clients/clients.json")
    fun getRetailerJson(): Single<Response<ResponseBody>>

    /**
     * Fetches the same file as getRetailerJson, but lets the converter decode it into a map
     * instead of a raw response.
     */
    @GET("https://www.parcels.example/clients/clients.json")
    fun getRetailerData(): Single<Map<String, RetailerDataTemplate.RetailerLogo>>

    @GET("https://www.parcels.example/clients/popular-clients.json")
    fun getPopularRetailers(): Single<List<String>>
}

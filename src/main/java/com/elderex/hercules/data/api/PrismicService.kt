package com.elderex.hercules.data.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Prismic service
 */
interface PrismicService {

    /**
     * Gets the prismic refs
     */
    @GET("https://cms.example/api/v2")
    fun getRefs(): Single<Any>

    /**
     * Gets the prismic data
     */
    @GET("https://cms.example/api/v2/documents/search")
    fun getData(@Query("ref") ref: String,
                @Query("q") q: String,
                @Query("format") format: String): Single<Any> //TODO create some data models for this
}

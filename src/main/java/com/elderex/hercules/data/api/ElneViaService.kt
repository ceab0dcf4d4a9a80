package com.elderex.hercules.data.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Elnevia service
 */
interface ElneViaService {

    /**
     * Gets autosuggestions for a elnevia input
     */
    @GET("https://api.example/elnevia/v3/autosuggest")
    fun getAutoSuggest(@Query("input") input: String): Single<Any>

    /**
     * Gets autosuggestions clipped to a circle
     */
    @GET("https://api.example/elnevia/v3/autosuggest")
    fun getAutoSuggestWithClipToCircle(@Query("input") input: String, @Query("clip-to-circle") clipToCircle: String): Single<Any>

    /**
     * Gets autosuggestions clipped to a country
     */
    @GET("https://api.example/elnevia/v3/autosuggest")
    fun getAutoSuggestWithCountry(@Query("input") input: String, @Query("clip-to-country") clipToCountry: String): Single<Any>

    /**
     * Get location from elnevia
     */
    @GET("https://api.example/elnevia/v3/convert-to-coordinates")
    fun getCoordinates(@Query("words") words: String): Single<Any>

}

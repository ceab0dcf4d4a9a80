/*
 * Retrofit declarations for uploading a parcel video as a multipart PUT keyed by reference id, and
 * for fetching videos with their validation by barcode.
 */
package com.elderex.hercules.data.api

import com.elderex.hercules.data.templates.ParcelVideoValidationTemplate
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Video service for getting and uploading the parcel video
 */
interface VideoService {

    @Multipart
    @PUT("enterprise-video-api/v1/videos/{referenceId}")
    fun uploadVideo(@Path("referenceId") id: String, @Part videoData: MultipartBody.Part): Completable

    /**
     * Retrofit omits a null query parameter, so leaving telephone out queries by barcode alone.
     */
    @GET("enterprise-video-api/v1/videos")
    fun getVideosAndValidation(@Query("barcode")  barcode:String, @Query("telephone") telephone:String? = null): Single<ParcelVideoValidationTemplate>
}

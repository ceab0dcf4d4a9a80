/*
 * Registers itself with ApiModule on first access and lazily creates Retrofit services from its
 * three lateinit Retrofit properties. Each service is built on its first read, so the Retrofit it
 * uses must be assigned before then or the lateinit access throws.
 */
package com.elderex.tracking.arch

import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.data.api.VideoService
import com.elderex.tracking.data.api.ParcelService
import com.elderex.tracking.data.api.TextService

import retrofit2.Retrofit

internal object TrackingApiModule: ApiModule.NetModule {
    override lateinit var noAuthRetrofit: Retrofit
    override lateinit var retrofit: Retrofit
    override lateinit var retrofitWithApiKey: Retrofit

    init {
        ApiModule.register(this)
    }

    val parcelService: ParcelService by lazy {
        retrofit.create(ParcelService::class.java)
    }
    /**
     * The guest and no-auth variants use the API-key Retrofit instead of the authenticated one.
     */
    val parcelServiceGuest: ParcelService by lazy {
        retrofitWithApiKey.create(ParcelService::class.java)
    }
    val videoService: VideoService by lazy {
        retrofit.create(VideoService::class.java)
    }
    val videoServiceNoAuth: VideoService by lazy {
        retrofitWithApiKey.create(VideoService::class.java)
    }

    internal val textService: TextService by lazy {
        noAuthRetrofit.create(TextService::class.java)
    }
}

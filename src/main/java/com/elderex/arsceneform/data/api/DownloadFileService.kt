/*
 * Streams the file at a URL supplied per call, emitting the whole Retrofit response once.
 */
package com.elderex.arsceneform.data.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadFileService {

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Single<Response<ResponseBody>>
}

/*
 * Downloads a return label PDF from a full URL; @Streaming leaves the body unbuffered for the
 * caller to read.
 */
package com.elderex.returns.data.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ReturnLabelService {

    @Streaming
    @GET
    fun downloadLabelPdf(@Url url: String): Single<ResponseBody>
}

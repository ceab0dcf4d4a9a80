/*
 * Retrofit call that fetches a label PDF from a caller-supplied URL as a streamed raw body.
 */
package com.elderex.qr_label.data.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface LabelService {

    @GET
    @Streaming
    fun downloadLabelPdf(
        @Url downloadPdfUrl: String
    ): Single<ResponseBody>

}

/*
 * Retrofit source for payment exceptions; the absolute URL overrides the configured base URL.
 */
package com.elderex.sending.data.api

import com.elderex.sending.data.templates.PaymentExceptionListResponse

import io.reactivex.Single

import retrofit2.http.GET

interface CmsService {
    @GET("https://cms.example/sending/payment.json")
    fun getPaymentExceptions(): Single<PaymentExceptionListResponse>
}

package com.elderex.payment.data.api

import com.elderex.payment.data.models.Card
import com.elderex.payment.data.models.CardToken
import com.elderex.payment.data.models.PaymentKey
import com.elderex.payment.data.models.ServerJwt
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The key calls go to the order API (the API base URL); tokenization goes to the card tokeniser's
 * host (PaymentApiModule.tokenService).
 */
interface PaymentService {

    /**
     * The fixed Origin header is sent only on the two calls to the order API, not on the
     * tokenization call.
     */
    @Headers("Origin: https://www.parcels-web.example")
    @GET("customer-order-api/v1/payments/flex/key")
    fun generatePaymentKey(): Single<PaymentKey>

    /**
     * The card goes straight to the tokenization host and is sent without the Origin header.
     */
    @POST("flex/v1/tokens")
    fun generateCardToken(@Body card: Card): Single<CardToken>

    @Headers("Origin: https://www.parcels-web.example")
    @GET("customer-order-api/v1/payments/api/key")
    fun getServerJWT(): Single<ServerJwt>
}

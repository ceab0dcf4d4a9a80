package com.elderex.sending.data.api

import com.elderex.sending.data.models.Card
import com.elderex.sending.data.models.CardToken
import com.elderex.sending.data.models.PaymentKey

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Endpoint definitions for card payment.
 */
interface PaymentService {

    /**
     * Generate a token to use to pay for an order.
     *
     * @param card The card object containing values so the correct token can be generated from
     * Cybersource to represent their card data without storing it.
     *
     * @return The token to use in place of the real card details in a checkout request.
     */
    @POST("https://api.cybersource.com/flex/v1/tokens")
    fun generateCardToken(@Body card: Card): Single<CardToken>

    /**
     * Generate an API key to use for requesting card tokens from Cybersource.
     *
     * @return A key used to get the correct token from Cybersource.
     */
    @Headers("Origin: https://parcels.example")
    @GET("https://api.parcels.example/enterprise-order-api/v1/payments/flex/key")
    fun generatePaymentKey(): Single<PaymentKey>
}

/*
 * Declares the Retrofit quote endpoints: postcode validation, and creating or updating a customer
 * quote, each as a Single that runs when subscribed.
 */
package com.elderex.sending.data.api

import com.elderex.sending.data.templates.CustomerQuoteRequest
import com.elderex.sending.data.templates.CustomerQuoteResponse
import com.elderex.sending.data.templates.QuoteRequest
import com.elderex.sending.data.templates.ValidatePostcodeTemplate

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface QuoteService {
    /**
     * The postcode is placed in the URL path as given, so the caller decides its formatting.
     */
    @GET("customer-order-api/v1/validate-postcode/{postcode}")
    fun validatePostcode(@Path("postcode") postcode: String): Single<ValidatePostcodeTemplate>

    @POST("customer-order-api/v1/quotes")
    fun createCustomerQuote(@Body quoteRequest: QuoteRequest): Single<CustomerQuoteResponse>

    /**
     * Updating uses a different request type than creation and targets the quote by id in the
     * path.
     */
    @PUT("customer-order-api/v1/quotes/{id}")
    fun updateCustomerQuote(@Body quoteRequest: CustomerQuoteRequest, @Path("id") id: String): Single<CustomerQuoteResponse>
}

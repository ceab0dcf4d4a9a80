/*
 * Declares the Retrofit endpoints of the returns flow: quoting, reasons, parcel contents lookup,
 * reference validation and order creation. Each call returns a Single that emits one parsed
 * response or an error. Nothing here picks a thread, so subscribers choose schedulers.
 */
package com.elderex.returns.data.api

import com.elderex.hercules.data.model.ClientValidationResponse
import com.elderex.hercules.data.model.ContentsReturnDetails
import com.elderex.hercules.data.model.OrderNumberValidation
import com.elderex.hercules.data.model.ParcelContents
import com.elderex.hercules.data.model.ReturnDetails
import com.elderex.hercules.data.model.ReturnsOrderRequestBody
import com.elderex.returns.data.model.Quote
import com.elderex.returns.data.model.QuoteRequestBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ReturnsService {

    /**
     * Retrofit leaves a null clientId or childClientId out of the query string rather than sending
     * it empty.
     */
    @POST("/enterprise-returns-api/v1/returns/quote")
    fun getQuote(
        @Query("clientId") clientId: Int?,
        @Query("childClientId") childClientId: Int?
    ): Single<Quote>

    /**
     * Sends the body with PUT to the quote named by quoteId and returns the Quote the server sends
     * back.
     */
    @PUT("/enterprise-returns-api/v1/returns/quote/{quoteId}")
    fun updateQuote(
        @Path("quoteId") quoteId: String,
        @Body quoteRequestBody: QuoteRequestBody
    ): Single<Quote>

    @GET("/enterprise-returns-api/v1/reasons")
    fun getReturnReasons(): Single<List<String>>

    /**
     * This method and the next hit the same path and differ only in the lookup key: accountRef
     * here, ref1 below.
     */
    @GET("/enterprise-returns-api/v1/contents")
    fun getParcelContentsAccountReference(
        @Query("clientId") clientId: String,
        @Query("childClientId") childClientId: String,
        @Query("email") email: String,
        @Query("accountRef") accountRef: String
    ): Single<ParcelContents>

    @GET("/enterprise-returns-api/v1/contents")
    fun getParcelContentsOrderReference(
        @Query("clientId") clientId: String,
        @Query("childClientId") childClientId: String,
        @Query("email") email: String,
        @Query("ref1") ref1: String
    ): Single<ParcelContents>

    /**
     * The two validate methods also share one path; this one passes the reference under ref1, the
     * next under accountRef.
     */
    @GET("/enterprise-returns-api/v1/contents/account/validate")
    fun getValidateOrderReference(
        @Query("clientId") clientId: String,
        @Query("childClientId") childClientId: String,
        @Query("email") email: String,
        @Query("ref1") ref: String
    ): Single<ClientValidationResponse>

    @GET("/enterprise-returns-api/v1/contents/account/validate")
    fun getValidateAccountReference(
        @Query("clientId") clientId: String,
        @Query("childClientId") childClientId: String,
        @Query("email") email: String,
        @Query("accountRef") accountRef: String
    ): Single<ClientValidationResponse>

    @POST("/enterprise-returns-api/v1/order")
    fun postReturnOrder(@Body returnsRequest: ReturnsOrderRequestBody): Single<ReturnDetails>

    /**
     * Carries the order id in the path as well as sending the full request body.
     */
    @POST("/enterprise-returns-api/v1/order/{orderId}/complete")
    fun postReturnOrderValidate(
        @Path("orderId") orderId: String,
        @Body returnsRequest: ReturnsOrderRequestBody
    ): Single<ReturnDetails>

    @POST("/enterprise-returns-api/v1/contents-return/create")
    fun postReturnOrderWITB(@Body returnsRequest: ContentsReturnDetails): Single<ReturnDetails>

    /**
     * Unlike the contents calls, the client ids here are non-null Ints, so both are always sent.
     */
    @GET("/enterprise-returns-api/v1/validation")
    fun validateOrderNumber(
        @Query("clientId") clientId: Int,
        @Query("childClientId") childClientId: Int,
        @Query("reference") orderReference: String
    ): Single<OrderNumberValidation>
}

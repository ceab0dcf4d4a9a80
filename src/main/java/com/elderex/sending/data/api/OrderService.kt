/*
 * Declares the Retrofit order endpoints: creating an order with payment, authorising a payment,
 * reading one order, listing safe places, and paging through order items.
 */
package com.elderex.sending.data.api

import com.elderex.sending.data.templates.OrderItemTemplate
import com.elderex.sending.data.templates.OrderItemsResponse
import com.elderex.sending.data.templates.OrderPayment
import com.elderex.sending.data.templates.OrderRequest
import com.elderex.sending.data.templates.OrderRequest3ds2
import com.elderex.sending.data.templates.SafePlacesTemplate

import io.reactivex.Single

import org.joda.time.DateTime

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderService {
    /**
     * Both create methods post to the same path and differ only in the request body type they
     * serialise.
     */
    @POST("customer-order-api/v1/orders")
    fun createOrderPayment(@Body orderRequest: OrderRequest): Single<OrderPayment>

    @POST("customer-order-api/v1/orders")
    fun createOrderPayment3ds2(@Body orderRequest: OrderRequest3ds2): Single<OrderPayment>

    /**
     * The order id goes in the query string while the 3DS2 request body is reused for
     * authorisation.
     */
    @POST("customer-order-api/v1/orders/authorize")
    fun paymentAuthorise(@Query("orderId") id: String, @Body orderRequest: OrderRequest3ds2): Single<OrderPayment>

    @GET("customer-order-api/v1/orders/{id}")
    fun getOrder(@Path("id") id: String): Single<OrderItemTemplate>

    @GET("customer-order-api/v1/safe-places")
    fun getSafePlaces(@Query("type") type: String): Single<SafePlacesTemplate>

    /**
     * Returns a Call rather than a Single, so the caller executes or enqueues it; the defaults ask
     * for ten items sorted by DATE with status IN_TRANSIT, and fromDate is evaluated on each call
     * as two weeks before now, formatted yyyy-MM-dd.
     */
    @GET("customer-order-api/v1/orderItems")
    fun getOrderItems(@Query("startPage") page: Int, @Query("pageSize") pageSize: Int = 10, @Query("sort") sort: String = "DATE", @Query("statusList") status: String = "IN_TRANSIT", @Query("fromDate") fromDate: String = DateTime.now().minusWeeks(2).toString("yyyy-MM-dd")): Call<OrderItemsResponse>
}

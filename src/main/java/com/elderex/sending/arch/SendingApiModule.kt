/*
 * Holds the Retrofit clients for the sending feature and lazily builds its four API service
 * proxies from them, registering itself with ApiModule the first time the object is touched.
 */
package com.elderex.sending.arch

import com.elderex.hercules.arch.ApiModule
import com.elderex.sending.data.api.AddressService
import com.elderex.sending.data.api.CmsService
import com.elderex.sending.data.api.OrderService
import com.elderex.sending.data.api.QuoteService
import retrofit2.Retrofit

object SendingApiModule : ApiModule.NetModule {
    /**
     * Must be assigned before any service below is first read, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var retrofit: Retrofit
    override lateinit var retrofitWithApiKey: Retrofit
    override lateinit var noAuthRetrofit: Retrofit

    internal val quoteService: QuoteService by lazy { retrofit.create(QuoteService::class.java) }
    internal val orderService: OrderService by lazy { retrofit.create(OrderService::class.java) }
    internal val addressService: AddressService by lazy { retrofit.create(AddressService::class.java) }
    /**
     * Built from the no-auth client, unlike the other three services.
     */
    internal val cmsService: CmsService by lazy { noAuthRetrofit.create(CmsService::class.java) }

    init {
        ApiModule.register(this)
    }
}

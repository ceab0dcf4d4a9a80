/*
 * Holds the Retrofit clients for the address API and builds AddressService lazily from the default
 * client.
 */
package com.elderex.address.arch

import com.elderex.address.api.AddressService
import com.elderex.hercules.arch.ApiModule
import retrofit2.Retrofit

object AddressApiModule : ApiModule.NetModule {
    init {
        ApiModule.register(this)
    }

    override lateinit var retrofit: Retrofit
    override lateinit var noAuthRetrofit: Retrofit
    override lateinit var retrofitWithApiKey: Retrofit

    /**
     * retrofit must be assigned before the first read, or lateinit throws.
     */
    internal val addressService: AddressService by lazy {
        retrofit.create(AddressService::class.java)
    }
}

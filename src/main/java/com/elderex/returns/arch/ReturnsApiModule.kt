/*
 * Holds the Retrofit instances for the returns feature and lazily creates its API service
 * interfaces from them. The object registers itself with ApiModule on first access.
 */
package com.elderex.returns.arch

import com.elderex.hercules.arch.ApiModule
import com.elderex.returns.data.api.CollectionsService
import com.elderex.returns.data.api.RetailersService
import com.elderex.returns.data.api.ReturnLabelService
import com.elderex.returns.data.api.ReturnsService
import retrofit2.Retrofit

object ReturnsApiModule : ApiModule.NetModule {

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException, so
     * they must be set before any service below is first read.
     */
    override lateinit var noAuthRetrofit: Retrofit
    override lateinit var retrofit: Retrofit
    override lateinit var retrofitWithApiKey: Retrofit

    init { ApiModule.register(this) }


    /**
     * Each service is built once from whatever Retrofit is set at its first read, and later
     * reassignment does not replace it.
     */
    internal val retailerService by lazy {
        retrofit.create(RetailersService::class.java)
    }

    internal val returnsService by lazy {
        retrofit.create(ReturnsService::class.java)
    }

    internal val returnsLabelService by lazy {
        retrofit.create(ReturnLabelService::class.java)
    }

    /**
     * This uses the same RetailersService interface as retailerService, but it is built on
     * noAuthRetrofit.
     */
    internal val retailerNoAuthService by lazy {
        noAuthRetrofit.create(RetailersService::class.java)
    }

    internal val collectionsService by lazy {
        retrofit.create(CollectionsService::class.java)
    }

}

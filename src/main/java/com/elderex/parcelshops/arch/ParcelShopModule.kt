/*
 * Supplies a lazily built parcel shop manager whose Retrofit service comes from a private network
 * module registered with ApiModule on first access.
 */
package com.elderex.parcelshops.arch

import com.elderex.hercules.arch.ApiModule
import com.elderex.parcelshops.data.managers.ParcelShopManagerImpl
import com.elderex.parcelshops.data.service.ParcelShopService
import retrofit2.Retrofit

object ParcelShopModule {
    val parcelShopManager by lazy { ParcelShopManagerImpl(ParcelShopApiModule.parcelShopService) }

    private object ParcelShopApiModule : ApiModule.NetModule {
        override lateinit var retrofit: Retrofit
        override lateinit var noAuthRetrofit: Retrofit
        override lateinit var retrofitWithApiKey: Retrofit

        init {
            ApiModule.register(this)
        }

        /**
         * Throws if retrofit is still unassigned when first read; later reads reuse the created
         * service.
         */
        val parcelShopService by lazy { retrofit.create(ParcelShopService::class.java) }
    }
}

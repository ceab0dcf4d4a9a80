/*
 * Registers this holder of Retrofit instances with ApiModule and lazily creates PaymentService
 * clients from them. The lateinit Retrofit fields are assigned elsewhere, and they must be set
 * before paymentService is first read.
 */
package com.elderex.payment.arch

import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.data.model.AppModule
import com.elderex.payment.R
import com.elderex.payment.data.api.PaymentService
import retrofit2.Retrofit

object PaymentApiModule : ApiModule.NetModule {

    override lateinit var retrofit: Retrofit

    override lateinit var retrofitWithApiKey: Retrofit

    override lateinit var noAuthRetrofit: Retrofit

    init {
        ApiModule.register(this)
    }

    /**
     * Built on first access; if retrofit is still unassigned, the lateinit read throws.
     */
    internal val paymentService by lazy {
        retrofit.create(PaymentService::class.java)
    }

    /**
     * The card tokeniser lives on its own host, so it gets its own Retrofit.
     */
    internal val tokenService: PaymentService by lazy {
        ApiModule.buildRetrofit(AppModule.application.getString(R.string.card_tokeniser_base_url))
            .create(PaymentService::class.java)
    }
}

/*
 * Registers itself with ApiModule on first access and exposes a lazily built label service and
 * label manager that use its Retrofit fields.
 */
package com.elderex.qr_label.arch

import com.elderex.hercules.arch.ApiModule
import com.elderex.qr_label.data.api.LabelService
import com.elderex.qr_label.data.managers.LabelManagerImpl
import retrofit2.Retrofit

object QrLabelDataModule: ApiModule.NetModule {

    init {
        ApiModule.register(this)
    }

    override lateinit var noAuthRetrofit: Retrofit
    override lateinit var retrofit: Retrofit
    override lateinit var retrofitWithApiKey: Retrofit

    /**
     * Built on first read, so retrofit must already be assigned by then, or reading the lateinit
     * property throws.
     */
    internal val labelService by lazy {
        retrofit.create(LabelService::class.java)
    }

    val labelManager by lazy {
        LabelManagerImpl()
    }

}

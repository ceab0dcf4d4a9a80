/*
 * Registers with ApiModule on first access and builds a download service from the Retrofit
 * instances it is given.
 */
package com.elderex.arsceneform.arch

import com.elderex.arsceneform.data.api.DownloadFileService
import com.elderex.hercules.arch.ApiModule
import retrofit2.Retrofit

object PlayApiModule : ApiModule.NetModule {

  init {
    ApiModule.register(this)
  }

  override lateinit var retrofit: Retrofit

  override lateinit var retrofitWithApiKey: Retrofit

  override lateinit var noAuthRetrofit: Retrofit

  /**
   * Built on first read, so noAuthRetrofit must already be assigned or the lateinit access throws.
   */
  internal val downloadFileService : DownloadFileService by lazy {
    noAuthRetrofit.create(DownloadFileService::class.java)
  }

}

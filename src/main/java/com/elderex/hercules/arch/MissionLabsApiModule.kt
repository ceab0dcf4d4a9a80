package com.elderex.hercules.arch

import com.elderex.hercules.R
import com.elderex.hercules.data.api.MissionLabsServices
import com.elderex.hercules.data.model.AppModule

/**
 * The push-registration service lives on its own base URL, so it gets its own Retrofit.
 */
object MissionLabsApiModule {
    val missionLabsServices: MissionLabsServices by lazy {
        // Goes through buildRetrofit, so it also gets the content-host rewrite, but it has no
        // token or API key interceptor.
        ApiModule.buildRetrofit(AppModule.application.getString(R.string.missionlabs_base_url))
            .create(MissionLabsServices::class.java)
    }
}

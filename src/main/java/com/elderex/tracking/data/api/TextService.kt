/*
 * Fetches the stage text list from a fixed absolute URL, which takes the place of any Retrofit
 * base URL.
 */
package com.elderex.tracking.data.api

import com.elderex.hercules.data.templates.StageTextTemplate
import io.reactivex.Single
import retrofit2.http.GET

interface TextService {

    @GET("https://www.parcel-tracking.example/tracking/tracking-stages.json")
    fun getStageData(): Single<List<StageTextTemplate>>

}

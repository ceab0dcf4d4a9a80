package com.elderex.hercules.data.api

import com.elderex.hercules.data.templates.ContextualHelpResponse
import io.reactivex.Single
import retrofit2.http.GET

/**
 * Returns help service for loading contextual help
 */
interface ReturnsHelpService {

    /**
     * Returns contextual help template
     */
    @GET("https://support.example/app/answers/list/kw/RETURN/page/1")
    fun getReturnsHelpData(): Single<ContextualHelpResponse>
}

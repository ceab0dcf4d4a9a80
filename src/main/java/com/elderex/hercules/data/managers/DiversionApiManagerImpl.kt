/*
 * Fetches the safe-place option lists for diversions and for returns from one shared safe-place
 * service. Each call returns the service's Single directly, with no caching.
 */
package com.elderex.hercules.data.managers

import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.data.api.DiversionSafePlaceService
import com.elderex.hercules.data.managers.contracts.DiversionApiManager
import com.elderex.hercules.data.templates.DiversionsSafePlacesTemplate
import com.elderex.hercules.data.templates.ReturnsSafePlacesTemplate
import io.reactivex.Single

class DiversionApiManagerImpl : DiversionApiManager {

    private val safePlaceService: DiversionSafePlaceService

    /**
     * Defaults to ApiModule's diversions safe-place service, and a test can inject a different
     * one.
     */
    constructor(safePlaceService: DiversionSafePlaceService = ApiModule.diversionsSafePlaceService) {
        this.safePlaceService = safePlaceService
    }

    override fun getDiversionSafePlaces(): Single<DiversionsSafePlacesTemplate> =
            safePlaceService.getDiversionsSafePlaces()

    /**
     * Uses the same service instance as the diversions call, but a separate endpoint method.
     */
    override fun getReturnsSafePlaces(): Single<ReturnsSafePlacesTemplate> =
        safePlaceService.getReturnsSafePlaces()
}

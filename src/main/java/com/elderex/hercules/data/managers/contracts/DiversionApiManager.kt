package com.elderex.hercules.data.managers.contracts

import com.elderex.hercules.data.templates.DiversionsSafePlacesTemplate
import com.elderex.hercules.data.templates.ReturnsSafePlacesTemplate

import io.reactivex.Single

interface DiversionApiManager {
    /**
     * Exposed as properties, each Single describing its own request.
     */
    val returnsSafePlaces: Single<ReturnsSafePlacesTemplate>
    val diversionSafePlaces: Single<DiversionsSafePlacesTemplate>
}

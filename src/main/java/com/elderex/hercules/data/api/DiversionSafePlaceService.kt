package com.elderex.hercules.data.api

import com.elderex.hercules.data.templates.DiversionsSafePlacesTemplate
import com.elderex.hercules.data.templates.ReturnsSafePlacesTemplate
import io.reactivex.Single
import retrofit2.http.GET

/**
 * DiversionSafePlaceService service for getting the configuration that allows a customer to send a parcel to a
 * "safe place".
 */
interface DiversionSafePlaceService {

    /**
     * Loads default instructions for Diversion safe places.
     */
    @GET("/enterprise-tracking-api/v1/diversions/safe-places")
    fun getDiversionsSafePlaces(): Single<DiversionsSafePlacesTemplate>

    /**
     * Loads default instructions for return safe places.
     */
    @GET("/customer-order-api/v1/safe-places?type=COLLECTION")
    fun getReturnsSafePlaces(): Single<ReturnsSafePlacesTemplate>
}

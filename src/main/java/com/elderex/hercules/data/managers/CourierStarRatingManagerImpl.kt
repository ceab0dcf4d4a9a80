/*
 * Sends courier star-rating requests to a rating service chosen per call from the user's login
 * state: preset lookups, customer ratings, incident reports and detail lookups. Each public method
 * calls ratingApi() afresh, so a login or logout between calls changes which service the next
 * request goes to. No state is cached between calls apart from the injected services and the user
 * manager.
 */
package com.elderex.hercules.data.managers

import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.api.CourierStarRatingService
import com.elderex.hercules.data.managers.contracts.CourierStarRatingApiManager
import com.elderex.hercules.data.managers.contracts.UserManager
import com.elderex.hercules.data.model.CourierRatingDetails
import com.elderex.hercules.data.model.CourierStarRatingCustomerRating
import com.elderex.hercules.data.model.CourierStarRatingIncident
import com.elderex.hercules.data.model.CourierStarRatingPresets
import io.reactivex.Single
import retrofit2.Response

class CourierStarRatingManagerImpl : CourierStarRatingApiManager {
    private val courierStarRatingService: CourierStarRatingService
    private val courierStarRatingServiceNoAuth: CourierStarRatingService
    /**
     * Every request goes here whenever userManager reports that no one is logged in.
     */
    private val courierStarRatingServiceGuest: CourierStarRatingService
    private val userManager: UserManager

    /**
     * The defaults pull all three services from ApiModule and the user manager from DataModule, so
     * tests can replace any of them.
     */
    constructor(courierStarRatingService: CourierStarRatingService = ApiModule.courierStarRatingService,
                courierStarRatingServiceNoAuth : CourierStarRatingService = ApiModule.courierStarRatingServiceNoAuth,
                courierStarRatingServiceGuest : CourierStarRatingService = ApiModule.courierStarRatingServiceGuest,
                userManager : UserManager = DataModule.userManager) {
        this.courierStarRatingService = courierStarRatingService
        this.courierStarRatingServiceNoAuth = courierStarRatingServiceNoAuth
        this.courierStarRatingServiceGuest = courierStarRatingServiceGuest
        this.userManager = userManager
    }

    // Logged-in users use the authenticated service, everyone else the guest one
    private fun ratingApi(): CourierStarRatingService =
        if (userManager.isLoggedIn()) courierStarRatingService else courierStarRatingServiceGuest

    /**
     * The two client ids and the chosen rating value are forwarded unchanged to the presets
     * endpoint.
     */
    override fun getPresets(clientId: Int, childClientId: Int, rating: Int): Single<CourierStarRatingPresets> =
        ratingApi().presets(clientId, childClientId, rating)

    /**
     * The result is the raw Retrofit Response, so an HTTP error status does not fail the Single.
     * Callers must check isSuccessful themselves, unlike AccountManagerImpl, which converts
     * failures into errors.
     */
    override fun setCustomerRating(customerRating: CourierStarRatingCustomerRating): Single<Response<Void>> =
        ratingApi().customerRating(customerRating)

    /**
     * Like setCustomerRating, this returns the raw Response, so callers must check its status.
     */
    override fun sendCourierIncident(incident: CourierStarRatingIncident): Single<Response<Void>> =
        ratingApi().incidentCourierRating(incident)

    /**
     * All four identifying values are forwarded unchanged to getDetails, with no validation here.
     */
    override fun getCourierDetails(
        id: String,
        urn: String,
        postCode: String,
        passKey: String
    ): Single<CourierRatingDetails> = ratingApi().getDetails(id, urn, postCode, passKey)
}

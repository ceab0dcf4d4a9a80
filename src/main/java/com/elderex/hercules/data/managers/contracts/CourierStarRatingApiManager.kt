/*
 * Declares the courier rating calls: fetching courier details from identifiers and a pass key,
 * loading presets for a client, child client and rating, and sending a rating or an incident.
 */
package com.elderex.hercules.data.managers.contracts

import com.elderex.hercules.data.model.CourierRatingDetails
import com.elderex.hercules.data.model.CourierStarRatingCustomerRating
import com.elderex.hercules.data.model.CourierStarRatingIncident
import com.elderex.hercules.data.model.CourierStarRatingPresets

import io.reactivex.Single

import retrofit2.Response

interface CourierStarRatingApiManager{
    fun getCourierDetails(id: String, urn: String, postCode: String, passKey: String): Single<CourierRatingDetails>
    fun getPresets(clientId: Int, childClientId: Int, rating :  Int) : Single<CourierStarRatingPresets>
    /**
     * Both send methods return the raw Retrofit Response with no body, so callers read success
     * from its status.
     */
    fun setCustomerRating(customerRating : CourierStarRatingCustomerRating) : Single<Response<Void>>
    fun sendCourierIncident(incident: CourierStarRatingIncident) : Single<Response<Void>>
}

package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * CourierStarRatingIncident
 *
 * Details of the incident to be created with the given contact information.
 */
data class CourierStarRatingIncident(
    @SerializedName("subject") val subject: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("contact") val contact: ContactIncident,
    @SerializedName("uniqueId") val uniqueId: String?,
    @SerializedName("postcode") val postcode: String?,
    @SerializedName("passkey") val passkey: String?
) : Serializable

package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * CourierStarRatingCustomerRating
 *
 * Rating details from the customer.
 */
data class CourierStarRatingCustomerRating(
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("courierId") val courierId: String? = null,
    @SerializedName("passkey") val passkey: String? = null,
    @SerializedName("postcode") val postcode: String? = null,
    @SerializedName("presetCommentIds") val presetCommentIds: List<Int>? = null,
    @SerializedName("rating") val rating: Int? = null,
    @SerializedName("uniqueId") val uniqueId: String? = null
) : Serializable

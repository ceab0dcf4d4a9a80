package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * CourierRatingDetails
 *
 * Rating state for a courier and information about their depot.
 */
data class CourierRatingDetails(
    @SerializedName("ratingAlreadySubmitted") var ratingAlreadySubmitted: Boolean? = null,
    @SerializedName("longResponseTime") var longResponseTime: Boolean? = null,
    @SerializedName("depot") var depot: DepotCourier
) : Serializable

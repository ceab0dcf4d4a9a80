package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName
import com.elderex.hercules.data.templates.ClientTemplate

import java.io.Serializable

/**
 * CourierStarRatingSender
 *
 * Information to tell the customer who the consignment is from.
 */
data class CourierStarRatingSender(
    @SerializedName("client") var client: ClientTemplate? = null,
    @SerializedName("displayName") var displayName: String? = null
) : Serializable

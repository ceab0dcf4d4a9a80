package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * DepotCourier
 *
 * Information about the depot that the courier operates from.
 */
data class DepotCourier(
    @SerializedName("depotId") var depotId: String? = null,
    @SerializedName("depotName") var depotName: String? = null
) : Serializable

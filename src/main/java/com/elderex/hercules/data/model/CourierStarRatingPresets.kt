package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * CourierStarRatingPresets
 *
 * List of Preset Comments
 */
data class CourierStarRatingPresets(
    @SerializedName("presetComments") var presetComments: List<CourierStarRatingPreset>? = null
) : Serializable

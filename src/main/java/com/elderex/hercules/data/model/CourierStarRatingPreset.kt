package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
* CourierStarRatingPreset
*
* A preset comment the customer can pick when rating the courier.
*/
data class CourierStarRatingPreset(
    @SerializedName("description") val description: String?,
    @SerializedName("displayOrder") val displayOrder: Int?,
    @SerializedName("graphic") val graphic: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("presetCommentTypeId") val presetCommentTypeId: Int?,
    @SerializedName("allowIncidentCreation") val allowIncidentCreation: Boolean?,
    @SerializedName("commentCode") val commentCode: String?
) : Serializable

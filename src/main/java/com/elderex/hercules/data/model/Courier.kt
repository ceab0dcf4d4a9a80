/*
 * Serializable courier profile mapped by Gson, with every field nullable and defaulting to null.
 * Likes, serviceLength and surname are private, leaving displayName, forename, id, photoUrl and
 * rating readable by other code.
 */
package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Courier(
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("forename")
    val forename: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("likes")
    private val likes: List<Any?>? = null,
    @SerializedName("photoUrl")
    val photoUrl: String? = null,
    @SerializedName("rating")
    val rating: Float? = null,
    @SerializedName("serviceLength")
    private val serviceLength: ServiceLength? = null,
    @SerializedName("surname")
    private val surname: String? = null,
) : Serializable

/*
 * Serializable contact details for an incident, mapped by Gson; all four fields are private and
 * default to null, so other code cannot read them directly.
 */
package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ContactIncident(
    @SerializedName("firstName")
    private val firstName: String? = null,
    @SerializedName("lastName")
    private val lastName: String? = null,
    @SerializedName("email")
    private val email: String? = null,
    @SerializedName("phone")
    private val phone: String? = null,
)  : Serializable

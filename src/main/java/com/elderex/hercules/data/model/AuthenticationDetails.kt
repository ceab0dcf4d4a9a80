/*
 * Serializable authentication response mapped by Gson, with every field defaulting to null;
 * accessToken and actionUrl are private, so only payload and transactionId are readable outside.
 */
package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AuthenticationDetails(
    @SerializedName("accessToken")
    private val accessToken: String? = null,
    @SerializedName("actionUrl")
    private val actionUrl: String? = null,
    @SerializedName("payload")
    val payload: String? = null,
    @SerializedName("transactionId")
    val transactionId: String? = null,
) : Serializable

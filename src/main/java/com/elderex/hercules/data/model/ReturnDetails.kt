/*
 * Maps a return order record from JSON with Gson, each property bound to its same-named key. Every
 * parameter defaults to null, so keys missing from the JSON leave their fields null.
 */
package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Money is kept as whole pence in Int, with VAT held apart from the VAT-exclusive total.
 */
data class ReturnDetails(
    @SerializedName("createdDate") val createdDate: String? = null,
    @SerializedName("customerId") val customerId: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("labelDetails") val labelDetails: ReturnsLabelDetails? = null,
    @SerializedName("orderItems") val orderItems: List<ReturnsOrderItems>? = null,
    @SerializedName("orderStatus") val orderStatus: String? = null,
    @SerializedName("paidDate") val paidDate: String? = null,
    @SerializedName("redirectUrl") val redirectUrl: String? = null,
    @SerializedName("totalPriceExcludingVatPence") val totalPriceExcludingVatPence: Int? = null,
    @SerializedName("totalVatPence") val totalVatPence: Int? = null,
    @SerializedName("authenticationDetails") val authenticationDetails: AuthenticationDetails? = null
) : Serializable

/*
 * Holds one payment failure, with Gson reading the JSON fields reasonCode and subTitle into code
 * and description.
 */
package com.elderex.sending.data.templates

import com.google.gson.annotations.SerializedName

data class PaymentExceptionResponse(
    @SerializedName("reasonCode")
    val code: String,
    val title : String,
    @SerializedName("subTitle")
    val description: String
)

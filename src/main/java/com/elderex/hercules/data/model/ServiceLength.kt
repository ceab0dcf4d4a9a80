/*
 * Holds nullable month and year values, which Gson reads from the JSON keys month and year.
 */
package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceLength(
    @SerializedName("month")
    private var month : Int?,
    @SerializedName("year")
    private var year : Int?
) : Serializable

/*
 * Carries a return label's PDF link, QR image, reference code and optional barcode, which Gson
 * maps from JSON keys.
 */
package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReturnsLabelDetails(
    @SerializedName("pdfUrl") val pdfUrl: String,
    @SerializedName("qrImage") val qrCode: String,
    @SerializedName("referenceCode") val referenceCode: String,
    @SerializedName("barcode") var barcode: String?
) : Serializable

/*
 * Serializable so it can travel as an intent extra; @Keep retains it.
 */
package com.elderex.qr_label.data.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QrLabel(
    val pdfLabelUrl: String,
    val qrCodeImage: String,
    val qrCodeRef: String
): Serializable

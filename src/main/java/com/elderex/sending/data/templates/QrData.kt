/*
 * Groups a reference code with a QR image and URL, each nullable.
 */
package com.elderex.sending.data.templates

data class QrData(
    val referenceCode: String?,
    val qrImage: String?,
    val qrImageUrl: String?
)

/*
 * Describes whether a label is available, with its print URL, reference code and QR image or data
 * forms.
 */
package com.elderex.sending.data.templates

data class PrintLabel(
    val available: Boolean?,
    val printLabelURL: String?,
    val referenceCode: String?,
    val qrImage: String?,
    val qrImageUrl: String?,
    val qrData: List<QrData>?
)

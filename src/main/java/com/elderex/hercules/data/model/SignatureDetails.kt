/*
 * Bundles a signature bitmap with an optional name and address.
 */
package com.elderex.hercules.data.model

import android.graphics.Bitmap

data class SignatureDetails(
    val name : String?,
    private val address : String?,
    val bitmap: Bitmap,
)

/*
 * Holds what a parsed deep link yields; barcode has no default, and links without a parcel carry
 * an empty one. rating parses stars and caps it, so "7" gives 5.0 and "3.5" stays 3.5.
 */
package com.elderex.baseapp.utils.deeplink

import java.io.Serializable
import kotlin.math.min

data class DeepLinkData(
    val type: DeepLinkType = DeepLinkType.None,
    val barcode: String,
    val urn: String? = null,
    val postCode: String? = null,
    val phoneNumber: String? = null,
    val passKey: String? = null,
    val stars: String? = null,
    val send: DeepLinkSend? = null
) : Serializable {
    // Star rating capped at 5
    val rating: Float?
        get() = stars?.let { min(it.toFloat(), 5f) }

    companion object
}

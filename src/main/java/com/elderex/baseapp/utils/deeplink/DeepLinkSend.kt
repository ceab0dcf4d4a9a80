/*
 * Holds the send-a-parcel fields read from a link, each null when absent.
 */
package com.elderex.baseapp.utils.deeplink

import java.io.Serializable

data class DeepLinkSend(
    val from: String? = null,
    val to: String? = null,
    val weightBand: String? = null
) : Serializable

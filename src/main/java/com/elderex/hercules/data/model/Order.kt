/*
 * Serializable order record whose barcode, network flag and return id stay private; only reason is
 * readable.
 */
package com.elderex.hercules.data.model

import java.io.Serializable

data class Order(
        private val barcode: String? = null,
        private val inNetwork: Boolean? = null,
        val reason: String? = null,
        private val returnOrderId: Int? = null) : Serializable

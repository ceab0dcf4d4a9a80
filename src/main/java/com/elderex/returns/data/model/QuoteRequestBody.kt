/*
 * Carries a quote request. Only speedOfService and channel default to non-null values, so a
 * no-argument instance still sets those two.
 */
package com.elderex.returns.data.model

import androidx.annotation.Keep

@Keep
data class QuoteRequestBody(
    private val networkEntryMethod: String? = null,
    private val speedOfService: String = "Standard",
    private val sizeBand: String? = null,
    private val channel: String = "Android",
    private val collectionDetails: QuoteCollectionDetails? = null,
    private val selectedAddons: List<String>? = null
)

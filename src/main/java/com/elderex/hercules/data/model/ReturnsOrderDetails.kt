/*
 * Bundles the customer email, returns reference, reason and collection details of a returns order.
 */
package com.elderex.hercules.data.model

data class ReturnsOrderDetails(
    private val customerEmail: String?,
    private val returnsReference: String?,
    private val reason: String?,
    private val collectionDetails: ReturnsOrderCollectionDetails?
)

/*
 * Top-level body of a returns order: quote id, return details and billing data.
 */
package com.elderex.hercules.data.model

data class ReturnsOrderRequestBody(
    private val quoteId: String?,
    private val returnDetails: ReturnsOrderDetails?,
    private val billingInformation: ReturnsOrderBillingInformation?
)

/*
 * Carries a quote: its id, total price, status and expiry, orderable and safe-place flags, an
 * optional video reference, and its products.
 */
package com.elderex.sending.data.templates

data class QuoteResponse(
    val id: String,
    val orderable: Boolean,
    val totalPrice: String,
    val quoteStatus: String,
    val videoReference: String?,
    val allowSafePlace: Boolean,
    val expiryDate: String,
    val products: List<ProductResponse>
)

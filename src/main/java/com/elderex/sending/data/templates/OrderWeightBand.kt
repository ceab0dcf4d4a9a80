/*
 * Holds a named weight band, with optional gram bounds and label display text.
 */
package com.elderex.sending.data.templates

data class OrderWeightBand(
    val name: String?,
    val minimumWeightGrams: Int?,
    val maximumWeightGrams: Int?,
    val labelDisplayWeight: String?
)

/*
 * Pairs an optional cover id with its maximum cover value in pence.
 */
package com.elderex.sending.data.templates

data class ParcelCoverDetails(
    val id: Int?,
    val maximumCoverValuePence: Int?
)

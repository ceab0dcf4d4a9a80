/*
 * Holds the optional maximum cover value for a returns parcel, in pence.
 */
package com.elderex.hercules.data.model

data class ReturnsParcelCoverDetails(
    val maximumCoverValuePence: Int?
)

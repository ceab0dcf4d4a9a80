/*
 * Holds one price in whole pence, with and without VAT.
 */
package com.elderex.returns.data.model

import java.io.Serializable

data class Price(
    val priceExcludingVatPence: Int,
    val priceIncludingVatPence: Int
) : Serializable

/*
 * Holds a nullable price in pence, with and without VAT, and is Java Serializable.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class Price(
    val priceExcludingVatPence: Int?,
    val priceIncludingVatPence: Int?
): Serializable

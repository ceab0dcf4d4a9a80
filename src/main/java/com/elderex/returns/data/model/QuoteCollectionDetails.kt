/*
 * Holds the contact and address details used for a quote's collection. Every field is private and
 * nullable with no accessors, so values are set only through the constructor.
 */
package com.elderex.returns.data.model

import androidx.annotation.Keep

@Keep
data class QuoteCollectionDetails(
    private val addressLine1: String?,
    private val addressLine2: String?,
    private val addressLine3: String?,
    private val addressLine4: String?,
    private val addressLine5: String?,
    private val addressLine6: String?,
    private val firstName: String?,
    private val lastName: String?,
    private val postcode: String?,
    private val preferredSafePlace: String?,
    private val specialInstructions: String?,
    private val telephoneNumber: String?
)

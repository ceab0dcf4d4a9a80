/*
 * Immutable holder for a recipient's name, up to five address lines, postcode and optional contact
 * details; country defaults to GBR.
 */
package com.elderex.sending.data.templates

data class AddresseeTemplate(
    val firstName: String,
    val lastName: String,
    val line1: String,
    val line2: String?,
    val line3: String?,
    val line4: String,
    val line5: String?,
    val postCode: String,
    val email: String?,
    val telephoneNumber: String?,
    val country: String = "GBR"
)

/*
 * Holds a serializable recipient with name, email, six address lines, postcode and masked contact
 * details. It is built from a RecipientTemplate and rendered as address text joined by commas and
 * newlines.
 */
package com.elderex.hercules.data.model

import com.elderex.hercules.data.templates.RecipientTemplate
import java.io.Serializable

data class Recipient(
    val name: String?,
    val email: String?,
    val line1: String?,
    val line2: String?,
    val line3: String?,
    val line4: String?,
    val line5: String?,
    val line6: String?,
    val postcode: String?,
    val maskedEmail: String?,
    val maskedMobileNumber: String?
) : Serializable {
    companion object {
        fun fromTemplate(template: RecipientTemplate): Recipient? {
            val name = template.name
            val address = template.deliveryAddress

            // Returns null unless both the template name and delivery address are present; the
            // other fields may still be null.
            if (name != null && address != null) {
                return Recipient(
                    name,
                    template.email,
                    address.line1,
                    address.line2,
                    address.line3,
                    address.line4,
                    address.line5,
                    address.line6,
                    address.postCode,
                    template.maskedEmail,
                    template.maskedMobileNumber
                )
            }

            return null
        }
    }

    /**
     * Null or empty parts are dropped before joining, so a name, line1 and postcode alone give
     * three entries separated by a comma and newline.
     */
    fun formatLineBreaks() = listOf(name, line1, line2, line3, line4, line5, line6, postcode)
        .filter { !it.isNullOrEmpty() }
        .joinToString(",\n")

    fun nameAndFirstLineAddressPostcode() = listOf(name, line1, postcode)
        .filter { !it.isNullOrEmpty() }
        .joinToString(",\n")

    /**
     * Checks only for null, so empty-string address lines still count as an address here, though
     * the formatters skip them.
     */
    fun noAddress() = line1 == null && line2 == null && line3 == null && line4 == null && line5 == null && line6 == null && postcode == null
}

/*
 * A serializable postal address with up to six lines plus postcode, country and kind. fromTemplate
 * copies a template's lines and sets the kind. format joins the non-empty lines and postcode into
 * one string for display.
 */
package com.elderex.returns.data.model

import com.elderex.hercules.data.enums.AddressKind
import com.elderex.hercules.data.templates.AddressTemplate
import java.io.Serializable

data class Address(
    val id: Int? = null,
    val line1: String?,
    val line2: String?,
    val line3: String?,
    val line4: String?,
    val line5: String?,
    val line6: String?,
    val postcode: String?,
    val country: String? = null,
    val kind: AddressKind? = null,
) : Serializable {
    companion object {
        fun fromTemplate(
            addressTemplate: AddressTemplate,
            receiveTo: AddressKind
        ): Address {
            // The id stays null. The country is copied, but format leaves it out.
            return Address(
                line1 = addressTemplate.line1,
                line2 = addressTemplate.line2,
                line3 = addressTemplate.line3,
                line4 = addressTemplate.line4,
                line5 = addressTemplate.line5,
                line6 = addressTemplate.line6,
                postcode = addressTemplate.postCode,
                country = addressTemplate.country,
                kind = receiveTo
            )
        }
    }

    /**
     * Null and empty parts are skipped, so "1 High St", "" and "AB1 2CD" give "1 High St, AB1
     * 2CD". Strings holding only spaces are kept.
     */
    fun format() = listOf(line1, line2, line3, line4, line5, line6, postcode)
        .filter { !it.isNullOrEmpty() }
        .joinToString(separator = ", ")
}

/*
 * Holds a postal address, builds it from an addressee template or as a blank, checks it against a
 * per-field length cap and UK postcode format, and renders it on one or several lines ending in
 * "United Kingdom".
 */
package com.elderex.address.model

import com.elderex.sending.data.templates.AddresseeTemplate
import com.elderex.baseapp.utils.androidExt.isValidUKPostcode
import java.io.Serializable

/**
 * Upper bound on the length of each address field, used by both isValid and isTooLong.
 */
internal const val SPEC_MAX_LENGTH = 32

data class Address(private val id: Int? = null,
                   val line1: String,
                   val line2: String?,
                   val line3: String?,
                   val city: String?,
                   val county: String?,
                   val postcode: String
                   ) : Serializable {
    companion object {
        fun fromResponse(template: AddresseeTemplate): Address {
            // The template's line4 becomes city and line5 becomes county.
            return Address(null, template.line1, template.line2, template.line3, template.line4, template.line5, template.postCode)
        }

        fun empty(): Address {
            // The result fails isValid, because line1 and postcode are empty.
            return Address(null, "", null, null, null, null, "")
        }
    }

    fun isValid(): Boolean {
        // Null optional fields count as length 0 here, so only line1 and postcode are required.
        if (line1.isEmpty() || line1.length > SPEC_MAX_LENGTH) return false
        if ((line2 ?: "").length > SPEC_MAX_LENGTH) return false
        if ((line3 ?: "").length > SPEC_MAX_LENGTH) return false
        if ((city ?: "").length > SPEC_MAX_LENGTH) return false
        if ((county ?: "").length > SPEC_MAX_LENGTH) return false

        if (postcode.isEmpty() || postcode.length > SPEC_MAX_LENGTH) return false
        if (!postcode.isValidUKPostcode()) return false

        return true
    }

    /**
     * Checks length only, so a blank address from empty() is not too long yet still invalid.
     */
    fun isTooLong(): Boolean {
        return line1.length > SPEC_MAX_LENGTH
               || (line2 ?: "").length > SPEC_MAX_LENGTH
               || (line3 ?: "").length > SPEC_MAX_LENGTH
               || (city ?: "").length > SPEC_MAX_LENGTH
               || (county ?: "").length > SPEC_MAX_LENGTH
               || postcode.length > SPEC_MAX_LENGTH
    }

    /**
     * Null or blank fields are dropped, e.g. line1 "1 High St", line2 null, line3 "", city
     * "Leeds", county null, postcode "LS1 1AA" gives "1 High St, Leeds, LS1 1AA, United Kingdom".
     */
    fun oneLine(): String = listOf(line1, line2, line3, city, county, postcode, "United Kingdom").filter { !(it.isNullOrBlank()) }.joinToString(", ")

    fun multiLine(): String = listOf(line1, line2, line3, city, county, postcode, "United Kingdom").filter { !(it.isNullOrBlank()) }.joinToString(",\n")
}

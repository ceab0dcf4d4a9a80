/*
 * Models a UK postal address and answers validity and formatting questions about it. Each
 * validation method checks its own subset of rules against SPEC_MAX_LENGTH, treating a null
 * optional line as length zero. The formatters join the non-blank parts in field order.
 */
package com.elderex.address.model

import com.elderex.sending.data.templates.AddresseeTemplate
import com.elderex.baseapp.utils.androidExt.isValidUKPostcode
import java.io.Serializable

data class AddressObject(
    val id: Int? = null,
    val line1: String,
    val line2: String?,
    val line3: String?,
    val city: String?,
    val county: String?,
    val postcode: String
) : Serializable {

    companion object {
        /**
         * Maps template line4 to city and line5 to county, and leaves id null.
         */
        fun fromResponse(template: AddresseeTemplate) = AddressObject(
            null,
            template.line1,
            template.line2,
            template.line3,
            template.line4,
            template.line5,
            template.postCode
        )

        fun empty(): AddressObject {
            return AddressObject(null, "", null, null, null, null, "")
        }
    }

    /**
     * True only if line1 and postcode are non-empty, every field fits SPEC_MAX_LENGTH and the
     * postcode, as stored, passes isValidUKPostcode.
     */
    fun isValid(): Boolean {
        return line1.isNotEmpty() && line1.length <= SPEC_MAX_LENGTH &&
                (line2 ?: "").length <= SPEC_MAX_LENGTH &&
                (line3 ?: "").length <= SPEC_MAX_LENGTH &&
                (city ?: "").length <= SPEC_MAX_LENGTH &&
                (county ?: "").length <= SPEC_MAX_LENGTH &&
                postcode.isNotEmpty() &&
                postcode.length <= SPEC_MAX_LENGTH && postcode.isValidUKPostcode()
    }

    /**
     * Skips all length limits and uppercases the postcode before checking it, unlike isValid.
     */
    fun isValidBasic(): Boolean {
        return line1.isNotEmpty() && isPostcodeValid()
    }

    private fun isPostcodeValid(): Boolean {
        return if (postcode.isNotEmpty()) {
            postcode.uppercase().isValidUKPostcode()
        } else {
            false
        }
    }

    /**
     * True when any one field is longer than SPEC_MAX_LENGTH; empty or null fields never count.
     */
    fun isTooLong(): Boolean {
        return !(line1.length <= SPEC_MAX_LENGTH &&
                (line2 ?: "").length <= SPEC_MAX_LENGTH &&
                (line3 ?: "").length <= SPEC_MAX_LENGTH &&
                (city ?: "").length <= SPEC_MAX_LENGTH &&
                (county ?: "").length <= SPEC_MAX_LENGTH &&
                postcode.length <= SPEC_MAX_LENGTH
                )
    }

    /**
     * Null or blank parts are dropped and "United Kingdom" always comes last, so with only line1
     * "1 High St", city "Leeds" and postcode "LS1 1AA" set this gives "1 High St, Leeds, LS1 1AA,
     * United Kingdom".
     */
    fun oneLine(): String {
        return listOf(
            line1, line2, line3, city, county, postcode, "United Kingdom"
        ).filter { !it.isNullOrBlank() }.joinToString(", ")
    }

    /**
     * Same parts as oneLine, separated by a comma and newline.
     */
    fun multiLine(): String {
        return listOf(
            line1, line2, line3, city, county, postcode, "United Kingdom"
        ).filter { !it.isNullOrBlank() }.joinToString(",\n")
    }

    // Returns whether the address is valid except for the postcode
    fun isValidNoPostcode(): Boolean {
        return line1.isNotEmpty() && line1.length <= SPEC_MAX_LENGTH &&
                (line2 ?: "").length <= SPEC_MAX_LENGTH &&
                (line3 ?: "").length <= SPEC_MAX_LENGTH &&
                (city ?: "").length <= SPEC_MAX_LENGTH &&
                (county ?: "").length <= SPEC_MAX_LENGTH
    }

    /**
     * Omits the country and appends the postcode after a space even when it is blank, which leaves
     * a trailing space.
     */
    fun getLocationName(): String {
        return listOf(
            line1, line2, line3, city, county
        ).filter { !it.isNullOrBlank() }.joinToString(", ") + " " + postcode
    }
}

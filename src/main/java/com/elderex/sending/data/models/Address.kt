/*
 * Models a UK address that can be serialized. It validates field lengths and the postcode, and
 * renders the address as a comma-separated multi-line string. It converts to a lookup form and to
 * AddressObject. The companion builds addresses from API templates or as an empty placeholder.
 */
package com.elderex.sending.data.models

import com.elderex.address.model.AddressObject
import com.elderex.baseapp.utils.androidExt.isValidUKPostcode
import com.elderex.sending.data.templates.AddresseeTemplate
import com.elderex.sending.data.templates.OrderAddresseeDetails

import java.io.Serializable

data class Address(
    val id: Int? = null,
    val line1: String,
    val line2: String?,
    val line3: String?,
    val city: String?,
    val county: String?,
    val postcode: String
) : Serializable {
    /**
     * This needs a non-empty line1 and postcode, every field no longer than 32 characters, and a
     * postcode that passes isValidUKPostcode. Null optional lines count as length 0.
     */
    fun isValid(): Boolean =
        line1.isNotEmpty() && line1.length <= 32 &&
                (line2 ?: "").length <= 32 &&
                (line3 ?: "").length <= 32 &&
                (city ?: "").length <= 32 &&
                (county ?: "").length <= 32 &&
                postcode.isNotEmpty() &&
                postcode.length <= 32 && postcode.isValidUKPostcode()

    /**
     * These are the same checks as isValid, minus every postcode condition, so an empty or
     * malformed postcode still passes.
     */
    fun isValidNoPostcode(): Boolean =
        line1.isNotEmpty() && line1.length <= 32 &&
                (line2 ?: "").length <= 32 &&
                (line3 ?: "").length <= 32 &&
                (city ?: "").length <= 32 &&
                (county ?: "").length <= 32
    /**
     * This only tests lengths, not emptiness. Example: a 33-character city gives true, while an
     * empty line1 gives false.
     */
    fun isTooLong(): Boolean =
        !(line1.length <= 32 &&
                (line2 ?: "").length <= 32 &&
                (line3 ?: "").length <= 32 &&
                (city ?: "").length <= 32 &&
                (county ?: "").length <= 32 &&
                postcode.length <= 32)

    /**
     * Null or blank parts are dropped and "United Kingdom" is always appended. Example: line1 "1
     * High St", city "Leeds" and postcode "LS1 1AA" give "1 High St,\nLeeds,\nLS1 1AA,\nUnited
     * Kingdom".
     */
    fun multiLine(): String {
        return listOf(line1, line2, line3, city, county, postcode, "United Kingdom")
            .filter { !it.isNullOrBlank() }
            .joinToString(",\n")
    }

    /**
     * Only line1 and the postcode are normalised. For example, "SW1A 1AA" becomes "sw1a1aa". The
     * id is not passed, so the copy's id is null.
     */
    fun formatForLookup(): Address {
        return Address(
            line1 = line1.lowercase(),
            line2 = line2,
            line3 = line3,
            city = city,
            county = county,
            postcode = postcode.lowercase().replace(" ", "")
        )
    }

    fun toAddressObject(): AddressObject {
        return AddressObject(
            id = id,
            line1 = line1,
            line2 = line2,
            line3 = line3,
            city = city,
            county = county,
            postcode = postcode
        )
    }

    companion object {

        /**
         * The template's line4 and line5 map to city and county.
         */
        fun fromResponse(template: AddresseeTemplate): Address {
            return Address(
                line1 = template.line1,
                line2 = template.line2,
                line3 = template.line3,
                city = template.line4,
                county = template.line5,
                postcode = template.postCode
            )
        }

        /**
         * A null template, or any null field, yields empty strings. The optional lines therefore
         * become "" rather than null.
         */
        fun fromOrderResponse(template: OrderAddresseeDetails?): Address {
            return Address(
                line1 = template?.addressLine1 ?: "",
                line2 = template?.addressLine2 ?: "",
                line3 = template?.addressLine3 ?: "",
                city = template?.addressLine4 ?: "",
                county = template?.addressLine5 ?: "",
                postcode = template?.postcode ?: ""
            )
        }

        /**
         * line1 and the postcode are empty, so isValid returns false for this value.
         */
        fun empty(): Address {
            return Address(
                line1 = "",
                line2 = null,
                line3 = null,
                city = null,
                county = null,
                postcode = ""
            )
        }
    }
}

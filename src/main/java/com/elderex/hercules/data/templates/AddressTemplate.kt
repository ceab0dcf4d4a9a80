/*
 * Represents a postal address as six optional lines plus postcode and country, each defaulting to
 * an empty string. The companion converts in from the com.elderex.returns Address and out to
 * either ReturnAddressTemplate or Address. format and formatOneLine build display text from the
 * same seven parts. They capitalize each line but not the postcode, and they leave out the
 * country.
 */
package com.elderex.hercules.data.templates

import com.elderex.hercules.data.enums.AddressKind
import com.elderex.hercules.utils.capitalizeEachWord
import com.elderex.returns.data.model.Address
import java.io.Serializable

data class AddressTemplate(
    val line1 : String? = "",
    val line2 : String? = "",
    val line3 : String? = "",
    val line4 : String? = "",
    val line5 : String? = "",
    val line6 : String? = "",
    val postCode : String? = "",
    val country : String? = ""
) : Serializable {
    companion object {
        fun fromAddress(address : Address) : AddressTemplate {
            return AddressTemplate(
                address.line1,
                address.line2,
                address.line3,
                address.line4,
                address.line5,
                address.line6,
                address.postcode,
                address.country
            )
        }

        /**
         * Copies only line1 to line5, postCode and country, so line6 is not carried over.
         */
        fun toReturnsAddressTemplate(address: AddressTemplate) : ReturnAddressTemplate {
            return ReturnAddressTemplate(
                address.line1,
                address.line2,
                address.line3,
                address.line4,
                address.line5,
                address.postCode,
                address.country
            )
        }

        /**
         * Maps the fields by name and sets kind to AddressKind.ReceiveTo on every result.
         */
        fun toAddress(address: AddressTemplate) : Address {
            return Address(
                line1 = address.line1,
                line2 = address.line2,
                line3 = address.line3,
                line4 = address.line4,
                line5 = address.line5,
                line6 = address.line6,
                postcode = address.postCode,
                kind = AddressKind.ReceiveTo
            )
        }
    }

    /**
     * Drops any part that ends up null or empty and joins the rest with a comma and newline. So an
     * address with only line1 and postCode set gives two lines.
     */
    fun format() : String {
        return listOf(
            capitalizeEachWord(line1),
            capitalizeEachWord(line2),
            capitalizeEachWord(line3),
            capitalizeEachWord(line4),
            capitalizeEachWord(line5),
            capitalizeEachWord(line6),
            postCode
        )
            .filter { !it.isNullOrEmpty() }
            .joinToString(",\n")
    }

    /**
     * Null and empty parts are dropped, and the rest are joined with ", " on one line.
     */
    fun formatOneLine() : String {
        return listOf(
            capitalizeEachWord(line1),
            capitalizeEachWord(line2),
            capitalizeEachWord(line3),
            capitalizeEachWord(line4),
            capitalizeEachWord(line5),
            capitalizeEachWord(line6),
            postCode
        )
            .filter { !it.isNullOrEmpty() }
            .joinToString(", ")
    }

    /**
     * Requires line1 to be non-null, because !! throws otherwise. The match is case-sensitive, so
     * "flat 2" returns false.
     */
    fun isAFlat() : Boolean {
        return line1!!.contains("Flat")
    }

}

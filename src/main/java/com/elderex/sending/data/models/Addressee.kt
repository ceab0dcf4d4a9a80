/*
 * Pairs an Address with optional contact details and delivery preferences for a recipient. It maps
 * the recipient to the API Details template, a display string and AddressObject. The companion
 * builds recipients from a bare address, API templates or an empty placeholder. The address
 * handling is delegated to Address's own methods.
 */
package com.elderex.sending.data.models

import com.elderex.address.model.AddressObject
import com.elderex.sending.data.templates.AddresseeTemplate
import com.elderex.sending.data.templates.Details
import com.elderex.sending.data.templates.OrderAddresseeDetails

import java.io.Serializable

data class Addressee(
    val id: Int?,
    val firstName: String?,
    val lastName: String?,
    val address: Address,
    val telephone: String?,
    val email: String?,
    val safePlace: String? = null,
    val instructions: String? = null
):Serializable {
    /**
     * The template is filled from the parameters, not from the properties of the same name. A call
     * with no arguments therefore sends null safe place and instructions. addressLine6 is always
     * blank and countryCode is always "GB".
     */
    fun toDetailsTemplate(safePlace: String? = null, instructions: String? = null): Details {
        return Details(
            firstName = firstName,
            lastName = lastName,
            email = email,
            telephoneNumber = telephone,
            addressLine1 = address.line1,
            addressLine2 = address.line2,
            addressLine3 = address.line3,
            addressLine4 = address.city,
            addressLine5 = address.county,
            addressLine6 = "",
            postcode = address.postcode,
            countryCode = "GB",
            specialInstructions = instructions,
            preferredSafePlace = safePlace
        )
    }

    fun multiLine(): String {
        // The trim covers a missing first or last name. For example, first null and last "Smith"
        // gives "Smith", and both null gives "".
        val name = "${firstName ?: ""} ${lastName ?: ""}".trim()
        return if(name.isNotEmpty()){
            "${name},\n" + address.multiLine()
        } else {
            // With no name, the output is just the address lines, with no leading comma line.
            address.multiLine()
        }
    }

    fun formatForLookUp(): Addressee {
        // Only the address is normalised; the id, names and contact fields are kept as they are.
        return copy(address = address.formatForLookup())
    }

    fun toAddressObject(): AddressObject {
        // The id is the addressee's own id, not address.id.
        return AddressObject(
            id = id,
            line1 = address.line1,
            line2 = address.line2,
            line3 = address.line3,
            city = address.city,
            county = address.county,
            postcode = address.postcode
        )
    }

    companion object {

        fun fromAddress(address: Address): Addressee {
            return Addressee(
                id = null,
                firstName = null,
                lastName = null,
                address = address,
                telephone = null,
                email = null
            )
        }

        /**
         * The id is null because the template has none. The address fields come from
         * Address.fromResponse.
         */
        fun fromResponse(template: AddresseeTemplate): Addressee {
            return Addressee(
                id = null,
                firstName = template.firstName,
                lastName = template.lastName,
                address = Address.fromResponse(template),
                telephone = template.telephoneNumber,
                email = template.email
            )
        }

        /**
         * A null template gives null names and contact details, with an Address made of empty
         * strings.
         */
        fun fromOrderResponse(template: OrderAddresseeDetails?): Addressee {
            return Addressee(
                id = null,
                firstName = template?.firstName,
                lastName = template?.lastName,
                address = Address.fromOrderResponse(template),
                telephone = template?.telephoneNumber,
                email = template?.email
            )
        }

        /**
         * The address is Address.empty(), so the result fails Address.isValid.
         */
        fun empty(): Addressee {
            return Addressee(
                id = null,
                firstName = null,
                lastName = null,
                address = Address.empty(),
                telephone = null,
                email = null
            )
        }
    }
}

/*
 * Holds one recipient's name, contact details and AddressObject, and is Serializable; both factory
 * methods leave id null.
 */
package com.elderex.address.model

import com.elderex.sending.data.templates.AddresseeTemplate
import java.io.Serializable

data class Addressee(
    val id: Int?,
    val firstName: String?,
    val lastName: String?,
    val address: AddressObject,
    val telephone: String?,
    val email: String?,
    val safePlace: String? = null,
    val instructions: String? = null
) : Serializable {
    /**
     * Null names become empty and the joined name is trimmed, so firstName "Ann" with no lastName
     * gives "Ann, " plus the address line; with no name at all, only the address line is returned.
     */
    fun oneLine() =
        "${firstName ?: ""} ${lastName ?: ""}".trim().let {
            if (it.isNotBlank())
                "$it, ${address.oneLine()}"
            else address.oneLine()
        }

    companion object {
        fun fromResponse(template: AddresseeTemplate) = Addressee(
            id = null,
            firstName = template.firstName,
            lastName = template.lastName,
            address = AddressObject.fromResponse(template),
            telephone = template.telephoneNumber,
            email = template.email,
        )

        fun fromAddress(address: AddressObject) = Addressee(
            id = null,
            firstName = null,
            lastName = null,
            address = address,
            telephone = null,
            email = null
        )
    }
}

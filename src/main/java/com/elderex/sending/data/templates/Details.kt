/*
 * Holds an addressee's contact and address fields as a serializable value, and converts them into
 * an Addressee model with a nested Address.
 */
package com.elderex.sending.data.templates

import com.elderex.sending.data.models.Address
import com.elderex.sending.data.models.Addressee
import java.io.Serializable

data class Details(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val telephoneNumber: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val addressLine3: String?,
    val addressLine4: String?,
    val addressLine5: String?,
    val addressLine6: String?,
    val postcode: String?,
    val countryCode: String?,
    val specialInstructions: String?,
    val preferredSafePlace: String?,
) : Serializable {

    /**
     * Builds a new Addressee with a null id. A null addressLine1 or postcode becomes an empty
     * string, addressLine4 and addressLine5 become city and county, and addressLine6 and
     * countryCode are not carried over.
     */
    fun toAddressee() = Addressee(
        id = null,
        firstName = firstName,
        lastName = lastName,
        email = email,
        telephone = telephoneNumber,
        address = Address(
            line1 = addressLine1.orEmpty(),
            line2 = addressLine2,
            line3 = addressLine3,
            city = addressLine4,
            county = addressLine5,
            postcode = postcode.orEmpty(),
        ),
        safePlace = preferredSafePlace,
        instructions = specialInstructions
    )
}

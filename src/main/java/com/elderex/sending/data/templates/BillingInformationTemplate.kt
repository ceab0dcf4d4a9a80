/*
 * Mutable holder for card payment and authentication data plus a billing name and address, which
 * fromAddressee can refill from a delivery addressee.
 */
package com.elderex.sending.data.templates

import com.elderex.sending.data.models.Addressee

data class BillingInformationTemplate (
    var paymentType: String = "CARD",
    var paymentToken: String? = null,
    var maskedPan: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var locality: String? = null,
    var postalCode: String? = null,
    var country: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var authenticationType: String? = null,
    var authenticationTransactionId: String? = null,
    var authenticationReferenceId: String? = null
) {
    /**
     * Builds a new template and leaves this one unchanged: payment, authentication and name fields
     * are copied from this, while address, email and phone come from the addressee.
     */
    fun fromAddressee(addressee: Addressee): BillingInformationTemplate {
        // An empty address2 or city becomes null; country is read from the address's county, where
        // null gives an empty string and any other value passes through unchanged.
        return BillingInformationTemplate(
            paymentType = this.paymentType,
            paymentToken = this.paymentToken,
            maskedPan = this.maskedPan,
            authenticationType = this.authenticationType,
            authenticationTransactionId = this.authenticationTransactionId,
            authenticationReferenceId = this.authenticationReferenceId,
            firstName = this.firstName,
            lastName = this.lastName,
            address1 = addressee.address.line1,
            address2 = addressee.address.line2?.ifEmpty { null },
            locality = addressee.address.city?.ifEmpty { null },
            postalCode = addressee.address.postcode,
            email = addressee.email,
            phoneNumber = addressee.telephone,
            country = addressee.address.county?.ifEmpty { "" } ?: "",
        )
    }
}

/*
 * Describes a recipient; every field, including the delivery address, may be null.
 */
package com.elderex.hercules.data.templates

class RecipientTemplate(
    val name: String?,
    val email: String?,
    val maskedEmail: String?,
    val maskedMobileNumber: String?,
    val deliveryAddress: AddressTemplate?
    )

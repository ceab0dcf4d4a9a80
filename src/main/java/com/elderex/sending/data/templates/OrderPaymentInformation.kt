/*
 * Holds the values of one order's payment request as plain strings, from merchant and transaction
 * fields through billing contact and card details to the signature fields.
 */
package com.elderex.sending.data.templates

/**
 * Every property is a nullable String defaulting to null, so callers can build an instance with
 * named arguments for only the fields they have and derive variants with the generated copy;
 * amounts and dates stay unparsed text.
 */
data class OrderPaymentInformation(
    val access_key: String? = null,
    val profile_id: String? = null,
    val transaction_uuid: String? = null,
    val signed_date_time: String? = null,
    val ignore_avs: String? = null,
    val locale: String? = null,
    val transaction_type: String? = null,
    val reference_number: String? = null,
    val amount: String? = null,
    val currency: String? = null,
    val payment_method: String? = null,
    val override_custom_receipt_page: String? = null,
    val override_custom_cancel_page: String? = null,
    val bill_to_forename: String? = null,
    val bill_to_surname: String? = null,
    val bill_to_email: String? = null,
    val bill_to_phone: String? = null,
    val bill_to_address_line1: String? = null,
    val bill_to_address_city: String? = null,
    val bill_to_address_state: String? = null,
    val bill_to_address_country: String? = null,
    val bill_to_address_postal_code: String? = null,
    val card_number: String? = null,
    val card_cvn: String? = null,
    val card_type: String? = null,
    val card_expiry_date: String? = null,
    val signature: String? = null,
    val unsigned_field_names: String? = null,
    val signed_field_names: String? = null
)

/*
 * Holds card payment and billing contact data for a returns order.
 */
package com.elderex.hercules.data.model

/**
 * Only authenticationType is readable outside; the private fields still feed the generated equals,
 * hashCode and toString, and country starts empty, not null.
 */
data class ReturnsOrderBillingInformation(
    private var paymentType: String = "CARD",
    private var paymentToken: String? = null,
    private var maskedPan: String? = null,
    private var firstName: String? = null,
    private var lastName: String? = null,
    private var address1: String? = null,
    private var address2: String? = null,
    private var locality: String? = null,
    private var postalCode: String? = null,
    private var country: String? = "",
    private var email: String? = null,
    private var phoneNumber: String? = null,
    var authenticationType: String? = null,
    private var authenticationTransactionId: String? = null,
    private var authenticationReferenceId: String? = null
)

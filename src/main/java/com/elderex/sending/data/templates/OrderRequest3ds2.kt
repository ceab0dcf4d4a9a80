/*
 * Carries only quote IDs and optional billing details, each with a default.
 */
package com.elderex.sending.data.templates

data class OrderRequest3ds2(
    val quoteIds: List<String> = emptyList(),
    val billingInformation: BillingInformationTemplate? = null,

)

package com.elderex.sending.data.templates

data class OrderRequest(
    val quoteIds: List<String> = emptyList(),
    val billingInformation: BillingInformationTemplate? = null,
    val promoCode: String? = null,
    val baseInvoiceUrl: String = "http://",
    val baseRedirectUrl: String = "http://"
)

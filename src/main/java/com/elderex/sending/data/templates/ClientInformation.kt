package com.elderex.sending.data.templates

/**
 * Both ids are non-null Ints, so this cannot represent a missing client or child client.
 */
data class ClientInformation(
    val clientId: Int,
    val childClientId: Int
)

/*
 * Serializable pair of non-null integer client and child client IDs, compared by value.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class ClientInformation(
    val clientId: Int,
    val childClientId: Int
) : Serializable

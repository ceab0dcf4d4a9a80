/*
 * A serializable pair of non-null integer ids: client and child client.
 */
package com.elderex.returns.data.model

import java.io.Serializable

data class ClientInformation(
    val clientId: Int,
    val childClientId: Int
) : Serializable

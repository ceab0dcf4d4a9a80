/*
 * Immutable holder for a client's identity; every field may be null.
 */
package com.elderex.sending.data.templates

data class OrderClientInformation(
    val clientId: Int?,
    val childClientId: Int?,
    val clientName: String?,
)

/*
 * Holds a nullable availability flag and a nullable cancel-item URL, either of which may be
 * absent.
 */
package com.elderex.sending.data.templates

data class CancelOrderItem(
    val available: Boolean?,
    val cancelItemUrl: String?
)

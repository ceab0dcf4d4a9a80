/*
 * Holds an optional error message and an optional list of field names; both default to null, and
 * the class is Serializable.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class QuoteResponseError(
    val message: String? = null,
    val fields: List<String>? = null
) : Serializable

/*
 * Mutable result of a client check; both fields start null until set.
 */
package com.elderex.hercules.data.model

data class ClientValidationResponse (
    var reference: String? = null,
    var valid: Boolean? = null,
)

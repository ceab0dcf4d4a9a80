/*
 * Payment error model with a factory that builds it from a response template.
 */
package com.elderex.sending.data.models

import com.elderex.sending.data.templates.PaymentExceptionResponse

data class PaymentException(
    val code: String,
    val title: String,
    val message: String
) {
    companion object {
        /**
         * The response's description becomes message; code and title copy across unchanged.
         */
        fun fromResponse(resp: PaymentExceptionResponse): PaymentException = PaymentException(
            code = resp.code,
            title = resp.title,
            message = resp.description
        )
    }
}

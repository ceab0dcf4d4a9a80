/*
 * Wraps a non-null list of payment failure notifications, one PaymentExceptionResponse each.
 */
package com.elderex.sending.data.templates

data class PaymentExceptionListResponse(
    val failureNotifications: List<PaymentExceptionResponse>
)

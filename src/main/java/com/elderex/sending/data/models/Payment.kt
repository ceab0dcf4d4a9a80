/*
 * Wraps a single order id string as a payment model.
 */
package com.elderex.sending.data.models

data class Payment(
    val orderId: String
)

/*
 * One status event with an id, an event time kept as a string, and a status, none nullable.
 */
package com.elderex.sending.data.templates

data class OrderStatusHistory(
    val id: Int,
    val eventTime: String,
    val status: String
)

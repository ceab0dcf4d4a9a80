/*
 * Names a speed-of-service option with its offer code and next-day flag, all nullable.
 */
package com.elderex.sending.data.templates

data class OrderSpeedOfService(
    val name: String?,
    val serviceOfferCode: String?,
    val nextDay: Boolean?
)

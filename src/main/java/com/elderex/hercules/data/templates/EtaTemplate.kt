/*
 * Arrival window, with each end as separate date and time strings.
 */
package com.elderex.hercules.data.templates

class EtaTemplate(
    val fromDate: String,
    val fromTime: String,
    val toDate: String,
    val toTime: String
)

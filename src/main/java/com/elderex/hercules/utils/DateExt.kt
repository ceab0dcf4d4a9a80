package com.elderex.hercules.utils

import org.joda.time.DateTime

/**
 * Reads an ISO-8601 date or date-time; null when absent or not a date.
 */
fun String?.toTimeDate(): DateTime? =
    this?.let { runCatching { DateTime.parse(it) }.getOrNull() }

/*
 * Helpers for building Joda formatters and for comparing, validating and rendering DateTime
 * values. buildDateFormatter is the shared builder: it binds a pattern to a zone, and
 * TemporalFormat and DateParser use it with the default zone. Day comparisons match on day-of-year
 * plus year rather than full timestamps. The text helpers join day numbers with English ordinal
 * suffixes.
 */
package com.elderex.hercules.utils.tbpExt

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

fun buildDateFormatter(pattern: String, zone: String? = null): DateTimeFormatter =
    DateTimeFormat.forPattern(pattern).withZone(getTimeZone(zone))

private fun getTimeZone(zone: String?) =
    when (zone) {
        // A null zone falls back to the default zone; any other ID goes to forID, which throws for
        // an unknown ID.
        null -> DateTimeZone.getDefault()
        else -> DateTimeZone.forID(zone)
    }

fun DateTime.isYesterday(): Boolean {
    val yesterday = DateTime.now().minusDays(1)
    // Checking the year as well stops the same calendar day in a different year from matching.
    return yesterday.dayOfYear == dayOfYear && yesterday.year == year
}

fun DateTime.isSameDayAs(other: DateTime): Boolean =
    dayOfYear == other.dayOfYear && year == other.year

/**
 * Moves one day ahead and resets to midnight, so 14:30 on the 5th becomes 00:00 on the 6th.
 */
fun DateTime.tomorrow(): DateTime =
    plusDays(1).withTime(0, 0, 0, 0)

fun String.isDateValid(): DateTime? =
    buildDateFormatter("YYYY-MM-dd").parseDateTime(this).run {
        // compareTo gives -1 for anything before tomorrow's midnight, so today and past dates
        // return null, and only tomorrow or later is returned.
        when (compareTo(DateTime().tomorrow())) {
            -1 -> null
            else -> this
        }
    }

fun DateTime.specialFormat(format: TemporalFormat): String =
    format(format)

fun DateTime.formatWithSuffix(): String {
    fun dateSuffix(dayOfMonth: Int): String {
        // 20th onwards only the last digit decides the suffix
        val lastDigit = if (dayOfMonth >= 20) dayOfMonth % 10 else dayOfMonth
        return when (lastDigit) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    // For the 22nd this builds "22nd", which is then placed between the short day name and the
    // short month name.
    val day = "${this.toLocalDate().dayOfMonth}${dateSuffix(this.toLocalDate().dayOfMonth)}"
    return "${dayOfWeek().asShortText} $day ${monthOfYear().asShortText}"
}

fun DateTime.format(format: TemporalFormat): String =
    format.getFormatter().print(this)

fun DateTime.toCourierDateTimeText(): String {
    // Uses DateParser's suffix logic and the full month name, and ends the text with a period.
    val day = "${this.toLocalDate().dayOfMonth}${DateParser.dateSuffix(dayOfMonth)}"
    val year = this.year
    return "$day ${monthOfYear().asText} $year."
}

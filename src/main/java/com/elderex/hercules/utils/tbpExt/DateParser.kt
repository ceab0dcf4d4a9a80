/*
 * Parses year-month-day strings with one shared formatter and picks English ordinal suffixes for
 * day numbers.
 */
package com.elderex.hercules.utils.tbpExt

import org.joda.time.DateTime

object DateParser {
    private val dateFormatter = buildDateFormatter("yyyy-MM-dd")

    /**
     * Joda throws IllegalArgumentException when the text does not match the pattern.
     */
    fun parseDateOnly(value: String): DateTime = dateFormatter.parseDateTime(value)

    fun dateSuffix(dayOfMonth: Int): String = when {
        // From 20 on, only the last digit counts: 21 % 10 = 1 gives "st" and 30 gives "th"; 11 to
        // 13 fall through to "th".
        dayOfMonth >= 20 -> dateSuffix(dayOfMonth % 10)
        dayOfMonth == 1 -> "st"
        dayOfMonth == 2 -> "nd"
        dayOfMonth == 3 -> "rd"
        else -> "th"
    }
}

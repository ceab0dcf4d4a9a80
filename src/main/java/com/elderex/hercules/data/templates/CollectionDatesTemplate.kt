/*
 * Turns raw date strings into display-ready date records holding weekday, month names and an
 * English ordinal day suffix. toListOfDates runs each string through isDateValid and builds a
 * CollectionDate from the DateTime it yields, while fromDateTime builds the same record straight
 * from a DateTime; both use dateSuffix for the suffix. toDateTime goes the other way, rebuilding a
 * midnight DateTime from the stored numeric year, month and day strings.
 */
package com.elderex.hercules.data.templates

import com.elderex.hercules.utils.tbpExt.isDateValid
import java.io.Serializable
import org.joda.time.DateTime

class CollectionDatesTemplate(val dates: List<CollectionDates>) {

    class CollectionDates(val date: String)

    data class CollectionDate(
        val dayOfWeekShort: String,
        val dayOfWeek: String,
        val dateWithSuffix: String,
        val month: String,
        val year: String,
        val monthOfYear: String,
        val dayOfMonth: String,
        val monthAbbreviated: String
    ) : Serializable {
        /**
         * Checks only the suffix and weekday text, so the numeric fields that toDateTime parses
         * are not checked here.
         */
        fun isValid(): Boolean = dateWithSuffix.isNotEmpty() && dayOfWeek.isNotEmpty()
        /**
         * toInt throws if year, monthOfYear or dayOfMonth is not numeric; records built in this
         * file always store plain numbers there.
         */
        fun toDateTime(): DateTime = DateTime(year.toInt(), monthOfYear.toInt(), dayOfMonth.toInt(), 0, 0)
        /**
         * A property named toString, so it does not override Any.toString; it gives weekday,
         * unsuffixed day number, short month and year.
         */
        val toString: String
            get() = "$dayOfWeek $dayOfMonth $monthAbbreviated $year"

        companion object {
            fun fromDateTime(dateTime: DateTime): CollectionDate {
                val day = dateTime.toLocalDate().dayOfMonth
                val daySuffix = day.toString() + dateSuffix(day)
                val dayOfWeekShort = dateTime.dayOfWeek().asShortText
                val dayOfWeek = dateTime.dayOfWeek().asText
                val month = dateTime.monthOfYear().asText
                val monthAbbreviated = dateTime.monthOfYear().asShortText
                val year = dateTime.year.toString()
                return CollectionDate(
                    dayOfWeekShort,
                    dayOfWeek,
                    daySuffix,
                    month,
                    year,
                    dateTime.monthOfYear.toString(),
                    dateTime.dayOfMonth.toString(),
                    monthAbbreviated
                )
            }
        }
    }

    /**
     * Keeps the input order and drops any string for which isDateValid gives null, so empty or
     * fully invalid input returns an empty list.
     */
    fun toListOfDates(): List<CollectionDate> {
        val collectionDates: MutableList<CollectionDate> = arrayListOf()
        for (date in dates) {
            date.date.isDateValid()?.let { dateTime ->
                val day = dateTime.toLocalDate().dayOfMonth
                val daySuffix = day.toString() + dateSuffix(day)
                collectionDates.add(
                    CollectionDate(
                        dayOfWeekShort = dateTime.dayOfWeek().asShortText, dayOfWeek = dateTime.dayOfWeek().asText,
                        dateWithSuffix = daySuffix, month = dateTime.monthOfYear().asText, year = dateTime.year.toString(),
                        monthOfYear = dateTime.monthOfYear.toString(), dayOfMonth = dateTime.dayOfMonth.toString(),
                        monthAbbreviated = dateTime.monthOfYear().asShortText
                    )
                )
            }
        }
        return collectionDates
    }

    companion object {
        fun dateSuffix(day: Int): String {
            // Days from 20 use their last digit, so 21, 22, 23 and 31 get st, nd, rd and st; below
            // 20 the day is used whole, so 11 to 13 fall to th.
            val value = if (day >= 20) day % 10 else day
            return when(value) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
    }
}

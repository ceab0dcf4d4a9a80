/*
 * Checks the ordinal suffixes for days of the month and the day, time, date and courier texts
 * formatted from a Joda DateTime. The second test sets AppModule.application to the Robolectric
 * application before any formatting call.
 */
package com.elderex.hercules.utils.tbpExt

import android.app.Application
import com.elderex.hercules.data.model.AppModule
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateParserTest {
    @Test
    fun dayOfMonthSuffixes() {
        // The teens take "th" even though 11 and 13 end in 1 and 3. Days 21, 22 and 31 take "st",
        // "nd" and "st", and a final 0, as in 30, gives "th".
        assertEquals(listOf("st", "nd", "rd", "th", "th", "th", "st", "nd", "th", "st"),
            listOf(1, 2, 3, 4, 11, 13, 21, 22, 30, 31).map { DateParser.dateSuffix(it) })
    }

    @Test
    fun parcelAndCourierDateTexts() {
        AppModule.application = RuntimeEnvironment.getApplication()
        // The DateTime is built in the default zone, so the 14:05 that DELIVERY_TIME prints
        // matches the hour passed in whatever zone the machine runs in.
        val delivered = DateTime(2024, 6, 3, 14, 5, DateTimeZone.getDefault())
        assertEquals("Mon 3rd Jun", delivered.formatWithSuffix())
        assertEquals("14:05", delivered.format(TemporalFormat.DELIVERY_TIME))
        assertEquals("2024-06-03", delivered.format(TemporalFormat.QUOTE_DATE))
        assertEquals("21st June 2024.", delivered.withDayOfMonth(21).toCourierDateTimeText())
    }
}

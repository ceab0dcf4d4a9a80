package com.elderex.hercules.utils.tbpExt

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateParserTest {
    @Test
    fun dayOfMonthSuffixes() {
        assertEquals(listOf("st", "nd", "rd", "th", "th", "th", "st", "nd", "th", "st"),
            listOf(1, 2, 3, 4, 11, 13, 21, 22, 30, 31).map { DateParser.dateSuffix(it) })
    }
}

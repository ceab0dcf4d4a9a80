package com.elderex.baseapp.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrencyUtilTest {

    @Test
    fun formatsPoundsWithTwoDecimalsAndNoGrouping() {
        val formatter = CurrencyUtil.currencyFormatter
        assertEquals("£0.00", formatter.format(0.0))
        assertEquals("£4.50", formatter.format(4.5))
        // 399 pence divided by 100 gives 3.99.
        assertEquals("£3.99", formatter.format(399 / 100.0))
        assertEquals("£1234567.89", formatter.format(1234567.89))
    }

    @Test
    fun readsBackWhatItWrites() {
        assertEquals(12.5, CurrencyUtil.currencyFormatter.parse("£12.50")!!.toDouble(), 0.0)
    }
}

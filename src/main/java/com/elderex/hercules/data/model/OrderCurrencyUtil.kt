/*
 * Shares one UK pound formatter that always prints exactly two decimal places and no thousands
 * separators.
 */
package com.elderex.hercules.data.model

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object OrderCurrencyUtil {
    val currencyFormatter: NumberFormat = NumberFormat.getCurrencyInstance(Locale.UK).apply {
        currency = Currency.getInstance("GBP")
        maximumFractionDigits = 2
        minimumFractionDigits = 2
        minimumIntegerDigits = 1
        // With grouping off, 1234.5 formats as £1234.50 rather than £1,234.50.
        isGroupingUsed = false
    }
}

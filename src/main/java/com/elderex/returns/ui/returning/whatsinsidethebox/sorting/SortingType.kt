/*
 * Lists the sort options offered to the user. Each entry pairs a label string, the TypeSorting
 * handed on for sorting and an analytics value.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.sorting

import androidx.annotation.StringRes
import com.elderex.analytics.AnalyticsParameter
import com.elderex.returns.R

enum class SortingType(
    @StringRes val resId: Int,
    val typeSorting: TypeSorting,
    val anlyticsEvent: String = ""
) {
    /**
     * Default() creates a new instance here, which the manager still recognises by its type.
     */
    DEFAULT(
        R.string.default_radio_button,
        Default(),
        AnalyticsParameter.DEFAULT_SORT.toString()
    ),
    ORDER_DATE_NEWEST(
        R.string.newest_radio_button,
        DateType.FromNewest,
        AnalyticsParameter.NEWEST_DATE_SORT.toString()
    ),
    ORDER_DATE_OLDEST(
        R.string.oldest_radio_button,
        DateType.FromOldest,
        AnalyticsParameter.OLDEST_DATE_SORT.toString()
    ),
    ORDER_TOTAL_LOW_TO_HIGH(
        R.string.low_to_high_radio_button,
        TotalType.LowToHigh,
        AnalyticsParameter.TOTAL_LOW_TO_HIGH_SORT.toString()
    ),
    ORDER_TOTAL_HIGH_TO_LOW(
        R.string.high_to_low_radio_button,
        TotalType.HighToLow,
        AnalyticsParameter.TOTAL_HIGH_TO_LOW_SORT.toString()
    ),
    /**
     * This uses the same TotalType objects as the order total entries, so it sorts the same way by
     * itemValue. It leaves anlyticsEvent at its default argument.
     */
    ITEM_PRICE_LOW_TO_HIGH(
        R.string.item_price_low_to_high_radio_button,
        TotalType.LowToHigh
    ),
    ITEM_PRICE_HIGH_TO_LOW(
        R.string.item_price_high_to_low_radio_button,
        TotalType.HighToLow
    )
}

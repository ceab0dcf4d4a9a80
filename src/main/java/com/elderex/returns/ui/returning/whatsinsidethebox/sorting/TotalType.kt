package com.elderex.returns.ui.returning.whatsinsidethebox.sorting

/**
 * Type of sorting: from highest to smallest
 * Type of sorting: from smallest to highest
 */
sealed class TotalType : TypeSorting() {
    /**
     * Both orders compare itemValue.
     */
    object HighToLow: TotalType()
    object LowToHigh: TotalType()
}

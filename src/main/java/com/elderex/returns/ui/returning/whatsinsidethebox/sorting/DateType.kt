package com.elderex.returns.ui.returning.whatsinsidethebox.sorting

/**
 * Type of sorting: from newest to oldest
 * Type of sorting: from oldest to newest
 */
sealed class DateType : TypeSorting() {
    /**
     * Both orders compare orderDate.
     */
    object FromNewest: DateType()
    object FromOldest: DateType()
}

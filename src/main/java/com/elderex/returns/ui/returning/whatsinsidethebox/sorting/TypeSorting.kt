package com.elderex.returns.ui.returning.whatsinsidethebox.sorting

/**
 * Open base class for different type of sorting
 */
open class TypeSorting

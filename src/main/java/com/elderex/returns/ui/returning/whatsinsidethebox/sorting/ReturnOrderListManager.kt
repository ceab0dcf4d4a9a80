/*
 * Sorts a fixed list of orders by date or by item value, according to a TypeSorting. applySort
 * dispatches on the type and always works on the list given at construction.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.sorting

import com.elderex.hercules.data.model.BaseOrder

class ReturnOrderListManager<T: BaseOrder>(details: List<T>) {

    private val list: List<T> = details

    fun sortByDate(sortType: DateType, list: List<T>): List<T> =
        when(sortType) {
            is DateType.FromNewest -> {
                list.sortedByDescending { it.orderDate }
            }
            is DateType.FromOldest -> {
                list.sortedBy { it.orderDate }
            }
        }

    fun sortByTotal(sortType: TotalType, list: List<T>): List<T> =
        when(sortType) {
            is TotalType.LowToHigh -> {
                // sortedBy returns a new list and keeps equal keys in their original order; for
                // values 5, 2, 9, low-to-high gives 2, 5, 9.
                list.sortedBy { it.itemValue }
            }
            is TotalType.HighToLow -> {
                list.sortedByDescending { it.itemValue }
            }

        }

    /**
     * Default returns the stored list itself. Any other type, or null, gives null, so callers can
     * fall back.
     */
    fun applySort(typeSorting: TypeSorting?): List<T>? = when(typeSorting) {
        is TotalType -> {
            sortByTotal(typeSorting, list)
        }
        is DateType -> {
            sortByDate(typeSorting, list)
        }
        is Default -> {
            list
        }
        else -> {
            null
        }
    }
}

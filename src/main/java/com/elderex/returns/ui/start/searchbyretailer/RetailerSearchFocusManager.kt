/*
 * Declares a single operation that clears focus from the retailer search.
 */
package com.elderex.returns.ui.start.searchbyretailer

interface RetailerSearchFocusManager {
    fun clearSearchFocus()
}

/*
 * Keeps an initial quote next to the current one, and both start as null.
 */
package com.elderex.returns.data

import com.elderex.returns.data.model.Quote

internal data class QuoteDetailsHolder(
    var initialQuote: Quote? = null,
    var quote: Quote? = null
)

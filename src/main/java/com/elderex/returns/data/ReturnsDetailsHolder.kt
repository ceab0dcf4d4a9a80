package com.elderex.returns.data

import com.elderex.hercules.data.model.ReturnsLabelDetails
import com.elderex.returns.data.model.EntryMethod

/**
 * The entry method defaults to UNKNOWN until it is set; the return details can only be written
 * through setReturnDetails.
 */
class ReturnsDetailsHolder(
    private var returnDetails: ReturnsLabelDetails? = null,
    var entryMethod: EntryMethod = EntryMethod.UNKNOWN
) {
    /**
     * Accepts null, which clears any details already stored.
     */
    fun setReturnDetails(returnDetails: ReturnsLabelDetails?) {
        this.returnDetails = returnDetails
    }
}

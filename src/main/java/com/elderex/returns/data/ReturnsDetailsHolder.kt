package com.elderex.returns.data

import com.elderex.hercules.data.model.ReturnsLabelDetails
import com.elderex.returns.data.model.EntryMethod

/**
 * The entry method defaults to UNKNOWN until it is set.
 */
class ReturnsDetailsHolder(
    var returnDetails: ReturnsLabelDetails? = null,
    var entryMethod: EntryMethod = EntryMethod.UNKNOWN
)

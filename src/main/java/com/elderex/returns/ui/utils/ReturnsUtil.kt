/*
 * Reads the selected network entry method name from the current quote and converts it to an
 * EntryMethod.
 */
package com.elderex.returns.ui.utils

import com.elderex.returns.data.model.EntryMethod
import com.elderex.returns.data.model.returnNameToEnum
import com.elderex.returns.ui.returning.ReturningDependencyRetriever

class ReturnsUtil {

    companion object {

        fun extractNetworkEntryMethod(
                dependencyRetriever: ReturningDependencyRetriever
        ): EntryMethod {
            // A null anywhere in this chain gives a null name, which is still passed on to
            // returnNameToEnum.
            val networkName: String? = dependencyRetriever.quoteDetailsHolder
                    .quote?.networkEntryMethod?.selected?.name

            return networkName.returnNameToEnum()
        }

    }

}

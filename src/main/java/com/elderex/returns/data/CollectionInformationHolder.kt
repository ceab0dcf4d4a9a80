/*
 * Holds a single CollectionInformation, which stays null until a caller assigns it.
 */
package com.elderex.returns.data

data class CollectionInformationHolder(
    var collectionInformation: CollectionInformation? = null
)

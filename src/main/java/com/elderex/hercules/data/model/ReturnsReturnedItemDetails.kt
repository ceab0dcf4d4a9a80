/*
 * Holds a returned item's reason and reference, either of which may be null.
 */
package com.elderex.hercules.data.model

data class ReturnsReturnedItemDetails (
    val reason : String?,
    val reference : String?
)

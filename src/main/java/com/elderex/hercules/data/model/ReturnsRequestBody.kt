/*
 * Carries a returns request: email, retailer id and returns reference are required strings, while
 * collection details may be null.
 */
package com.elderex.hercules.data.model

import com.elderex.hercules.data.templates.CollectionDetailsTemplate

data class ReturnsRequestBody (
    val collectionDetails : CollectionDetailsTemplate?,
    val email : String,
    val retailerId : String,
    val returnsReference : String
)

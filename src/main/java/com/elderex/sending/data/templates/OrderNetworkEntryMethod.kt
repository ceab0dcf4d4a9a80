/*
 * Immutable entry-method description: a name and whether courier collection is required, both
 * nullable.
 */
package com.elderex.sending.data.templates

data class OrderNetworkEntryMethod(
    val name: String?,
    val requiresCourierCollection: Boolean?
)

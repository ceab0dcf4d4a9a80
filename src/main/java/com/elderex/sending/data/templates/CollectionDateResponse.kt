/*
 * Wraps a list of collection dates, each kept as a raw, unparsed string.
 */
package com.elderex.sending.data.templates

data class CollectionDateResponse(val dates: List<CollectionDate>) {

    data class CollectionDate(val date: String)
}

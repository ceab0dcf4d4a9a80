/*
 * Wraps a list of W3WSuggestion entries in a single suggestions field.
 */
package com.elderex.hercules.data.model

data class W3WSuggestions(
    val suggestions : List<W3WSuggestion>
)

/*
 * Describes one suggestion by its words, country, nearest place, language and integer rank.
 */
package com.elderex.hercules.data.model

data class W3WSuggestion(
    val country : String,
    val nearestPlace : String,
    val words : String,
    val rank : Int,
    val language : String,
)

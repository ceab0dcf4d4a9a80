/*
 * Pairs a mutable name with a mutable integer id that defaults to 0 when omitted.
 */
package com.elderex.hercules.data.model

data class User(
    var id: Int = 0,
    var name: String,
)

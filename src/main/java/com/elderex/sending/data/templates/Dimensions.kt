/*
 * Serializable length, width and height, each held as an Int.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class Dimensions(
    val length: Int,
    val width: Int,
    val height: Int
) : Serializable

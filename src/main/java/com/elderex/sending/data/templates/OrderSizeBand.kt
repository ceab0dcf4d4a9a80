/*
 * Holds a size band's dimension limits; every field, including the name and packet flag, may be
 * null.
 */
package com.elderex.sending.data.templates

data class OrderSizeBand(
    val name: String?,
    val maximumLengthCm: Int?,
    val maximumWidthCm: Int?,
    val maximumDepthCm: Int?,
    val maximumVolumeCm3: Int?,
    val maximumBeltSize: Int?,
    val packet: Boolean?
)

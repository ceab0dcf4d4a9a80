/*
 * Describes one size band: an optional name, description and image path, maximum length, width,
 * depth, volume and belt size, and a packet flag.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class SizeBandInfo(
    val name: String?,
    val description: String?,
    val maximumLengthCm: Int,
    val maximumWidthCm: Int,
    val maximumDepthCm: Int,
    val maximumVolumeCm3: Int,
    val maximumBeltSize: Int,
    val packet: Boolean,
    val imagePath: String?
): Serializable

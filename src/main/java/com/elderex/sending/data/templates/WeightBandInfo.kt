/*
 * Holds a weight band's name, description, gram limits and image path, all nullable.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class WeightBandInfo(
    val name: String?,
    val description: String?,
    val minimumWeightGrams: Int?,
    val maximumWeightGrams: Int?,
    val imagePath: String?
) : Serializable

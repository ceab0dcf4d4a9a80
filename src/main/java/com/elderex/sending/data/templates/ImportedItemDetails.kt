/*
 * Serializable imported item: optional dimensions, required weight in grams, and nullable source
 * and reference strings.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class ImportedItemDetails(
    val dimensions: Dimensions?,
    val weightInGrams: Int,
    val importSource: String?,
    val integrationId: String?,
    val importReference: String?,
    val customerReference: String?
) : Serializable

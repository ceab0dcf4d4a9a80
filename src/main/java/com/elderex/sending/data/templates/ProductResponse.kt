/*
 * Pairs three product status flags with a nested details record, both immutable data classes
 * compared field by field.
 */
package com.elderex.sending.data.templates

data class ProductResponse(
    val available: Boolean,
    val selected: Boolean,
    val required: Boolean,
    val product: ProductDetails
) {
    /**
     * Prices are strings; name, fromPrice, collectionMethod and type may be null.
     */
    data class ProductDetails(
        val id: String,
        val displayId: String,
        val title: String,
        val name: String?,
        val description: String,
        val category: String,
        val price: String,
        val fromPrice: String?,
        val requiredProducts: List<String>,
        val collectionMethod: String?,
        val type: String?,
        val forbiddenProducts: List<String>
    )
}

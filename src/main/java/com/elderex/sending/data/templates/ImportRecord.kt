/*
 * Holds an import's nullable id, source and reference strings; not Serializable.
 */
package com.elderex.sending.data.templates

data class ImportRecord(
    val id: Int?,
    val importSource: String?,
    val importReference: String?,
    val customerReference: String?
)

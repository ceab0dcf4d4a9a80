/*
 * Serializable holder for a neighbour's address parts, which it renders as text in two ways: as a
 * multi-line block or as a single line.
 */
package com.elderex.hercules.data.templates

import com.elderex.hercules.utils.capitalizeEachWord

import java.io.Serializable

@Suppress("CanBeParameter", "SpellCheckingInspection")
class NeighbourTemplate(
    val freeFormText: String?,
    val name: String?,
    val addressLine1: String?,
    private val addressLine2: String?,
    private val addressLine3: String?,
    private val addressLine4: String?,
    private val addressLine5: String?,
    private val addressLine6: String?,
    val postcode: String?
) : Serializable {
    /**
     * Drops null or empty parts and joins the rest with a comma and newline, with freeFormText and
     * name first. Only addressLine4 is passed through capitalizeEachWord, and whitespace-only
     * parts are kept here.
     */
    fun format() = listOf(
        freeFormText, name, addressLine1,
        addressLine2, addressLine3, capitalizeEachWord(addressLine4),
        addressLine5, addressLine6, postcode
    )
        .filter { !it.isNullOrEmpty() }
        .joinToString(",\n")


    /**
     * Leaves out freeFormText and name, and also drops blank parts, so "Flat 2", "  ", "AB1 2CD"
     * gives "Flat 2, AB1 2CD".
     */
    fun oneLineAddress() = listOf(
        addressLine1, addressLine2, addressLine3, addressLine4,
        addressLine5, addressLine6, postcode
    )
        .filter { !it.isNullOrBlank() }
        .joinToString(separator = ", ")
}

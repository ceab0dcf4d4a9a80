package com.elderex.hercules.utils

import com.elderex.baseapp.utils.extensions.capitalizeAddress

/**
 * Title-cases the first letter of each word; null stays null.
 */
fun capitalizeEachWord(text: String?): String? = text?.capitalizeAddress()

/**
 * Trims, lowercases, turns spaces, "/" and "(" into "_", then drops trailing non-alphanumerics.
 */
fun String.replaceSpecialCharsToUnderline(): String =
    trim().lowercase().replace(Regex("[ /(]"), "_").dropLastWhile { !it.isLetterOrDigit() }

/**
 * Analytics form of a label: "Parcelshop drop off" gives "parcelshop_drop_off".
 */
fun String.toFirebaseEvent(): String =
    trim().lowercase().replace(Regex("[^a-z0-9]+"), "_").trim('_')

/**
 * The name before the first "-", e.g. "Shop-UK" gives "Shop".
 */
fun String.nameComponent(): String = split("-").first()

fun numericValue(c: Char): Int = Character.getNumericValue(c)

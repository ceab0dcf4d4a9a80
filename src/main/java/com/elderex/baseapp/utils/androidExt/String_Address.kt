package com.elderex.baseapp.utils.androidExt

/**
 * The part of a one-line address ("line1, line2") before the first comma.
 */
fun String.firstLineOfAddress(): String? = substringBefore(",").trim().ifEmpty { null }

/**
 * The part after the first comma, or null when there is none.
 */
fun String.secondLineOfAddress(): String? = substringAfter(",", "").trim().ifEmpty { null }

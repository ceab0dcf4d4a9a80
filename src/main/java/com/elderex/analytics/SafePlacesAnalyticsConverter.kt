/*
 * Turns an API safe-place name into a lowercase label joined by underscores, or "no_preference"
 * when the name is null or empty.
 */
package com.elderex.analytics

fun String?.changeApiNameToFirebaseFormat(): String {
    return if (this != null && this.isNotEmpty()) {
        replaceSpecialCharsToUnderline(this)
    } else AnalyticsParameter.SAFE_PLACE_NO_PREFERENCE.toString()
}

/**
 * Example: " Porch (Enclosed)" is trimmed and lowercased to "porch (enclosed)", becomes
 * "porch__enclosed)", then loses the trailing ")" to give "porch__enclosed". Input of only spaces
 * passes the emptiness check and ends as an empty string.
 */
private fun replaceSpecialCharsToUnderline(input: String): String =
    input.trim().lowercase().replace(Regex("[ /(]"), "_")
        .dropLastWhile { !it.isLetterOrDigit() }

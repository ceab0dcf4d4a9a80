/*
 * Checks trimmed text against a local@domain pattern ending in a suffix of letters.
 */
package com.elderex.baseapp.utils

class EmailValidator {

    fun isValidEmail(email: String): Boolean = EMAIL.matches(email.trim())

    private companion object {
        val EMAIL = Regex("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")
    }
}

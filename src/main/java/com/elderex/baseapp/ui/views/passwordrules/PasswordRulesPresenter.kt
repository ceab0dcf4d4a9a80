/*
 * Five independent password checks: each is true when the input holds at least one character of a
 * class, or is at least eight characters long.
 */
package com.elderex.baseapp.ui.views.passwordrules

class PasswordRulesPresenter {

    fun containsUppercaseAtoZ(input: String): Boolean {
        val regex = ".*[A-Z].*".toRegex()
        return regex.containsMatchIn(input)
    }

    fun containsLowercaseAtoZ(input: String): Boolean {
        val regex = ".*[a-z].*".toRegex()
        return regex.containsMatchIn(input)
    }

    fun containsNumbers(input: String): Boolean {
        val regex = ".*\\d.*".toRegex()
        return regex.containsMatchIn(input)
    }

    fun containsSpecialCharacters(input: String): Boolean {
        // Only these eight symbols count as special, so "-" or "_" does not.
        val regex = ".*[!@#\$%^&*].*".toRegex()
        return regex.containsMatchIn(input)
    }

    fun containsEightOrMoreCharacters(input: String): Boolean {
        // length counts UTF-16 chars, so some emoji count as two.
        return input.length >= 8
    }

}

package com.elderex.returns.ui.utils

/**
 * Intended to provide Strings from Android System Resources when needed,
 * but without the need to import that framework class.
 */
interface TextProvider {

    /**
     * Label shown for the safe place when the user has not chosen one.
     */
    fun provideDefaultSafePlaceOption(): String

}

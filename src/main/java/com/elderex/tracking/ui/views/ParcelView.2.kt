package com.elderex.tracking.ui.views

import com.elderex.hercules.arch.PreferenceModule

/**
 * The receiver string is used as the preference key, so each key holds its own stored nickname.
 */
fun String.getNickNameFromPrefs(): String{
    return PreferenceModule.dynamicKeySharedStringPref(this).get()
}

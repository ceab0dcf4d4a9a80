/*
 * Reads an EditText's text as a String, treating null text as empty.
 */
package com.elderex.baseapp.utils.androidExt

import android.widget.EditText

fun EditText.getTextAsString(): String {
    return text?.toString() ?: ""
}

fun EditText.isEmpty(): Boolean = getTextAsString().isEmpty()

package com.elderex.baseapp.utils.androidExt

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Without this name the call would clash in Java with the View extension, which also compiles to
 * hideKeyboard(View).
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

/**
 * Hides the keyboard of the focused view, or of the window when nothing has focus.
 */
fun Activity.hideKeyboard() = (currentFocus ?: window.decorView).hideKeyboard()

fun Fragment.hideKeyboard() {
    // Falls back to the activity when the fragment has no view yet or any more.
    view?.hideKeyboard() ?: activity?.hideKeyboard()
}

/**
 * Sets how the host window reacts to the keyboard (a WindowManager.LayoutParams.SOFT_INPUT_* mode).
 */
fun Fragment.setInputMode(mode: Int) {
    activity?.window?.setSoftInputMode(mode)
}

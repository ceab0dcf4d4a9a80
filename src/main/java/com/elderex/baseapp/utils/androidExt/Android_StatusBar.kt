/*
 * Sets the activity window's status bar to the first color argument and switches the bar to dark
 * icons when that color is light. The resource-id variants resolve their ids through
 * getCompatColor, then pass the results to the color-value variants.
 */
package com.elderex.baseapp.utils.androidExt

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment

@Suppress("DEPRECATION")
fun Activity.setStatusBarColorWithColor(
    marshmallow: Int,
    lollipop: Int,
) {
    window.statusBarColor = marshmallow
    // A luminance above 0.5 (white is 1.0) ORs in the light-status-bar flag. The flag is never
    // cleared here, so setting a dark color later keeps the dark icons.
    if (ColorUtils.calculateLuminance(marshmallow) > 0.5) window.decorView.systemUiVisibility =
        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

@Suppress("DEPRECATION")
fun Fragment.setStatusBarColorWithColor(
    marshmallow: Int,
    lollipop: Int,
) {
    activity?.window?.statusBarColor = marshmallow
    // Make status bar font black when needed
    if (ColorUtils.calculateLuminance(marshmallow) > 0.5) activity!!.window.decorView.systemUiVisibility =
        activity!!.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

fun Activity.setStatusBarColorById(
    @ColorRes marshmallow: Int,
    @ColorRes lollipop: Int,
) {

    setStatusBarColorWithColor(getCompatColor(marshmallow), getCompatColor(lollipop))
}

fun Fragment.setStatusBarColorById(
    @ColorRes marshmallow: Int,
    @ColorRes lollipop: Int,
) {

    setStatusBarColorWithColor(
        requireActivity().getCompatColor(marshmallow),
        requireActivity().getCompatColor(lollipop)
    )
}

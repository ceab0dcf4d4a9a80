/*
 * Fragment extension that resolves a color resource against its activity's theme.
 */
package com.elderex.baseapp.utils.androidExt

import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

fun Fragment.color(@ColorRes color: Int) = resources.getColor(color, activity?.theme)

/*
 * Shows a view, or hides it as GONE so that it frees its layout space.
 */
package com.elderex.baseapp.utils.androidExt

import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

package com.elderex.base.extension

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.Chip
import com.elderex.design.R
import com.elderex.design.view.MercuryToolbar

/**
 * Extension function to cast an Object to nonnull String.
 */
fun Any?.getNonNullString(): String {
    // Null becomes "" instead of "null".
    return this?.toString() ?: ""
}

fun Chip.automateToggleText() {
    // Only the text is updated here; call updateSelected once yourself to match the initial
    // checked state.
    setOnCheckedChangeListener { _, _ ->
        updateSelected()
    }
}

fun Chip.updateSelected() {
    val paddingStart = resources.getDimension(R.dimen.padding_normal)
    if (isChecked) {
        // Checked chips drop the start padding; unchecked chips use padding_normal.
        textStartPadding = 0F
        setText(R.string.selected_button)
    } else {
        textStartPadding = paddingStart
        setText(R.string.select_button)
    }
}

/**
 * Returns null when the current layout has no mercury_toolbar.
 */
fun Activity.getMercuryToolbar(): MercuryToolbar? {
    return findViewById<MercuryToolbar>(R.id.mercury_toolbar)
}

fun Fragment.getMercuryToolbar(): MercuryToolbar? {
    // Null while the fragment is detached from its activity.
    return activity?.getMercuryToolbar()
}

/**
 * Extension function to find the nearest CoordinatorLayout or content FrameLayout in the view
 * hierarchy, falling back to the outermost FrameLayout found.
 */
fun View?.findSuitableParent(): ViewGroup? {
    var view = this
    var fallback: ViewGroup? = null
    do {
        when {
            // A CoordinatorLayout wins over any FrameLayout met further down.
            view is CoordinatorLayout -> {
                // Found it!
                return view
            }
            view is FrameLayout -> {
                if (view.id == android.R.id.content) {
                    // System content found, return immediately
                    return view
                }
                else {
                    // Keep it as fallback
                    fallback = view
                }
            }
        }

        if (view != null) {
            // Else, we will loop and crawl up the view hierarchy
            val parent = view.parent
            // Stops at the root, whose parent is not a View.
            view = if (parent is View) parent else null
        }
    } while (view != null)

    // If we reach here, we will end up returning the result of FrameLayout fallback
    return fallback
}

/**
 * Shows placeholderIcon while loading and errorIcon if the load fails.
 */
fun ImageView.loadIcon(iconUrl: String, placeholderIcon: Int, errorIcon: Int) {
    Glide.with(context)
        .load(iconUrl)
        .apply(RequestOptions.placeholderOf(placeholderIcon))
        .apply(RequestOptions.errorOf(errorIcon))
        .into(this)
}

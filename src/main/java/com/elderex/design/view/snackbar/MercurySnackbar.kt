package com.elderex.design.view.snackbar

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.elderex.base.extension.findSuitableParent
import com.elderex.design.R

/**
 * A Snackbar shows a brief message at the bottom of the screen on mobile.
 * It can be used as a confirmation for an action that a user has performed.
 *
 * Use [MercurySnackbar.Companion.make] to create an instance.
 */
class MercurySnackbar private constructor(
    parent: ViewGroup,
    content: MercurySnackbarView
) : BaseTransientBottomBar<MercurySnackbar>(parent, content, content) {

    // The snackbar content inside the snackbar layout
    private val contentLayout: MercurySnackbarView? = view.getChildAt(0) as? MercurySnackbarView

    /**
     * The snackbar view is cleared to transparent so the rounded background of MercurySnackbarView
     * shows through instead of the default bar.
     */
    init {
        // Set the background color to transparent (clear)
        getView().setBackgroundColor(
            ContextCompat.getColor(view.context, android.R.color.transparent)
        )
        // Pad the snackbar from the edges of the parent
        val leftMargin = parent.context.resources.getDimension(R.dimen.padding_normal).toInt()
        val rightMargin = parent.context.resources.getDimension(R.dimen.padding_normal).toInt()
        // The third argument reuses leftMargin, so rightMargin becomes the bottom padding; both
        // come from padding_normal, so the sides and bottom match and the top is zero.
        getView().setPadding(leftMargin, 0, leftMargin, rightMargin)
    }

    /**
     * Sets the title of the snackbar to show on the snackbar.
     *
     * @param title is the text to display as the title of the snackbar.
     * @return the instance of the snackbar.
     */
    fun setTitle(title: String?): MercurySnackbar {
        // A null contentLayout makes these setters do nothing, but the snackbar is still returned
        // for chaining.
        contentLayout?.setTitle(title)
        return this
    }

    /**
     * Sets the title of the snackbar to show on the snackbar.
     *
     * @param textId is the id of the text to display as the title of the snackbar.
     * @return the instance of the snackbar.
     */
    fun setTitle(@StringRes textId: Int): MercurySnackbar {
        contentLayout?.setTitle(textId)
        return this
    }

    /**
     * Sets the message of the snackbar to show on the snackbar.
     *
     * @param message is the id of the text to display as the message of the snackbar.
     * @return the instance of the snackbar.
     */
    fun setMessage(@StringRes message: Int): MercurySnackbar {
        contentLayout?.setMessage(message)
        return this
    }

    /**
     * Use the make methods to create a new [MercurySnackbar].
     */
    companion object {
        /**
         * Creates a snackbar from a given view, shown in a suitable parent found from it.
         *
         * @param view is the view to use to get the root view from.
         * @param type the type of the snackbar.
         * @return a new Snackbar.
         * @throws IllegalArgumentException if no suitable parent is found from the provided view.
         */
        fun make(
            view: View,
            type: MercurySnackbarType
        ): MercurySnackbar {
            // LENGTH_LONG is the default duration when none is given.
            return make(view, type, LENGTH_LONG)
        }

        /**
         * Creates a snackbar from a given view, shown in a suitable parent found from it.
         *
         * @param view is the view to use to get the root view from.
         * @param type     the type of the snackbar.
         * @param duration may be [MercurySnackbar.LENGTH_SHORT],
         * [MercurySnackbar.LENGTH_LONG],
         * [MercurySnackbar.LENGTH_INDEFINITE] or a custom
         * duration in milliseconds.
         * @return a new Snackbar instance.
         * @throws IllegalArgumentException if no suitable parent is found from the provided view.
         */
        fun make(
            view: View,
            type: MercurySnackbarType,
            duration: Int
        ): MercurySnackbar {
            // Without a suitable parent there is nowhere to attach the bar, so creation fails fast
            // with an exception.
            val parent = view.findSuitableParent()
                ?: throw IllegalArgumentException(
                    "No suitable parent found from the given view. " +
                            "Please provide a valid view.")
            // The same view is passed as both content and content callback, so clickability
            // follows the show and hide animations.
            val content = MercurySnackbarView(view.context)
            return MercurySnackbar(parent, content).apply {
                content.setType(type)
                // The close button dismisses this snackbar; it has no other close handler.
                content.setOnCloseListener {
                    dismiss()
                }
                setDuration(duration)
            }
        }
    }
}

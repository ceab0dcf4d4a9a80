/*
 * Makes a button act like one choice in a radio-style set. Clicking it selects it, and selecting
 * it deselects every sibling SmartToggleButton in the same parent whose group string matches. The
 * group comes from an XML attribute, and all buttons without one share the null group.
 */
package com.elderex.baseapp.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.baseapp.R
import timber.log.Timber

open class SmartToggleButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : AppCompatButton(context, attrs, defStyleAttr) {

    var group: String? = null

    init {
        // Read errors are reported to Crashlytics and logged rather than thrown, which leaves
        // group null.
        context.obtainStyledAttributes(attrs, R.styleable.SmartToggleButton, defStyleAttr, 0).apply {
            try {
                group = getString(R.styleable.SmartToggleButton_group)

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e)

            } finally {
                recycle()
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Wraps the given listener so the button selects itself before the caller's listener runs;
        // even a null listener still gets the selection behaviour.
        super.setOnClickListener {
            isSelected = true

            l?.onClick(this)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // If this is being set to true, set all others in the group to false.
        // If it's false, leave it (as it will  have been set on another through this check)
        if (selected) {
            (parent as ViewGroup?)?.run {
                // Only direct children of the same parent are scanned. Deselecting a sibling calls
                // its setSelected(false), which stops there, so there is no recursion.
                for (i in 0 until childCount) {
                    when (val child = getChildAt(i)) {
                        is SmartToggleButton -> {
                            if (child != this@SmartToggleButton && child.group == group) {
                                child.isSelected = false
                            }
                        }
                    }
                }
            }
        }
    }
}

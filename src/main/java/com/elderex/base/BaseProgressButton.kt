/*
 * Base ConstraintLayout that, on construction, has subclasses inflate their layout and then read
 * their attributes.
 */
package com.elderex.base

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseProgressButton(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Runs before subclass property initializers, so overrides cannot use them.
     */
    init {
        inflateLayout()
        loadAttr(attrs, defStyleAttr)
    }

    abstract fun inflateLayout()

    abstract fun loadAttr(attrs: AttributeSet?, defStyleAttr: Int)
}

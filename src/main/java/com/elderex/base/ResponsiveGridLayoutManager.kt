package com.elderex.base

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * A grid whose column count is as many columns of the given width (in pixels) as fit the
 * RecyclerView, at least one.
 */
class ResponsiveGridLayoutManager(context: Context, width: Float) : GridLayoutManager(context, 1) {

    /**
     * Copied because inside the class `width` means the RecyclerView's width, not this argument.
     */
    private val columnWidth = width

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val available = width - paddingLeft - paddingRight
        // Before the first measure the width is 0, so the span count keeps its last value.
        if (available > 0 && columnWidth > 0) {
            // E.g. 1000 px free with 300 px columns gives 3 columns.
            spanCount = max(1, (available / columnWidth).toInt())
        }
        super.onLayoutChildren(recycler, state)
    }
}

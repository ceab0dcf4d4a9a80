package com.elderex.tracking.ui.tracking.detail.courierstarrating

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid: the given dimension on every side of every item.
 */
class ItemOffsetDecoration(context: Context, @DimenRes offsetRes: Int) : RecyclerView.ItemDecoration() {

    private val offset = context.resources.getDimensionPixelSize(offsetRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbouring items each add their own offset, so the gap between two items is twice the
        // edge padding.
        outRect.set(offset, offset, offset, offset)
    }
}

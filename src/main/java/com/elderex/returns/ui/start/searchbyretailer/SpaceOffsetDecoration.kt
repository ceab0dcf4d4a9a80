package com.elderex.returns.ui.start.searchbyretailer

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a horizontal list: the given dimension before every item but the first.
 */
class SpaceOffsetDecoration(context: Context, @DimenRes offsetRes: Int) : RecyclerView.ItemDecoration() {

    /**
     * Resolved once to whole pixels, e.g. 8dp at a density of 2 gives 16.
     */
    private val offset = context.resources.getDimensionPixelSize(offsetRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first item gets no offset; so does a view with no adapter position (-1), for example
        // one being removed.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = offset
        }
    }
}

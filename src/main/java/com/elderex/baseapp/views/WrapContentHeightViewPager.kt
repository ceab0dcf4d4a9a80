/*
 * A ViewPager that sets its height to its tallest current child's natural height when
 * resizeHeightFromChildren is on; otherwise it measures like a normal ViewPager.
 */
package com.elderex.baseapp.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.elderex.baseapp.R

class WrapContentHeightViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewPager(context, attrs) {

    /**
     * Stays true for instances built in code with no attrs, but an XML-inflated pager reads the
     * attribute, which defaults to false.
     */
    private var resizeHeightFromChildren: Boolean = true

    init {
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(attrs, R.styleable.WrapContentHeightViewPager, defStyleAttr, 0)
            try {
                resizeHeightFromChildren = array.getBoolean(R.styleable.WrapContentHeightViewPager_resizeHeightFromChildren, false)
            } finally {
                // Recycling in finally releases the typed array even if reading the attribute
                // throws.
                array.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (resizeHeightFromChildren) {
            // Use the tallest child's unconstrained height as the exact pager height
            var newHeight = 0
            for (i in 0 until childCount) {
                getChildAt(i).apply {
                    // An UNSPECIFIED height lets each child report its full height; children of
                    // 120 and 300 px give an exact 300 px pager.
                    measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    if (measuredHeight > newHeight) {
                        newHeight = measuredHeight
                    }
                }
            }

            // Only pages currently attached as children are counted, so the height can change as
            // the adapter adds or removes them.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}

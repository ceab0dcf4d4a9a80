/*
 * Lays the centre child at its padded position shifted by offset, and attaches each side child to
 * the centre's left or right edge. A ViewDragHelper captures only the centre child and clamps its
 * position to the clamp distances. On every move it updates offset and lays out the sides again.
 * On release it settles at the clamp, at the sticky point, or closed. Callbacks fire when a swipe
 * starts, when the clamp is first reached, and when the row rests exactly at a sticky distance.
 */
package com.elderex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.elderex.design.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Row whose centre child can be swiped sideways to uncover the children laid out at its left or
 * right (child attribute `gravity`). A released swipe settles open at the side's sticky edge
 * (`sticky`: the side view's width, a dimension, or none) or closes; dragging as far as the clamp
 * (`clamp`: the side view's width, the row's width, or a dimension) reports onSwipeClampReached.
 */
class SwipeToDelete @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * For begin and clamp, moveToRight is true when the offset is positive. For the sticky edges,
     * it is the direction of the last non-zero drag step.
     */
    interface OnSwipeListener {
        fun onBeginSwipe(swipeToDelete: SwipeToDelete?, moveToRight: Boolean)
        fun onSwipeClampReached(swipeToDelete: SwipeToDelete?, moveToRight: Boolean)
        fun onLeftStickyEdge(swipeToDelete: SwipeToDelete?, moveToRight: Boolean)
        fun onRightStickyEdge(swipeToDelete: SwipeToDelete?, moveToRight: Boolean)
    }

    var isSwipeEnabled: Boolean = true

    private var onSwipeListener: OnSwipeListener? = null
    /**
     * Centre child's horizontal shift from rest in pixels; a positive value uncovers the left
     * side. onLayout reads it, so a relayout keeps the row open.
     */
    private var offset = 0
    /**
     * Whether the last move was at or past the clamp, so onSwipeClampReached fires once per
     * crossing.
     */
    private var clampReported = false
    /**
     * Kept across moves with dx 0, so settled still knows the final direction.
     */
    private var lastDx = 0

    private val dragCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = isSwipeEnabled && child === centerView()

        // A non-zero range lets ViewDragHelper apply its touch slop and start a horizontal drag.
        override fun getViewHorizontalDragRange(child: View) = width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val start = paddingLeft + (child.layoutParams as LayoutParams).leftMargin
            // Converts to an offset, clamps it and converts back. The right side's clamp limits
            // leftward travel, and the left side's clamp limits rightward travel. A side with no
            // view clamps to 0, which blocks that direction. Example: a right view 80 wide with
            // CLAMP_SELF allows offsets down to -80.
            return (left - start).coerceIn(-clampDistance(Gravity.RIGHT), clampDistance(Gravity.LEFT)) + start
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = child.top

        override fun onViewDragStateChanged(state: Int) {
            // Runs after a drag or settle ends, to check for a sticky-edge rest.
            if (state == ViewDragHelper.STATE_IDLE) settled()
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            val previous = offset
            offset = left - paddingLeft - (changedView.layoutParams as LayoutParams).leftMargin
            if (dx != 0) lastDx = dx
            // Reported only when leaving the closed position. A drag that returns to 0 and moves
            // on reports again.
            if (previous == 0 && offset != 0) onSwipeListener?.onBeginSwipe(this@SwipeToDelete, offset > 0)
            val side = if (offset > 0) Gravity.LEFT else Gravity.RIGHT
            // Example: left clamp 80. An offset of 79 is false; 80 is true and reported once.
            // Moving back to 70 clears the flag, so a new crossing reports again.
            val reached = offset != 0 && abs(offset) >= clampDistance(side)
            if (reached && !clampReported) onSwipeListener?.onSwipeClampReached(this@SwipeToDelete, offset > 0)
            clampReported = reached
            layoutSides()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val side = if (offset > 0) Gravity.LEFT else Gravity.RIGHT
            val sign = if (offset > 0) 1 else -1
            val clamp = clampDistance(side)
            val sticky = stickyDistance(side)
            // Example: sticky 80, clamp 200. Release at 50 gives 80 (50 is at least 40). Release
            // at 30 gives 0. Release at 200 stays at 200.
            val target = when {
                offset == 0 -> 0
                abs(offset) >= clamp -> sign * clamp
                sticky > 0 && abs(offset) >= sticky / 2 -> sign * sticky
                else -> 0
            }
            val start = paddingLeft + (releasedChild.layoutParams as LayoutParams).leftMargin
            // This only starts the animation; computeScroll drives it frame by frame.
            dragHelper.settleCapturedViewAt(start + target, releasedChild.top)
            ViewCompat.postInvalidateOnAnimation(this@SwipeToDelete)
        }
    }

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, dragCallback)

    fun setOnSwipeListener(listener: OnSwipeListener?) {
        onSwipeListener = listener
    }

    /** Closes the row at once, without animation or callbacks. */
    fun reset() {
        dragHelper.abort()
        // onLayout places the centre from offset, so clearing it here makes requestLayout put the
        // centre back at rest.
        offset = 0
        clampReported = false
        requestLayout()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnabled) return false
        // Lets ViewDragHelper decide when a drag beyond the touch slop begins; until then,
        // children keep their taps.
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isSwipeEnabled) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        // Once dragging, the parent, such as a scrolling list, can no longer take over the
        // gesture.
        if (dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }

    override fun computeScroll() {
        // Posts frames until the settle ends; each step moves the child through
        // onViewPositionChanged.
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children overlap in one space, so the row is as large as its largest child with margins,
        // plus padding.
        var maxWidth = 0
        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as LayoutParams
            maxWidth = max(maxWidth, child.measuredWidth + lp.leftMargin + lp.rightMargin)
            maxHeight = max(maxHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        setMeasuredDimension(
            resolveSize(max(maxWidth + paddingLeft + paddingRight, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(max(maxHeight + paddingTop + paddingBottom, suggestedMinimumHeight), heightMeasureSpec)
        )
        // Side views as high as the row, so an uncovered side is filled.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as LayoutParams
            // Only side children with MATCH_PARENT height are measured again.
            if (child.visibility == GONE || lp.gravity == Gravity.CENTER || lp.height != ViewGroup.LayoutParams.MATCH_PARENT) continue
            // Example: a row 60 high with padding 4 top and bottom and no margins gives a side
            // view exactly 52 high.
            val height = measuredHeight - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin
            child.measure(
                MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(max(0, height), MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val center = centerView() ?: return
        val lp = center.layoutParams as LayoutParams
        val left = paddingLeft + lp.leftMargin + offset
        val top = paddingTop + lp.topMargin
        center.layout(left, top, left + center.measuredWidth, top + center.measuredHeight)
        layoutSides()
    }

    private fun layoutSides() {
        val center = centerView() ?: return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as LayoutParams
            if (child === center || child.visibility == GONE) continue
            val top = paddingTop + lp.topMargin
            // Left views end at the centre's left edge. Any other gravity starts at its right
            // edge. Margins are the gap, so the sides move with the centre.
            val left = when (lp.gravity) {
                Gravity.LEFT -> center.left - lp.rightMargin - child.measuredWidth
                else -> center.right + lp.leftMargin
            }
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }

    private fun settled() {
        val center = centerView() ?: return
        if (offset == 0) return
        val side = if (offset > 0) Gravity.LEFT else Gravity.RIGHT
        // Only a rest exactly at the sticky distance is reported. A clamp rest that differs from
        // sticky reports nothing.
        if (abs(offset) == stickyDistance(side)) {
            val moveToRight = lastDx > 0
            if (side == Gravity.LEFT) onSwipeListener?.onLeftStickyEdge(this, moveToRight)
            else onSwipeListener?.onRightStickyEdge(this, moveToRight)
        }
        center.invalidate()
    }

    /** The last child laid out in the centre (or, with none, the last child) is the one swiped. */
    private fun centerView(): View? {
        var last: View? = null
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if ((child.layoutParams as LayoutParams).gravity == Gravity.CENTER) return child
            if (last == null) last = child
        }
        return last
    }

    private fun sideView(side: Int): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Takes the first matching child. Further children on the same side are laid out but
            // do not count toward the distances.
            if (child.visibility != GONE && child !== centerView() && (child.layoutParams as LayoutParams).gravity == side) return child
        }
        return null
    }

    private fun clampDistance(side: Int): Int {
        val view = sideView(side) ?: return 0
        return when (val clamp = (view.layoutParams as LayoutParams).clamp) {
            // Example: a pixel clamp of 500 in a row 360 wide gives 360.
            LayoutParams.CLAMP_PARENT -> width
            LayoutParams.CLAMP_SELF -> view.measuredWidth
            else -> min(clamp, width)
        }
    }

    private fun stickyDistance(side: Int): Int {
        val view = sideView(side) ?: return 0
        return when (val sticky = (view.layoutParams as LayoutParams).sticky) {
            LayoutParams.STICKY_NONE -> 0
            LayoutParams.STICKY_SELF -> view.measuredWidth
            else -> min(sticky, clampDistance(side))
        }
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    override fun generateDefaultLayoutParams() =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams = when (p) {
        is MarginLayoutParams -> LayoutParams(p)
        null -> generateDefaultLayoutParams()
        else -> LayoutParams(p)
    }

    /**
     * Same integers as android.view.Gravity's LEFT, RIGHT and CENTER. Any other value is laid out
     * like RIGHT but matches no side in sideView.
     */
    private object Gravity {
        const val LEFT = 3
        const val RIGHT = 5
        const val CENTER = 17
    }

    class LayoutParams : MarginLayoutParams {
        var gravity = Gravity.CENTER
        /**
         * The enum choices are negative, which keeps them apart from non-negative pixel sizes.
         */
        var clamp = CLAMP_SELF
        var sticky = STICKY_SELF

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: MarginLayoutParams) : super(source)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeToDelete_Layout)
            gravity = a.getInt(R.styleable.SwipeToDelete_Layout_gravity, Gravity.CENTER)
            clamp = dimensionOrEnum(a, R.styleable.SwipeToDelete_Layout_clamp, CLAMP_SELF)
            sticky = dimensionOrEnum(a, R.styleable.SwipeToDelete_Layout_sticky, STICKY_SELF)
            a.recycle()
        }

        private fun dimensionOrEnum(a: android.content.res.TypedArray, index: Int, default: Int): Int {
            // The attribute holds a dimension or an enum value, and peekValue's type picks which
            // one to read. An unset attribute gives the default.
            val value = a.peekValue(index) ?: return default
            return if (value.type == android.util.TypedValue.TYPE_DIMENSION) a.getDimensionPixelSize(index, default)
            else a.getInt(index, default)
        }

        companion object {
            const val CLAMP_SELF = -1
            const val CLAMP_PARENT = -2
            const val STICKY_SELF = -1
            const val STICKY_NONE = -2
        }
    }
}

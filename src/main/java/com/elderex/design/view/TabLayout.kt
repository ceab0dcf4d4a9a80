package com.elderex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.children
import com.elderex.design.R

class TabLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  var onTabClickListener: ((Int) -> Unit)? = null

  init {
    orientation = HORIZONTAL
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Runs before every measure pass so tabs added or shown later get listeners, backgrounds and
    // margins; existing listeners and backgrounds are kept.
    configureTabs()
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  fun selectedTab(index: Int) {
    // index counts visible tabs only, as the listener's users do
    val selected = visibleTabs().elementAtOrNull(index)
    children.forEach { (it as? TabCellView)?.isTabSelected = it == selected }
    // Fires the listener even when the index is already selected.
    onTabClickListener?.invoke(index)
  }

  /**
   * Unlike selectedTab, this does not notify the listener; it throws if the child at index is not
   * a TabCellView.
   */
  fun setSelectedTab(index: Int) {
    (0 until childCount).forEach {
      (getChildAt(it) as? TabCellView)?.isTabSelected = false
    }
    (getChildAt(index) as TabCellView).isTabSelected = true
  }

  /** The tabs that tab indices count: the visible children, in order. */
  private fun visibleTabs() = children.filter { it.visibility == View.VISIBLE }

  private fun configureTabs() {
    val strokeWidth = resources.getDimension(R.dimen.width_app_stroke_normal).toInt()
    // Indices count only visible children: backgrounds, margins and selectedTab use them.
    val visibleChildren = visibleTabs()
    visibleChildren.forEachIndexed { index, view ->
      (view as? TabCellView)?.apply {
        if (!hasOnClickListeners()) {
          // The visible position is looked up on each click, so later visibility changes are
          // reflected.
          setOnClickListener { selectedTab(visibleTabs().indexOf(view)) }
        }
        if (background == null) {
          background = AppCompatResources.getDrawable(this@TabLayout.context,
            when (index) {
              0 -> R.drawable.tab_cell_first_selector
              // With a single visible tab the first branch wins, so it gets the first-tab
              // drawable.
              visibleChildren.count() - 1 -> R.drawable.tab_cell_last_selector
              else -> R.drawable.tab_cell_selector
            }
          )
        }
        // Overlap each following tab onto the previous one by the stroke width
        if (index > 0) {
          buildLayoutParams(this).apply {
            MarginLayoutParamsCompat.setMarginEnd(this, 0)
            MarginLayoutParamsCompat.setMarginStart(this, -strokeWidth)
          }.also { layoutParams = it }
        }
      }
    }
  }

  private fun buildLayoutParams(child: View): LinearLayout.LayoutParams {
    val layoutParams = child.layoutParams
    // Reuses LinearLayout params when present so other fields survive; otherwise only width and
    // height are carried over.
    return if (layoutParams is LinearLayout.LayoutParams) layoutParams else LinearLayout.LayoutParams(layoutParams.width, layoutParams.height)
  }
}

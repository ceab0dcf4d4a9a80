/*
 * A horizontal, centered tab cell with a label and an error badge. isTabSelected toggles the
 * view's selected state and switches the label font, while errorCount shows or hides the badge.
 */
package com.elderex.design.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.elderex.design.R
import com.elderex.design.databinding.ViewTabCellBinding

class TabCellView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
  private val binding = ViewTabCellBinding.inflate(LayoutInflater.from(context), this)

  var isTabSelected: Boolean = false
    set(value) {
      isSelected = value
      // Semibold marks the selected tab; a missing font falls back to Typeface.DEFAULT.
      binding.tvTabCell.typeface = try {
        ResourcesCompat.getFont(context, if (value) R.font.poppins_semibold else R.font.poppins_regular)
      } catch (e: Resources.NotFoundException) {
        Typeface.DEFAULT
      }
      field = value
    }

  var text: String = ""
    set(value) {
      binding.tvTabCell.text = value
      field = value
    }

  /**
   * The badge shows only for counts above 0 and displays at most "99": 150 shows "99", while 0 or
   * below hides it.
   */
  var errorCount: Int = 0
    set(value) {
      binding.vgTabCellError.visibility = if (value > 0) View.VISIBLE else View.GONE
      binding.tvTabCellError.text = if (value > 99) "99" else value.toString()
      field = value
    }

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER
    minimumHeight = resources.getDimension(R.dimen.height_tab_cell).toInt()
    setupAttributes(attrs)
  }

  private fun setupAttributes(attrs: AttributeSet?) {
    context.obtainStyledAttributes(
      attrs,
      R.styleable.TabCellView
    ).apply {
      // Without tcv_errorCount the count is 0, so the badge starts hidden; the label keeps its
      // layout font until isTabSelected is first set.
      text = getString(R.styleable.TabCellView_android_text) ?: ""
      errorCount = getInt(R.styleable.TabCellView_tcv_errorCount, 0)
    }.recycle()
  }
}

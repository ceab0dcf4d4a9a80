/*
 * Shows a highlighted issue banner for a parcel with an active exception and hides itself
 * otherwise. The init block inflates the layout and fixes padding, orientation and background
 * once. After that, each setParcel call decides visibility, wires the help button and sets the
 * title text. A click on the help button casts the hosting context to BaseActivity, so the view
 * must live in such an activity.
 */
package com.elderex.tracking.ui.tracking.detail.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.elderex.baseapp.arch.BaseActivity
import com.elderex.baseapp.utils.androidExt.getCompatColor
import com.elderex.help.HelpActivity
import com.elderex.hercules.data.model.JourneyEvent
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.R

internal class IssueHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

  init {
    View.inflate(context, R.layout.view_issue_header, this)

    // The 16dp value is converted to pixels for the current screen density; at density 2.0 it
    // gives 32px of side padding and 64px of bottom padding.
    val dpValue = 16f
    val padding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        context.resources.displayMetrics
    ).toInt()
    setPadding(padding, 0, padding, padding * 2)

    orientation = VERTICAL
    setBackgroundColor(context.getCompatColor(R.color.tracking_exception_card))
  }

  fun setParcel(parcel: Parcel, text: String) {
    if (parcel.isActiveException()) {
      visibility = View.VISIBLE
      // For the EXCEPTION_INFO stage the help button is removed from the layout entirely.
      if (parcel.currentEvent.stage == JourneyEvent.Stage.EXCEPTION_INFO) {
        findViewById<Button>(R.id.details_issue_button).visibility = View.GONE
      }
      findViewById<Button>(R.id.details_issue_button).setOnClickListener {
        HelpActivity.launch(context as BaseActivity<*>, HelpActivity.Companion.Category.GENERAL)
      }
      findViewById<TextView>(R.id.details_issue_title).text = text
    } else {
      visibility = View.GONE
    }
  }
}

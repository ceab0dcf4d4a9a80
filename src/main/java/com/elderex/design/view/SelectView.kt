/*
 * Shows a row made of an optional start image, a title, subtitle and text, an action button inside
 * a container, and an action icon, all inflated from ViewSelectBinding. Each public property
 * writes straight into its child view and hides that view when the value is empty or null, so the
 * space collapses. On construction the XML attributes go through the same setters, then the button
 * and the icon are both wired to the one onButtonActionsClickListener.
 */
package com.elderex.design.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elderex.base.extension.getNonNullString
import com.elderex.design.R
import com.elderex.design.databinding.ViewSelectBinding

class SelectView(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
  /**
   * The two-argument inflate attaches the inflated children to this ConstraintLayout itself.
   */
  private val binding = ViewSelectBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Drawable resource for the trailing icon; null sets it GONE but leaves the last image on it.
   */
  var iconAction: Int? = null
    set(value) {
      if (field == value) return
      field = value
      if (value != null) binding.ivSelectAction.setImageResource(value)
      binding.ivSelectAction.visibility = if (value != null) View.VISIBLE else View.GONE
    }

  var onButtonActionsClickListener: (() -> Unit)? = null

  /**
   * The getter reads the live TextView, while the setter compares against the backing field, which
   * starts as the layout's text; e.g. title = "" sets tvSelectTitle to GONE.
   */
  var title: String = binding.tvSelectTitle.text.getNonNullString()
    get() = binding.tvSelectTitle.text.getNonNullString()
    set(value) {
      if (field == value) return
      field = value
      binding.tvSelectTitle.text = value
      binding.tvSelectTitle.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
    }

  var subtitle: String = binding.tvSelectSubtitle.text.getNonNullString()
    get() = binding.tvSelectSubtitle.text.getNonNullString()
    set(value) {
      if (field == value) return
      field = value
      binding.tvSelectSubtitle.text = value
      binding.tvSelectSubtitle.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
    }

  var text: String = binding.tvSelectText.text.getNonNullString()
    get() = binding.tvSelectText.text.getNonNullString()
    set(value) {
      if (field == value) return
      field = value
      binding.tvSelectText.text = value
      binding.tvSelectText.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
    }

  var buttonText: String = binding.btnSelectAction.text.getNonNullString()
    get() = binding.btnSelectAction.text.getNonNullString()
    set(value) {
      if (field == value) return
      field = value
      binding.btnSelectAction.text = value
    }

  /**
   * Drives the container's visibility, not the button's enabled state: false sets it GONE, so it
   * takes no space and gets no clicks.
   */
  var buttonEnabled: Boolean = binding.vgButtonContainerView.visibility == View.VISIBLE
    get() = binding.vgButtonContainerView.visibility == View.VISIBLE
    set(value) {
      if (field == value) return
      field = value
      binding.vgButtonContainerView.visibility = if (value) View.VISIBLE else View.GONE
    }

  var imageStart: Int? = null
    set(value) {
      if (field == value) return
      field = value
      if (value != null) binding.ivSelectStart.setImageResource(value)
      binding.ivSelectStart.visibility = if (value != null)  View.VISIBLE else View.GONE
    }

  init {
    setupAttributes(attrs)
    setListeners()
  }

  /**
   * Both views read the listener at click time, so it can be assigned after construction; while it
   * is null, clicks do nothing.
   */
  private fun setListeners() {
    binding.btnSelectAction.setOnClickListener {
      onButtonActionsClickListener?.invoke()
    }
    binding.ivSelectAction.setOnClickListener {
      onButtonActionsClickListener?.invoke()
    }
  }

  private fun setupAttributes(attrs: AttributeSet?) {
    context.obtainStyledAttributes(attrs, R.styleable.SelectView).apply {
      // A missing string becomes "", which through the setters hides that view; the button
      // container stays hidden unless sv_action_button is true.
      title = getString(R.styleable.SelectView_sv_title) ?: ""
      subtitle = getString(R.styleable.SelectView_sv_subtitle) ?: ""
      text = getString(R.styleable.SelectView_sv_text) ?: ""
      buttonText = getString(R.styleable.SelectView_sv_action_button_text) ?: ""
      buttonEnabled = getBoolean(R.styleable.SelectView_sv_action_button, false)
      if (hasValue(R.styleable.SelectView_sv_titleTextSize))
        // getDimension already returns pixels, so the size is applied as PX to avoid scaling it
        // twice.
        binding.tvSelectTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.SelectView_sv_titleTextSize, 0f))

      if (hasValue(R.styleable.SelectView_sv_subtitleTextSize))
        binding.tvSelectSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.SelectView_sv_subtitleTextSize, 0f))

      if (hasValue(R.styleable.SelectView_sv_textSize))
        binding.tvSelectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.SelectView_sv_textSize, 0f))

      if (hasValue(R.styleable.SelectView_sv_imageStart)) {
        imageStart = getResourceId(R.styleable.SelectView_sv_imageStart, -1)

        // The start image is made square, from sv_imageStartSize or the default dimen when that
        // attribute is absent.
        val size = getDimension(R.styleable.SelectView_sv_imageStartSize, this@SelectView.resources.getDimension(R.dimen.size_select_view_default)).toInt()
        binding.ivSelectStart.layoutParams.apply {
          height = size;
          width = size;
        }
      }
      if (hasValue(R.styleable.SelectView_sv_iconAction)) {
        iconAction = getResourceId(R.styleable.SelectView_sv_iconAction, -1)
      }
      // Recycled only after every read, since a TypedArray cannot be read once recycled.
      recycle()
    }
  }
}

/*
 * Builds a menu row from XML attributes: a text label, an optional separator and a disabled look.
 * The constructor inflates the binding first, because every later step reaches views through it.
 * It then reads each attribute in its own try block, so a failed read is logged to Crashlytics and
 * replaced by a default without stopping the rest. The icon is always collapsed, and callers can
 * later toggle the separator and the beta label.
 */
package com.elderex.more.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.baseapp.R.color
import com.elderex.more.R.string
import com.elderex.more.R.styleable
import com.elderex.more.databinding.MoreLineItemBinding

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, including the
 * context-and-attributes form that layout inflation calls.
 */
class MoreLineItemView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var _binding: MoreLineItemBinding? = null
    // Throws IllegalStateException if it is read before init has assigned the backing field.
    private val binding get() = checkNotNull(_binding)

    init {
        _binding = MoreLineItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The typed array must be recycled, and the finally block does so even if a step throws.
        context.obtainStyledAttributes(attrs, styleable.MoreLineItemView, defStyleAttr, 0)
            .apply {
                try {
                    try {
                        // An unset attribute yields null, which hides the whole row through
                        // setText, the same result as a failed read.
                        setText(getString(styleable.MoreLineItemView_text))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        toggleView(View.GONE)
                    }
                    hideIconImage()
                    try {
                        // The separator stays visible both when the attribute is absent and when
                        // reading it fails.
                        toggleSeparator(getBoolean(styleable.MoreLineItemView_showSeparator, true))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        toggleSeparator(true)
                    }
                    try {
                        updateView(getBoolean(styleable.MoreLineItemView_disabled, false))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        updateView(false)
                    }
                } finally {
                    recycle()
                }
            }
    }

    // Only the disabled case changes anything: it greys the text and icon, strips the text
    // drawables and makes a tap on the text show a coming-soon toast.
    private fun updateView(disable: Boolean) {
        if (disable) {
            binding.lineItemText.setTextColor(context.getColor(color.midGrey))
            binding.lineItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            ImageViewCompat.setImageTintList(
                binding.lineIcon,
                ContextCompat.getColorStateList(context, color.midGrey)
            )
            binding.lineItemText.setOnClickListener {
                Toast.makeText(context, string.coming_soon, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun toggleBetaLabel(isVisible: Boolean) {
        binding.lineBetaText.isVisible = isVisible
    }

    private fun toggleView(visibility: Int) {
        binding.lineItemWrapper.visibility = visibility
    }

    fun toggleSeparator(isVisible: Boolean) {
        binding.lineSeparator.isVisible = isVisible
    }

    // Example: "Help" makes the wrapper visible and shows that text, while null sets the wrapper
    // to GONE so it takes no space in the layout.
    private fun setText(text: String?) {
        text?.let {
            toggleView(View.VISIBLE)
            binding.lineItemText.text = it
        } ?: toggleView(View.GONE)
    }

    private fun hideIconImage() {
        hideIconMargins()
        toggleIcon()
    }

    private fun hideIconMargins() {
        with(binding.lineIcon) {
            // This assumes the icon's parent is a LinearLayout. Assigning layoutParams again makes
            // the view request a new layout with the zeroed margins.
            with(layoutParams as LinearLayout.LayoutParams) {
                marginStart = 0
                marginEnd = 0
                topMargin = 0
                bottomMargin = 0
                layoutParams = this
            }
        }
    }

    // The default is GONE, so hideIconImage's call removes the icon from the layout entirely.
    private fun toggleIcon(visibility: Int = View.GONE) {
        binding.lineIcon.visibility = visibility
    }
}

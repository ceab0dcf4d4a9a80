/*
 * Builds an alert box whose message starts with a bold title followed by the body text, plus two
 * underlined action buttons that become visible when set up. The padding and alert background are
 * applied once at construction. Each setter replaces its button's text and listener when called
 * again.
 */
package com.elderex.design.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elderex.design.R
import com.elderex.design.databinding.ViewErrorBinding

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewErrorBinding.inflate(LayoutInflater.from(context), this)

    init {
        val padding = resources.getDimension(R.dimen.padding_normal).toInt()
        val paddingVertical = resources.getDimension(R.dimen.padding_below_normal).toInt()
        setPadding(padding, paddingVertical, padding, paddingVertical)
        background = ContextCompat.getDrawable(context, R.drawable.bg_error_alert)
    }

    fun setErrorText(
        @StringRes title: Int = R.string.error_title,
        @StringRes text: Int
    ){
        val header = resources.getString(title)
        val content = resources.getString(text)
        // Title and body are joined with no separator, and the bold span runs from 0 to where the
        // body begins. For example, title "Oops" and body "Retry later" make the first 4
        // characters bold.
        val spannable = SpannableString("$header$content").apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                indexOf(content),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvError.text = spannable
    }

    fun setPrimaryButton(@StringRes text: Int, onClickListener: () -> Unit) {
        binding.btnErrorPrimary.apply {
            this.text = setUnderlineText(resources.getString(text))
            setOnClickListener { onClickListener() }
            // A button becomes visible only here, once it has a label and an action.
            visibility = VISIBLE
        }
    }

    fun setSecondaryButton(@StringRes text: Int,onClickListener: () -> Unit) {
        binding.btnErrorSecondary.apply {
            this.text = setUnderlineText(resources.getString(text))
            setOnClickListener { onClickListener() }
            visibility = VISIBLE
        }
    }

    /**
     * Wraps a label so the whole text, from 0 to its length, is underlined; both buttons use it.
     */
    private fun setUnderlineText(text: String): SpannableString {
        return SpannableString(text).apply {
            setSpan(UnderlineSpan(), 0, text.length, 0)
        }
    }
}

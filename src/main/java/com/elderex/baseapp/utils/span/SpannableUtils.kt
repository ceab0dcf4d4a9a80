/*
 * Builds SpannableStrings from a format string whose placeholder is filled with boldText, and
 * styles only that inserted substring. The styles are a bold typeface, a color, click handling and
 * an underline. makeTextColorSpannable is the exception, since it colors the whole text. Each of
 * the other methods formats the text, finds boldText with indexOf and sets its spans over start
 * until start plus boldText.length. Bold comes from CustomTypefaceSpan, using a font resource or a
 * given Typeface, or from StyleSpan(BOLD).
 */
package com.elderex.baseapp.utils.span

import android.content.Context
import android.graphics.Typeface
import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

import com.elderex.design.R

object SpannableUtils {

    fun makeClickableUnderlinedBoldColoredSpannable(
        context: Context,
        text: String,
        boldText: String,
        clickableSpan: ClickableSpan?,
        color: ForegroundColorSpan
    ): SpannableString {
        // For example, text "Read our %s" with boldText "terms" gives "Read our terms", with start
        // 9 and spanEnd 14. indexOf takes the first match, so an earlier literal copy of boldText
        // would receive the spans. If boldText is absent, start is -1 and setSpan throws
        // IndexOutOfBoundsException.
        val hyperlinkText = String.format(text, boldText)
        val start = hyperlinkText.indexOf(boldText)
        val spanEnd = start + boldText.length
        val underlinedBoldColoredSpannable = SpannableString(hyperlinkText)
        // When clickableSpan is null, only the bold font and the color are applied.
        clickableSpan?.let { underlinedBoldColoredSpannable.setSpan(it, start, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // requireNotNull throws IllegalArgumentException if the font resource resolves to null.
        val typeface = requireNotNull(ResourcesCompat.getFont(context, R.font.poppins_bold))
        underlinedBoldColoredSpannable.setSpan(CustomTypefaceSpan("", typeface), start, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        underlinedBoldColoredSpannable.setSpan(color, start, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return underlinedBoldColoredSpannable
    }

    fun makeUnderlinedBoldColoredSpannable(
        context: Context,
        text: String,
        boldText: String,
        color: ForegroundColorSpan
    ): SpannableString {
        val formattedText = String.format(text, boldText)
        val start = formattedText.indexOf(boldText)
        val spanEnd = start + boldText.length
        val underlinedBoldColoredSpannable = SpannableString(formattedText)
        // Uses the semibold font instead of bold, and adds an UnderlineSpan after the color.
        val typeface = requireNotNull(ResourcesCompat.getFont(context, R.font.poppins_semibold))
        underlinedBoldColoredSpannable.setSpan(CustomTypefaceSpan("", typeface), start, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        underlinedBoldColoredSpannable.setSpan(color, start, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        underlinedBoldColoredSpannable.setSpan(UnderlineSpan(), start, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return underlinedBoldColoredSpannable
    }

    fun makeTextColorSpannable(
        text: String,
        @ColorInt color: Int
    ): SpannableString = SpannableString(text).apply {
        // Takes no format argument and colors every character from 0 to text.length.
        setSpan(ForegroundColorSpan(color), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    fun makeTextBoldSpannable(
        text: String,
        boldText: String
    ): SpannableString {
        val formattedText = String.format(text, boldText)
        val start = formattedText.indexOf(boldText)
        val spanEnd = start + boldText.length
        return SpannableString(formattedText).apply {
            // Bolds through StyleSpan on the current typeface rather than through a font resource.
            setSpan(StyleSpan(BOLD), start, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    fun makeClickableBoldSpannable(
        typeface: Typeface?,
        text: String,
        boldText: String,
        clickableSpan: ClickableSpan?,
        color: ForegroundColorSpan
    ): SpannableString {
        val termsString = String.format(text, boldText)
        val termsStart = termsString.indexOf(boldText)
        val termsSpanEnd = termsStart + boldText.length
        return SpannableString(termsString).apply {
            // A supplied typeface is applied through CustomTypefaceSpan. With null, the method
            // falls back to StyleSpan(BOLD).
            val bold = if (typeface != null) CustomTypefaceSpan("", typeface) else StyleSpan(BOLD)
            setSpan(clickableSpan, termsStart, termsSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(bold, termsStart, termsSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(color, termsStart, termsSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun makeBoldSpannableNormalSmaller(
        context: Context,
        text: String,
        boldText: String
    ): SpannableString {
        val formattedText = String.format(text, boldText)
        val start = formattedText.indexOf(boldText)
        val spanEnd = start + boldText.length
        val boldSpannable = SpannableString(formattedText)

        // For example, "Hello %s world" with "Bob" gets bold over 6 to 9 and 90% size over 9 to
        // 15. The text before boldText keeps its full size.
        val typeface = requireNotNull(ResourcesCompat.getFont(context, R.font.poppins_bold))
        boldSpannable.setSpan(CustomTypefaceSpan("", typeface), start, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Shrinks all the text after boldText to 90%.
        boldSpannable.setSpan(RelativeSizeSpan(0.9f), spanEnd, formattedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return boldSpannable
    }
}

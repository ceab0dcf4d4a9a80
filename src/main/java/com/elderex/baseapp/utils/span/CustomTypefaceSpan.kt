/*
 * Draws and measures text with a given Typeface object. It fakes bold when the typeface it
 * replaces was bold and the new one is not.
 */
package com.elderex.baseapp.utils.span

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(paint: Paint, typeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // Keeps the old style bits that the new typeface lacks. For example, old BOLD (1) with a
        // normal typeface (0) gives 1 and ~0 = 1, which turns on fake bold.
        val fakeStyle = oldStyle and typeface.style.inv()

        // Keep the bold look when the new typeface itself is not bold
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        paint.typeface = typeface
    }
}

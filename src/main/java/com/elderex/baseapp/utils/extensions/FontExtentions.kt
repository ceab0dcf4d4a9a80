/*
 * Loads a font resource by id through ResourcesCompat, returning the default typeface instead of
 * throwing when the id is not found.
 */
package com.elderex.baseapp.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

fun Context.getFontHandleException(id: Int): Typeface? {
    return try {
        ResourcesCompat.getFont(this, id)
    } catch (e: Resources.NotFoundException) {
        Typeface.DEFAULT
    }
}

/*
 * Resolves color resource ids to color ints through ResourcesCompat, applying the context's theme.
 * The ViewHolder variant uses its item view's context.
 */
package com.elderex.baseapp.utils.androidExt

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

fun Context.getCompatColor(@ColorRes colorId: Int) =
    ResourcesCompat.getColor(resources, colorId, theme)

fun RecyclerView.ViewHolder.getColor(@ColorRes colorId: Int): Int =
    itemView.context.getCompatColor(colorId)

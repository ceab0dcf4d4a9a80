/*
 * Adds an ImageView extension that loads an image URL with Glide, showing placeholderId while
 * loading and errorId if the load fails.
 */
package com.elderex.more.view

import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadIcon(iconUrl: String, @DrawableRes placeholderId: Int, @DrawableRes errorId: Int) {
    Glide.with(context)
        .load(iconUrl)
        .apply(RequestOptions.placeholderOf(placeholderId))
        .apply(RequestOptions.errorOf(errorId))
        .into(this)
}

/*
 * Implements both loads through Glide in the same three steps: build a request for the source,
 * apply the caller's options with the error resource added, then start the load into the target
 * view.
 */
package com.elderex.baseapp.utils.glideManager

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

class HermesGlideManagerImpl : HermesGlideManager {

    override fun load(context: Context, drawable: Int?, into: ImageView, error: Int, transform: RequestOptions) {
        val builder: RequestBuilder<Drawable> = Glide.with(context).load(drawable)
        // The error resource is set on the caller's RequestOptions before they are applied, so
        // Glide shows it if the load fails.
        builder.apply(transform.error(error))
        builder.into(into)
    }

    override fun load(context: Context, drawable: String?, into: ImageView, error: Int, transform: RequestOptions) {
        val builder: RequestBuilder<Drawable> = Glide.with(context).load(drawable)
        builder.apply(transform.error(error))
        builder.into(into)
    }
}

/*
 * Declares loading an image into an ImageView from either a resource id or a string source, with
 * an error resource and request options.
 */
package com.elderex.baseapp.utils.glideManager

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.request.RequestOptions

interface HermesGlideManager {

    fun load(context: Context, drawable: Int?, into: ImageView, error: Int, transform: RequestOptions)

    fun load(context: Context, drawable: String?, into: ImageView, error: Int, transform: RequestOptions)
}

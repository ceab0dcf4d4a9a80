/*
 * Header view that inflates its own layout as its children and keeps the generated binding. While
 * it is built, it reads an optional imageDrawable attribute from the layout XML and shows it in
 * the header image. setImageDrawable can later replace that image with a drawable resource.
 */
package com.elderex.design.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import com.elderex.design.R
import com.elderex.design.databinding.ViewCustomHeaderBinding

/**
 * The only constructor takes a non-null AttributeSet, which fits inflation from layout XML.
 */
class CustomHeaderView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    var binding: ViewCustomHeaderBinding? = null
    private var imageDrawable: Drawable? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // With this view passed as root, inflate attaches the layout to it and returns it, so bind
        // resolves the child views by id.
        binding = ViewCustomHeaderBinding.bind(
            inflate(
                context,
                R.layout.view_custom_header,
                this
            )
        )

        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.CustomHeaderView,
                0,
                0
            ).use { typedArray ->
                imageDrawable = typedArray.getDrawable(R.styleable.CustomHeaderView_imageDrawable)
            }
            binding?.ivCustomHeader?.setImageDrawable(imageDrawable)
        }
    }

    /**
     * Changes only the ImageView; the imageDrawable field keeps the value read from XML.
     */
    fun setImageDrawable(@DrawableRes resId: Int) {
        binding?.ivCustomHeader?.setImageResource(resId)
    }
}

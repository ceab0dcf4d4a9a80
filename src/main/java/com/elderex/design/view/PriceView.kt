/*
 * Shows a title and a price: setTitle resolves a string resource id, while setPrice shows the
 * given text as is.
 */
package com.elderex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elderex.design.databinding.ViewPriceBinding

class PriceView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private val binding =
        ViewPriceBinding.inflate(LayoutInflater.from(context), this)

    fun setTitle(res: Int) {
        binding.textTitle.text = resources.getString(res)
    }

    fun setPrice(text: String) {
        binding.textPrice.text = text
    }
}

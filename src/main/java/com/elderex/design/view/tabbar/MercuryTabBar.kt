/*
 * Horizontal tab bar that inflates its layout into itself and hands the layout's tab container to
 * a presenter, which collects the buttons, wires their clicks and decides selection. The presenter
 * calls back through updateButton, which sets the selected flag first, because font, text colour
 * and icon tint are all chosen from that flag.
 */
package com.elderex.design.view.tabbar

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.elderex.design.R
import com.elderex.design.databinding.ViewMercuryTabbarBinding

class MercuryTabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), MercuryTabBarMvp.View {

    private val presenter: MercuryTabBarPresenter by lazy { MercuryTabBarPresenter(this) }
    private val binding: ViewMercuryTabbarBinding

    init {
        binding = ViewMercuryTabbarBinding.inflate(LayoutInflater.from(context), this)
        presenter.create(binding.mercuryTabbar)
    }

    /**
     * Stays -1 until a tab is clicked or set.
     */
    val currentItem: Int
        get() = presenter.currentItem

    fun setSelected(view: Button, selected: Boolean) {
        view.isSelected = selected
    }

    /**
     * Loads the font, falling back to the default typeface when the
     * font resource cannot be found.
     */
    private fun Context.getFontHandleException(fontId: Int): Typeface?{
        return try{
            ResourcesCompat.getFont(this, fontId)
        }catch (e: Resources.NotFoundException){
            return Typeface.DEFAULT
        }
    }

    /**
     * Selected tabs get the semibold font and brand text colour; others get the regular font and
     * neutral colour.
     */
    fun updateText(view: Button) {
        view.typeface = context.getFontHandleException(if (view.isSelected) R.font.poppins_semibold else R.font.poppins_regular)
        view.setTextColor(ContextCompat.getColor(context, if (view.isSelected) R.color.brand_03 else R.color.neutral_03))
    }

    /**
     * Tints each non-null compound drawable (start, top, end, bottom) with the brand or neutral
     * colour.
     */
    fun updateIcon(view: Button) {
        view.compoundDrawables.forEach {
            it?.let { drawable ->
                DrawableCompat.setTint(drawable, context.getColor(if (view.isSelected) R.color.brand_01 else R.color.neutral_03))
            }
        }
    }

    override fun updateButton(view: Button, selected: Boolean) {
        setSelected(view, selected)
        updateText(view)
        updateIcon(view)
    }

    /**
     * The listener receives the tab index and whether that tab was already selected before the
     * click; its Boolean result is ignored.
     */
    fun setTabSelectedListener(listener: ((Int, Boolean) -> Boolean)?) {
        presenter.setTabSelectedListener(listener)
    }

    fun setCurrentItem(position: Int, useCallback: Boolean) {
        presenter.setCurrentItem(position, useCallback)
    }

}

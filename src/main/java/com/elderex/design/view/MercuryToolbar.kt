/*
 * Wraps an inflated app bar in a CoordinatorLayout and switches it between an expandable image
 * header, an expandable title-and-subtitle header and a collapsed plain toolbar. Each public
 * setter changes expansion and scroll flags through setExpanded and setScrollable, then toggles
 * the header views' visibility. The title fades in as the bar collapses, and when the bar cannot
 * scroll, whether binding.chvMercuryToolbar is visible decides if the title shows.
 */
package com.elderex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import com.elderex.design.databinding.ViewMercuryToolbarBinding
import kotlin.math.abs

class MercuryToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewMercuryToolbarBinding.inflate(LayoutInflater.from(context), this)
    val supportToolbar: Toolbar = binding.toolbarMercuryToolbar
    val menu: Menu = binding.toolbarMercuryToolbar.menu
    private var isScrollable = false

    init {
        // A single space rather than empty text makes the Toolbar add its title TextView as a
        // child, which the search below must find.
        binding.toolbarMercuryToolbar.title = " "
        val screenTitle = binding.toolbarMercuryToolbar.children.firstOrNull { item ->
            item is TextView
        }
        if (screenTitle != null) {
            // Fade the toolbar title in as the app bar collapses.
            binding.ablMercuryToolbar.addOnOffsetChangedListener(object :
                AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBar: AppBarLayout?, offset: Int) {
                    // Offset runs from 0 fully expanded to minus totalScrollRange collapsed, so
                    // alpha rises from 0 to 1; with a range of 200 and offset -50, alpha is 0.25.
                    // With no scroll range, the title is hidden while the header shows and opaque
                    // otherwise.
                    val seekPosition =
                        if (appBar!!.totalScrollRange <= 0) if (isVisibleHeader()) 0F else 1F else abs(
                            offset
                        ).toFloat() / appBar.totalScrollRange
                    screenTitle.alpha = seekPosition
                }
            })
        }
    }

    fun isVisibleHeader() = binding.chvMercuryToolbar.visibility == View.VISIBLE

    /**
     * Showing the header expands the bar and lets it collapse on scroll; hiding it collapses the
     * bar and locks it.
     */
    fun setVisibleHeader(value: Boolean) {
        setExpanded(value)
        setScrollable(value)
        binding.chvMercuryToolbar.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setVisibleHeaderText(value: Boolean) {
        // Hiding the image header first collapses and locks the bar, so expansion and scrolling
        // are then re-applied for the text header.
        setVisibleHeader(false)
        setExpanded(value)
        setScrollable(value)
        binding.chvMercuryText.visibility = if (!value) View.GONE else View.VISIBLE
    }

    /**
     * Without SCROLL_FLAG_SCROLL the child does not scroll away, so ENTER_ALWAYS alone keeps it
     * fixed; reassigning layoutParams makes the view apply the changed flags.
     */
    fun setScrollable(value: Boolean) {
        isScrollable = value
        val params = binding.ctMercuryToolbar.layoutParams as? AppBarLayout.LayoutParams
        params?.scrollFlags = if (isScrollable) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        } else {
            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        }
        binding.ctMercuryToolbar.layoutParams = params

    }

    fun setExpanded(isExpanded: Boolean) {
        // Expanding is animated; collapsing happens at once.
        binding.ablMercuryToolbar.setExpanded(isExpanded, isExpanded)
    }

    fun setHeaderLogo(resId: Int) {
        visibility = View.VISIBLE
        setVisibleHeader(true)
        binding.chvMercuryToolbar.setImageDrawable(resId)
    }

    fun setBackGroundColour(resId: Int) {
        binding.ablMercuryToolbar.setBackgroundResource(resId)
    }

    /**
     * Collapses the bar and hides both header variants, but leaves this view's own visibility
     * unchanged.
     */
    fun hide(){
        setVisibleHeader(false)
        setVisibleHeaderText(false)
        setExpanded(false)
    }

    /**
     * Makes this view visible and switches from the image header to the text header, which expands
     * the bar, before filling both lines.
     */
    fun setHeaderSubText(header: String, sub: String) {
        visibility = View.VISIBLE
        setVisibleHeader(false)
        setVisibleHeaderText(true)
        binding.chvMercuryTextHeader.text = header
        binding.chvMercuryTextSub.text = sub
    }
}

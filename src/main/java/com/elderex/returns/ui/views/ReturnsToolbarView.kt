/*
 * Toolbar view set up from the ReturnsToolBar XML attributes: which of the progress, retailer and
 * main-title sections are visible, the step count and active step, and the header and title
 * strings. init reads every attribute with a default (0, false or a fallback string resource),
 * applies visibility first and content second. count is kept in a field because setProgress reuses
 * it as the total for every later call, and setData fills the retailer name and logo at runtime.
 */
package com.elderex.returns.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elderex.baseapp.R.styleable
import com.elderex.hercules.data.model.RetailerData
import com.elderex.returns.R
import com.elderex.returns.databinding.ViewReturnsToolbarBinding

class ReturnsToolbarView : FrameLayout {

    /**
     * Total step count from the progress_count attribute; it is public and mutable, and each
     * setProgress call reads it.
     */
    var count = 0
    lateinit var viewBinding: ViewReturnsToolbarBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        viewBinding =
            ViewReturnsToolbarBinding.inflate(LayoutInflater.from(context), this, true)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs, styleable.ReturnsToolBar, defStyleAttr, 0
        )

        // count must be read before setProgress(active) below, which depends on it.
        count = typedArray.getInteger(styleable.ReturnsToolBar_progress_count,0)
        val active = typedArray.getInteger(styleable.ReturnsToolBar_progress_active, 0)
        val enableRetailer = typedArray.getBoolean(styleable.ReturnsToolBar_show_retailer,false)
        val enableProgress = typedArray.getBoolean(styleable.ReturnsToolBar_show_progress,false)
        // Resource ids fall back to the given string resources when the attribute is absent from
        // the XML.
        val header = typedArray.getResourceId(styleable.ReturnsToolBar_header_text,R.string.returns_retailer_text)
        val mainTitle = typedArray.getResourceId(styleable.ReturnsToolBar_main_title,com.elderex.baseapp.R.string.returns_toolbar)
        val enableTitle = typedArray.getBoolean(styleable.ReturnsToolBar_show_main_title,false)

        showProgress(enableProgress)
        showRetailer(enableRetailer)
        showMainTitle(enableTitle)

        setProgress(active)
        setRetailerText(header)
        setMainTitle(mainTitle)
    }

    fun showRetailer(show : Boolean) {
        viewBinding.retailerContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showProgress(show : Boolean) {
        viewBinding.returnsProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showMainTitle(show : Boolean) {
        viewBinding.mainTitle.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * When name is null, the safe calls yield null and apply still runs, so the name text becomes
     * null; for a name like "Shop-North" the text is "Shop", and a name with no dash is shown
     * whole.
     */
    fun setData(retailer : RetailerData) {
        // Only the part of the name before the first dash is shown
        retailer.name?.split("-")?.first().apply {
            viewBinding.retailerName.text = this
        }
        viewBinding.retailerLogo.setImageURI(retailer.logoUrl)
    }

    fun setMainTitle(title: Int) {
        viewBinding.mainTitle.text = context.getText(title)
    }

    private fun setRetailerText(text: Int) {
        viewBinding.retailerTitle.text = context.getText(text)
    }

    /**
     * Passes the stored count as the total and progress as the active step; for example, count 4
     * and progress 2 give (4, 2).
     */
    fun setProgress(progress: Int) {
        viewBinding.returnsProgress.updateStepsTextView(count,progress)
    }
}

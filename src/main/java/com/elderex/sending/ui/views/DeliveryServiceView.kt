/*
 * Shows one delivery speed option as a card. The constructor inflates the layout, then updateView
 * sets the title, description, footer and icon from a SpeedOfServiceInfo and also applies its
 * active flag. Availability is shown through the text colour of five labels, a visible unavailable
 * label, a greyscale icon and a swapped footer background. showAsAvailable and showAsUnavailable
 * toggle all of these together. setPrice reveals the price with its from and VAT labels in place
 * of the progress spinner.
 */
package com.elderex.sending.ui.views

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.baseapp.utils.extensions.isNextDay
import com.elderex.baseapp.utils.extensions.isStandard
import com.elderex.sending.R
import com.elderex.sending.data.templates.SpeedOfServiceInfo

class DeliveryServiceView : FrameLayout {

    /**
     * Looked up on first use and reused by setTextColor for every availability change.
     */
    private val enabledTextColor by lazy { ContextCompat.getColor(context, R.color.send_method_text_enabled) }
    private val disabledTextColor by lazy { ContextCompat.getColor(context, R.color.send_method_text_disabled) }

    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * Has to run before any other method, because every later call finds its child views by id in
     * the inflated view_delivery_service layout.
     */
    fun init(attrs: AttributeSet? = null, defStyle: Int = 0){
        inflate(context, R.layout.view_delivery_service, this)

        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DeliveryServiceView,
            defStyle, 0)
        a.recycle()
    }

    /**
     * A null service leaves the card unchanged. A null name skips the text, but the icon and
     * availability are still applied.
     */
    fun updateView(service: SpeedOfServiceInfo? ){

        service?.apply {

            this.name?.apply{
                findViewById<TextView>(R.id.delivery_method_title).setText(this)

                // The server description is shown first and replaced when the name passes
                // isStandard or isNextDay. The footer is set only in those two branches, so any
                // other name keeps whatever footer was there before.
                findViewById<TextView>(R.id.delivery_method_description).setText(service.description)
                if(this.isStandard()) {
                    findViewById<TextView>(R.id.delivery_method_footer).setText(R.string.service_method_standard_footer_default)
                    findViewById<TextView>(R.id.delivery_method_description).setText(R.string.service_method_description_standard)

                }
                else if(this.isNextDay()){
                    findViewById<TextView>(R.id.delivery_method_footer).setText(R.string.service_method_standard_footer_parcelshop_only)
                    findViewById<TextView>(R.id.delivery_method_description).setText(R.string.service_method_description_next_day)
                }
            }

            val imagePath = service.imagePath
            Glide.with(this@DeliveryServiceView).load(String.format("https://sender.example/_assets/images/%s", imagePath)).into(findViewById<ImageView>(R.id.delivery_method_icon))

            // active is nullable, so only an explicit true shows the card as available. False or
            // null greys it out, and a later enable call can override either result.
            if(service.active == true) showAsAvailable()
            else showAsUnavailable()
        }
    }

    fun enable(enabled: Boolean) {
        if(enabled) showAsAvailable()
        else showAsUnavailable()
    }

    /**
     * Makes the price and its from and VAT labels visible together and hides the spinner, then
     * formats the value with CurrencyUtil's shared formatter.
     */
    fun setPrice(price: Double){
        findViewById<TextView>(R.id.delivery_method_vat_label).visibility = View.VISIBLE
        findViewById<TextView>(R.id.delivery_method_from_label).visibility = View.VISIBLE
        findViewById<TextView>(R.id.delivery_method_price).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.delivery_method_progress).visibility = View.GONE
        findViewById<TextView>(R.id.delivery_method_price).text = CurrencyUtil.currencyFormatter.format(price)
    }

    /**
     * Mirrors the outer selected state onto the inner service_root LinearLayout.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        findViewById<LinearLayout>(R.id.service_root).isSelected = selected
    }

    /**
     * Greys the text, shows the unavailable label, desaturates the icon and switches the footer to
     * its disabled background. showAsAvailable reverses each of these steps, so the two methods
     * have to change together.
     */
    private fun showAsUnavailable(){
        isEnabled = false
        setTextColor(disabledTextColor)

        findViewById<TextView>(R.id.delivery_method_unavailable).visibility = View.VISIBLE

        val image = findViewById<ImageView>(R.id.delivery_method_icon)
        makeGreyScale(image)

        findViewById<TextView>(R.id.delivery_method_footer).setBackgroundResource(R.drawable.product_footer_background_disabled)
    }

    private fun showAsAvailable(){
        isEnabled = true
        setTextColor(enabledTextColor)
        findViewById<TextView>(R.id.delivery_method_unavailable).visibility = View.GONE

        val image = findViewById<ImageView>(R.id.delivery_method_icon)
        image.colorFilter = null
        findViewById<TextView>(R.id.delivery_method_footer).setBackgroundResource(R.drawable.product_footer_background)
    }

    /**
     * showAsAvailable replaces this with a null filter, which restores the icon's colours.
     */
    private fun makeGreyScale(imageView: ImageView)
    {
        val matrix = ColorMatrix()
        // saturation 0 renders the image in greyscale
        matrix.setSaturation(0f)

        val filter = ColorMatrixColorFilter(matrix)
        imageView.colorFilter = filter
    }

    /**
     * The footer is not recoloured here; its disabled look comes from the background swap instead.
     */
    private fun setTextColor(color: Int){
        findViewById<TextView>(R.id.delivery_method_title).setTextColor(color)
        findViewById<TextView>(R.id.delivery_method_price).setTextColor(color)
        findViewById<TextView>(R.id.delivery_method_description).setTextColor(color)
        findViewById<TextView>(R.id.delivery_method_vat_label).setTextColor(color)
        findViewById<TextView>(R.id.delivery_method_from_label).setTextColor(color)
    }

}

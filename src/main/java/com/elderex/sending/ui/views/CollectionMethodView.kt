/*
 * Shows one collection method as a card. The constructor inflates the layout once, and then
 * updateView fills in the title, printer note, unavailable caption, details message and icon from
 * a NetworkEntryMethodInfo. When the name passes the parcelshop or courier check, fixed strings
 * replace the server name. Separately, setPrice swaps the progress spinner for a formatted price,
 * and enable or showUncompatible switch the card between its colour and greyed-out states. Every
 * update finds its child views by id, so the layout has to be inflated, as the constructor does,
 * before any other call.
 */
package com.elderex.sending.ui.views

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.baseapp.utils.extensions.isCourierCollection
import com.elderex.baseapp.utils.extensions.isParcelshopDropoff
import com.elderex.baseapp.utils.extensions.needPrinter
import com.elderex.sending.R
import com.elderex.sending.data.templates.NetworkEntryMethodInfo

class CollectionMethodView : FrameLayout {

    /**
     * Both colours are resolved lazily on the first state change, then reused by every later
     * enable or showUncompatible call.
     */
    private val enabledTextColor by lazy { ContextCompat.getColor(context, R.color.send_method_text_enabled) }
    private val disabledTextColor by lazy { ContextCompat.getColor(context, R.color.send_method_text_disabled) }

    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * Inflates view_collection_method and attaches it to this FrameLayout, which is what lets
     * every later findViewById lookup succeed.
     */
    fun init(attrs: AttributeSet? = null, defStyle: Int = 0){
        inflate(context, R.layout.view_collection_method, this)

        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CollectionMethodView,
            defStyle, 0)
        a.recycle()
    }

    /**
     * A null service leaves the card unchanged. A null name skips every text update, but the icon
     * is still loaded. courierDetails and dropOffDetails are used only by their matching branch
     * below.
     */
    fun updateView(service: NetworkEntryMethodInfo? , courierDetails: String , dropOffDetails: String){
        service?.apply {
            // Inside this block this is the name String, while additionalInformation and imagePath
            // still resolve to the service, and context is the view's.
            this.name?.apply{
                findViewById<TextView>(R.id.collection_method_title).setText(this)
                findViewById<TextView>(R.id.collection_method_unavailable_text).setText(context.getString(R.string.service_delivery_method_unavailable, this))

                // The printer text is set before the null check, so a null additionalInformation
                // clears the text and leaves whichever printer icon was set earlier.
                findViewById<TextView>(R.id.collection_method_printer).setText(additionalInformation)
                additionalInformation?.apply {
                    // needPrinter is evaluated on the additionalInformation text and picks the
                    // required or optional printer icon.
                    if (needPrinter()) {
                        findViewById<TextView>(R.id.collection_method_printer).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.printer_required,
                            0,
                            0,
                            0
                        )
                    }
                    else {
                        findViewById<TextView>(R.id.collection_method_printer).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.printer_optional,
                            0,
                            0,
                            0
                        )
                    }

                }

                // The generic values above are overwritten for the two recognised kinds.
                // Parcelshop gets a fixed title, the optional-printer icon and text, a caption
                // built from the parcelshop title, and dropOffDetails as its message. A name
                // matching neither check keeps the server-provided values.
                if(this.isParcelshopDropoff()) {
                    findViewById<TextView>(R.id.collection_method_title).setText(context.getString(R.string.method_title_parcelshop))
                    findViewById<TextView>(R.id.collection_method_printer).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.printer_optional,
                        0,
                        0,
                        0
                    )
                    findViewById<TextView>(R.id.collection_method_printer).setText(context.getString(R.string.service_method_printer_parcelshop))
                    findViewById<TextView>(R.id.collection_method_unavailable_text).setText(context.getString(R.string.service_delivery_method_unavailable, context.getString(R.string.method_title_parcelshop)))
                    setDetailsForParcelshop(dropOffDetails)
                }
                else if(this.isCourierCollection()){
                    findViewById<TextView>(R.id.collection_method_title).setText(context.getString(R.string.method_title_courier))
                    findViewById<TextView>(R.id.collection_method_printer).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.printer_required,
                        0,
                        0,
                        0
                    )
                    findViewById<TextView>(R.id.collection_method_printer).setText(context.getString(R.string.service_method_printer_courier))
                    findViewById<TextView>(R.id.collection_method_unavailable_text).setText(context.getString(R.string.service_delivery_method_unavailable, context.getString(R.string.method_title_courier)))
                    setDetailsForCourier(courierDetails)
                }
            }

            val imagePath = this.imagePath
            // imagePath is appended to a fixed asset base through %s, so a null imagePath becomes
            // the text null in the request. Glide.with(this view) ties the load to the view's
            // lifecycle.
            Glide.with(this@CollectionMethodView).load(String.format("https://sender.example/_assets/images/%s", imagePath)).into(findViewById<ImageView>(R.id.collection_method_icon))
        }
    }

    /**
     * updateView never calls this, so the caller decides availability. enable(false) greys the
     * card but keeps the unavailable overlay hidden.
     */
    fun enable(enabled: Boolean) {
        if(enabled) showAsAvailable()
        else showAsUnavailable()
    }

    /**
     * Hides the spinner, which is shared with the details message, and shows the value formatted
     * by CurrencyUtil's shared formatter.
     */
    fun setPrice(price: Double){
        findViewById<ProgressBar>(R.id.collection_method_progress).visibility = View.GONE
        findViewById<TextView>(R.id.collection_method_price).text = CurrencyUtil.currencyFormatter.format(price)
    }

    /**
     * Mirrors the outer selected state onto the inner root ConstraintLayout, so state-dependent
     * drawables there follow this view.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        findViewById<ConstraintLayout>(R.id.collection_method_root).isSelected = selected
    }

    /**
     * The parcelshop and courier helpers behave identically. An empty string leaves the spinner
     * visible and the previous message in place until setPrice or a non-empty description arrives.
     */
    private fun setDetailsForParcelshop(desc: String) {
        if(desc.isNotEmpty()) {
            findViewById<ProgressBar>(R.id.collection_method_progress).visibility = View.GONE
            findViewById<TextView>(R.id.collection_method_message).text = desc
        }
    }

    private fun setDetailsForCourier(desc: String) {
        if(desc.isNotEmpty()) {
            findViewById<ProgressBar>(R.id.collection_method_progress).visibility = View.GONE
            findViewById<TextView>(R.id.collection_method_message).text = desc
        }
    }


    /**
     * Differs from showAsUnavailable only in making the unavailable overlay visible; updateView
     * filled its caption with the method name. Price and message are left untouched.
     */
    fun showUncompatible(){
        isEnabled = false
        findViewById<TextView>(R.id.collection_method_title).setTextColor(disabledTextColor)
        findViewById<FrameLayout>(R.id.collection_method_unavailable).visibility = View.VISIBLE

        val image = findViewById<ImageView>(R.id.collection_method_icon)
        makeGreyScale(image)
    }

    private fun showAsUnavailable(){
        isEnabled = false
        findViewById<TextView>(R.id.collection_method_title).setTextColor(disabledTextColor)
        findViewById<FrameLayout>(R.id.collection_method_unavailable).visibility = View.GONE

        val image = findViewById<ImageView>(R.id.collection_method_icon)
        makeGreyScale(image)
    }

    private fun showAsAvailable(){
        isEnabled = true
        findViewById<TextView>(R.id.collection_method_title).setTextColor(enabledTextColor)
        findViewById<FrameLayout>(R.id.collection_method_unavailable).visibility = View.GONE

        val image = findViewById<ImageView>(R.id.collection_method_icon)
        image.colorFilter = null
    }

    /**
     * Each call builds a new filter, and showAsAvailable undoes it by setting the filter back to
     * null.
     */
    private fun makeGreyScale(imageView: ImageView)
    {
        val matrix = ColorMatrix()
        // saturation 0 renders the image in greyscale
        matrix.setSaturation(0f)

        val filter = ColorMatrixColorFilter(matrix)
        imageView.colorFilter = filter
    }

}

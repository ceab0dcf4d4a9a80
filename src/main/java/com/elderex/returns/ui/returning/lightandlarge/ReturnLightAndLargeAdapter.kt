/*
 * Lists size bands as selectable rows, one row per band, and passes the tapped band to the
 * onSizeSelected callback. A large-parcel flag picks the title, description and info strings; the
 * price shows as free when zero and in pounds otherwise. Bands that are not compatible are greyed
 * out, with their price and select button hidden. The text colours and icon tint of the first
 * inflated row are saved, so compatible rows can undo the grey styling on recycled holders.
 * setItems must run before the RecyclerView asks for the item count.
 */
package com.elderex.returns.ui.returning.lightandlarge

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.elderex.hercules.utils.asPounds
import com.elderex.returns.R
import com.elderex.returns.data.model.SizeBand
import com.elderex.returns.databinding.ViewReturnSizeRowBinding

class ReturnLightAndLargeAdapter(
    private val context: Context,
    private val onSizeSelected: (SizeBand.Fields) -> Unit
) : RecyclerView.Adapter<ReturnLightAndLargeAdapter.ReturnLightAndLargeViewHolder>() {

    /**
     * Being lateinit, reading this before setItems throws UninitializedPropertyAccessException,
     * for example from getItemCount.
     */
    private lateinit var bands: List<SizeBand.Fields>
    /**
     * Lazy, so the colour resource is only read when the first incompatible row is bound.
     */
    private val disabledTextColor by lazy {
        ContextCompat.getColor(context, R.color.return_button_text_disabled)
    }
    /**
     * Saved once, in the order title, description, price, info; the destructuring in updateView
     * relies on that order.
     */
    private var defaultTextColors: List<ColorStateList>? = null
    private var defaultIconTint: ColorStateList? = null

    inner class ReturnLightAndLargeViewHolder(
        private val binding: ViewReturnSizeRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.buttonLightandlargeSelect.setOnClickListener {
                // The position is NO_POSITION while a holder is being removed or has not been laid
                // out; indexing bands with it would throw.
                if(absoluteAdapterPosition != androidx.recyclerview.widget.RecyclerView.NO_POSITION){
                    onSizeSelected(bands[absoluteAdapterPosition])
                }
            }
        }

        /**
         * Reads the band at currentPosition from the full list.
         */
        fun bind(sizeBand: List<SizeBand.Fields>, currentPosition: Int) {
            val band = sizeBand[currentPosition]
            updateView(binding, band.isLargeParcel, band.priceIncludingVatPence, band.sizeBand.compatible)
        }
    }

    override fun getItemCount() = bands.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturnLightAndLargeViewHolder {
        val binding = ViewReturnSizeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Only the first row inflated is read, while it still has the layout's own colours and
        // before any disabled styling has been applied.
        if (defaultTextColors == null) {
            defaultTextColors = listOf(
                binding.textViewLightandlargeTitle.textColors,
                binding.textViewLightandlargeDescription.textColors,
                binding.textViewLightandlargePrice.textColors,
                binding.textViewInfo.textColors
            )
            defaultIconTint = ImageViewCompat.getImageTintList(binding.lightandlargeDescriptionIcon)
        }
        return ReturnLightAndLargeViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ReturnLightAndLargeViewHolder, position: Int) {
        viewHolder.bind(bands, position)
    }

    /**
     * isLarge chooses between two resources for each of the title, description and info texts.
     */
    private fun updateView(binding: ViewReturnSizeRowBinding, isLarge: Boolean, pricePence :Int, isCompatible: Boolean) {
        val titleStringId: String =
            if(isLarge) context.getString(R.string.returns_lightandlarge_large_parcel)
            else context.getString(R.string.returns_lightandlarge_standard_parcel)

        val descriptionStringId: String =
            if(isLarge) context.getString(R.string.returns_lightandlarge_large_parcel_details)
            else context.getString(R.string.returns_lightandlarge_standard_parcel_details)

        // getText is used here instead of getString, so any styling spans in the resource are
        // kept.
        val infoStringId: CharSequence =
            if(isLarge) context.getText(R.string.returns_lightandlarge_courier_collection)
            else context.getText(R.string.returns_lightandlarge_drop_off_or_courier_collection)

        binding.apply {
            textViewLightandlargeTitle.text = titleStringId
            textViewLightandlargeDescription.text = descriptionStringId
            textViewLightandlargePrice.text = getPriceStringId(pricePence)
            textViewInfo.text = infoStringId

            // Compatible rows restore the colours, price and button captured from a freshly
            // inflated row, so a recycled holder does not keep the disabled styling.
            if (!isCompatible) {
                root.isEnabled = false
                textViewLightandlargeTitle.setTextColor(disabledTextColor)
                textViewLightandlargeDescription.setTextColor(disabledTextColor)
                textViewLightandlargePrice.setTextColor(disabledTextColor)
                textViewLightandlargePrice.visibility = View.GONE
                textViewInfo.setTextColor(disabledTextColor)
                ImageViewCompat.setImageTintList(lightandlargeDescriptionIcon, ContextCompat.getColorStateList(context, R.color.return_button_text_disabled))
                buttonLightandlargeSelect.visibility = View.GONE
            } else {
                root.isEnabled = true
                // defaultTextColors is set in onCreateViewHolder before any holder is bound, so
                // this block runs for each compatible row.
                defaultTextColors?.let { (title, description, price, info) ->
                    textViewLightandlargeTitle.setTextColor(title)
                    textViewLightandlargeDescription.setTextColor(description)
                    textViewLightandlargePrice.setTextColor(price)
                    textViewInfo.setTextColor(info)
                }
                textViewLightandlargePrice.visibility = View.VISIBLE
                // defaultIconTint may be null if the layout sets no tint; passing null then clears
                // the grey tint.
                ImageViewCompat.setImageTintList(lightandlargeDescriptionIcon, defaultIconTint)
                buttonLightandlargeSelect.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A price of 0 pence shows the free string; any other value, such as 1250, is turned into
     * pounds by asPounds and placed into the returns_choice_price template.
     */
    private fun getPriceStringId(price: Int): String {
        return if(price == 0){
            context.getString(R.string.returns_choice_free)
        }else{
            val priceStringId = context.getString(R.string.returns_choice_price)
            String.format(
                priceStringId, price.asPounds)
        }
    }

    /**
     * Every position returns the same layout id, so all rows share one view type and one recycled
     * pool.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_return_size_row
    }

    /**
     * Stores the given list by reference and does not copy it.
     */
    fun setItems(sizeBands: List<SizeBand.Fields>){
        bands = sizeBands
    }
}

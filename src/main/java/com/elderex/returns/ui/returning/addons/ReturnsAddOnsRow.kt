/*
 * Shows one return add-on option as a RecyclerView row. buildView inflates the row layout, and
 * bindViewHolder fills the holder's binding from a ReturnsAddOnsViewModel. Each bind first hides
 * the help, printer-detail and nearest-action sections, then shows only the ones the add-on type
 * needs, so a recycled row starts those sections from a known state. The private helpers build the
 * price label and the styled link texts, and send taps back to the view model's callbacks. An
 * UNKNOWN add-on hides the whole row.
 */
package com.elderex.returns.ui.returning.addons

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.elderex.baseapp.R.string as baseString
import com.elderex.baseapp.ui.genericviewmodeladapter.GenericAdapterViewModel
import com.elderex.baseapp.utils.androidExt.inflater
import com.elderex.design.R.color
import com.elderex.design.R.drawable as designDrawable
import com.elderex.hercules.utils.asPounds
import com.elderex.returns.R
import com.elderex.returns.data.model.AddOn
import com.elderex.returns.databinding.ViewReturnAddonsRowBinding

class ReturnsAddOnsRow(
    private val viewModel: ReturnsAddOnsViewModel
) : GenericAdapterViewModel {

    /**
     * The lazy lambda is created once per row object, and each call inflates a new root. With
     * attachToRoot set to false, the RecyclerView attaches the view itself.
     */
    override val buildView: (ViewGroup) -> View by lazy {
        {
            ViewReturnAddonsRowBinding.inflate(it.inflater(), it, false).root
        }
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        with(viewHolder.itemView) {
            // The adapter must create a ReturnAddsOnRowHolder for this row, and
            // ReturnsAddsOnRowViewModelAdapter does. Any other holder type makes this cast throw
            // ClassCastException.
            with(viewHolder as ReturnAddsOnRowHolder) {
                // The row is set back to VISIBLE because an UNKNOWN bind sets the recycled item
                // view to GONE.
                visibility = View.VISIBLE
                //default to hidden
                binding.typeHelp.root.visibility = View.GONE
                binding.typePrinterDetail.root.visibility = View.GONE
                binding.typeNearestAction.root.visibility = View.GONE

                // The price label is set for every type before the branch, so PACKAGED and
                // PACKAGELESS both show it.
                binding.textViewTypePrice.text = priceText(itemView, viewModel.price)
                binding.buttonTypeSelect.setOnClickListener {
                    viewModel.onClick.invoke()
                }

                when (viewModel.addOn) {
                    AddOn.PACKAGED -> {
                        // The title's compound drawables and padding are cleared here, so the
                        // packaged title shows no icon.
                        binding.textViewDropOffTitle.setCompoundDrawables(null, null, null, null)
                        binding.textViewDropOffTitle.compoundDrawablePadding = 0
                        binding.textViewDropOffTitle.text = context.getString(R.string.returns_type_packaged)
                        binding.textViewInfo.text = context.getString(R.string.retruns_type_content_packaged)
                        binding.typePrinterDetail.root.visibility = View.VISIBLE
                        binding.typePrinterDetail.detailTxt.text = context.getString(R.string.returns_type_print)
                        // The packaged option uses the shared parcelshop strings with
                        // viewModel.distance. The packageless branch below uses its own strings
                        // with packagelessDistance.
                        lookupLink(this, itemView, viewModel, baseString.returns_your_nearest_parcelshop, baseString.returns_find_your_nearest_parcelshop, viewModel.distance)
                        binding.textViewTypeDimDescription.text = context.getString(R.string.retruns_type_content_packaged_dimensions)

                    }
                    AddOn.PACKAGELESS -> {
                        binding.textViewDropOffTitle.setTextColor(context.getColor(color.sub_brand_01))
                        binding.textViewDropOffTitle.text = context.getString(R.string.returns_type_packageless)
                        binding.textViewInfo.text = context.getString(R.string.retruns_type_content_packageless)
                        // Only the packageless option shows the help link.
                        helpLink(this, itemView, viewModel, R.string.returns_type_packageless_help)
                        binding.typePrinterDetail.root.visibility = View.VISIBLE
                        binding.typePrinterDetail.detailTxt.text = context.getString(R.string.returns_type_print)
                        lookupLink(this, itemView, viewModel, R.string.returns_type_packageless_nearest, R.string.returns_type_packageless_find, viewModel.packagelessDistance)
                        binding.textViewTypeDimDescription.text = context.getString(R.string.retruns_type_content_packageless_dimensions)
                    }
                    // The helpers are not called here, so all three sections stay hidden behind
                    // the GONE row.
                    AddOn.UNKNOWN -> visibility = View.GONE
                }
            }
        }
    }

    /**
     * Bold, underline and the link colour are applied from start to the end of the text. For
     * example, with the text "Nearest 2 miles" and start 8, only "2 miles" is styled. A start of 0
     * styles the whole string.
     */
    private fun underlineText(view: View, text: String, start: Int): Spannable {
        val spannableString = SpannableString(text)
        val boldSpan = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(boldSpan, start, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val underline = UnderlineSpan()
        spannableString.setSpan(underline, start, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(view.context, color.brand_01_links))
        spannableString.setSpan(colorSpan, start, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * A price of 0 shows the free string. Any other amount is passed through asPounds and
     * formatted into the returns_choice_price pattern.
     */
    private fun priceText(view: View, amount: Int): String {
        return when {
            amount == 0 -> view.context.getString(R.string.returns_choice_free)
            else -> with(view.context.getString(R.string.returns_choice_price)) {
                String.format(this, amount.asPounds)
            }
        }
    }

    /**
     * This shows the nearest-drop-off section and makes the whole section the tap target. When
     * distance is present, it is the format argument of messageId, and styling starts at the first
     * digit. For example, "Your nearest is 2.5 miles" is styled from index 16, so "2.5 miles" is
     * styled. When distance is null, the fallback message is styled in full.
     */
    private fun lookupLink(holder: ReturnAddsOnRowHolder, view: View, viewModel: ReturnsAddOnsViewModel, messageId: Int, fallbackMessageId: Int, distance: Double?) {
        holder.binding.typeNearestAction.root.visibility = View.VISIBLE
        if (distance != null) {
            val text = view.context.getString(messageId, distance)
            // styling starts at the distance figure
            val firstDigit = text.indexOfFirst { it.isDigit() }
            holder.binding.typeNearestAction.detailTxt.text = underlineText(view, text, firstDigit)
        } else {
            holder.binding.typeNearestAction.detailTxt.text = underlineText(view, view.context.getString(fallbackMessageId), 0)
        }
        holder.binding.typeNearestAction.detailImg.setImageResource(R.drawable.ic_parcelshop_returns)
        holder.binding.typeNearestAction.root.setOnClickListener { viewModel.onClickNearestDropOff.invoke() }
    }

    /**
     * This shows the help section with the whole message styled as a link, a tinted question-mark
     * icon, and a tap handler that calls viewModel.onHelp.
     */
    private fun helpLink(holder: ReturnAddsOnRowHolder, view: View, viewModel: ReturnsAddOnsViewModel, @StringRes stringRes: Int) {
        holder.binding.typeHelp.root.visibility = View.VISIBLE
        holder.binding.typeHelp.detailTxt.text = underlineText(view, view.context.getString(stringRes), 0)
        holder.binding.typeHelp.detailImg.setImageResource(designDrawable.mercury_ic_question_mark)
        // The tint colours the question-mark icon with the brand tint colour state list.
        ImageViewCompat.setImageTintList(holder.binding.typeHelp.detailImg,
                ContextCompat.getColorStateList(view.context, color.brand_01_tint_75))
        holder.binding.typeHelp.root.setOnClickListener { viewModel.onHelp.invoke() }
    }
}

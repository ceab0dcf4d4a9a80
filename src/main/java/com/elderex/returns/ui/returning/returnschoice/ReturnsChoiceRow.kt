/*
 * Builds and binds one row of a returns-method list for a generic RecyclerView adapter: buildView
 * inflates the row layout, and bindViewHolder fills it from the ReturnsChoiceViewModel passed in.
 * Binding first hides every optional detail section. The entry method then decides which sections
 * reappear, and with which texts and icons. The private helpers format the price and build the
 * styled help and nearest-drop-off links, and each click is forwarded to a callback on the view
 * model.
 */
package com.elderex.returns.ui.returning.returnschoice

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.elderex.baseapp.R
import com.elderex.baseapp.ui.genericviewmodeladapter.GenericAdapterViewModel
import com.elderex.hercules.utils.asPounds
import com.elderex.returns.data.model.EntryMethod
import com.elderex.returns.databinding.ViewReturnRowBinding
import com.elderex.design.R as DesignR
import com.elderex.returns.R as ReturnsR

class ReturnsChoiceRow(private val viewModel: ReturnsChoiceViewModel) : GenericAdapterViewModel {
    /**
     * Inflates without attaching to the parent, since RecyclerView attaches item views itself; the
     * binding object is dropped and only its root view is returned.
     */
    override val buildView: (ViewGroup) -> View
        get() = {
            val binding = ViewReturnRowBinding.inflate(
                LayoutInflater.from(it.context),
                it,
                false
            )
            binding.root
        }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val view = viewHolder.itemView
        // The holder must be a ReturnRowHolder; any other holder type makes this cast throw a
        // ClassCastException.
        val binding = (viewHolder as ReturnRowHolder).binding

        // Row views are recycled, so sections shown for an earlier method are hidden here before
        // the method-specific branch turns on only the ones it needs.
        binding.methodHelp.root.isVisible = false
        binding.methodPackagelessDetail.root.isVisible = false
        binding.methodOpenDetail.root.isVisible = false
        binding.methodPrinterDetail.root.isVisible = false
        binding.methodCollectionDetail.root.isVisible = false
        binding.methodEstimatedDetail.root.isVisible = false
        binding.methodNearestAction.root.isVisible = false

        binding.textViewMethodPrice.text = getPriceStringId(view, viewModel.price)
        // The select button forwards to onClick, which the provider wires to report this method's
        // raw name.
        binding.buttonMethodSelect.setOnClickListener {
            viewModel.onClick.invoke()
        }

        when (viewModel.method) {
            // Courier collection shows the collection, estimate and printer-required details, and
            // unlike the drop-off methods it gets no help link or nearest-location link.
            EntryMethod.COURIER_COLLECTION -> {
                binding.textViewDropOffTitle.text =
                    view.context.getString(R.string.returns_drop_off_title_courier)
                binding.textViewInfo.text =
                    view.context.getString(R.string.parcel_type_description_courier)
                binding.methodCollectionDetail.root.isVisible = true
                binding.methodCollectionDetail.detailImg.setImageResource(R.drawable.ic_returns_calendar)
                binding.methodCollectionDetail.detailTxt.text =
                    view.context.getString(R.string.returns_collection_details)
                binding.methodEstimatedDetail.root.isVisible = true
                binding.methodEstimatedDetail.detailImg.setImageResource(R.drawable.ic_returns_calendar)
                binding.methodEstimatedDetail.detailTxt.text =
                    view.context.getString(R.string.returns_estimated_details)
                binding.methodPrinterDetail.root.isVisible = true
                binding.methodPrinterDetail.detailTxt.text =
                    view.context.getString(ReturnsR.string.returns_label_printer_required)
                binding.textViewMethodDimDescription.text =
                    view.context.getString(R.string.returns_courier_parcel_size_hint)
            }
            EntryMethod.PARCELSHOP_DROP_OFF -> {
                binding.textViewDropOffTitle.text =
                    view.context.getString(R.string.returns_drop_off_title_parcel_shop)
                binding.textViewInfo.text =
                    view.context.getString(R.string.parcel_type_description_parcel_shop)
                helpLink(binding, view, R.string.returns_whats_a_parcelshop)
                // Visibility of the packageless section follows the feature flag, while its text
                // and icon are set whether or not it is visible.
                binding.methodPackagelessDetail.root.isVisible = viewModel.packageless
                binding.methodPackagelessDetail.detailTxt.text =
                    view.context.getString(R.string.returns_packageless_returns)
                binding.methodPackagelessDetail.detailImg.setImageResource(DesignR.drawable.ic_packageless_returns)
                binding.methodPrinterDetail.root.isVisible = true
                binding.methodPrinterDetail.detailTxt.text =
                    view.context.getString(R.string.returns_printer_optional_parcel_shop)
                lookupLink(
                    binding,
                    view,
                    R.string.returns_your_nearest_parcelshop,
                    R.string.returns_find_your_nearest_parcelshop
                )
                binding.textViewMethodDimDescription.text =
                    view.context.getString(R.string.returns_parcelshop_parcel_size_hint)
            }
            EntryMethod.LOCKER_DROP_OFF -> {
                binding.textViewDropOffTitle.text =
                    view.context.getString(R.string.returns_drop_off_title_in_post_locker)
                binding.textViewInfo.text =
                    view.context.getString(R.string.parcel_type_description_in_post_locker)
                helpLink(binding, view, R.string.returns_whats_a_locker)
                binding.methodOpenDetail.root.isVisible = true
                binding.methodOpenDetail.detailImg.setImageResource(R.drawable.ic_returns_clock)
                binding.methodOpenDetail.detailTxt.text =
                    view.context.getString(R.string.returns_open_all_day)
                binding.methodPrinterDetail.root.isVisible = true
                // With the quadient flag on, the locker printer note uses a different
                // optional-printer text; the section itself is shown in both cases.
                binding.methodPrinterDetail.detailTxt.text =
                    if (viewModel.quadient) view.context.getString(R.string.returns_printer_optional_quadient)
                    else view.context.getString(R.string.returns_printer_optional_in_post_locker)
                lookupLink(
                    binding,
                    view,
                    R.string.returns_your_nearest_locker,
                    R.string.returns_find_your_nearest_locker
                )
                binding.textViewMethodDimDescription.text =
                    view.context.getString(R.string.returns_locker_dropoff_parcel_size_hint)
            }
            // An unknown method hides the whole item view rather than only its sections.
            EntryMethod.UNKNOWN -> view.isVisible = false
        }
    }

    /**
     * Applies bold, underline and the brand link colour from startIndex to the end of the string,
     * leaving earlier characters plain. startIndex must lie between 0 and the string length,
     * because setSpan rejects spans outside the text. For example, in a 20-character string with
     * startIndex 10, characters 10 to 19 are styled.
     */
    private fun underlineText(
        view: View,
        html: String,
        startIndex: Int
    ): Spannable {
        val text = SpannableString(html)
        text.setSpan(StyleSpan(Typeface.BOLD), startIndex, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(UnderlineSpan(), startIndex, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    view.context,
                    DesignR.color.brand_01_links
                )
            ), startIndex, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return text
    }

    /**
     * Returns the display text, not a resource id: a price of 0 gives the free label, and any
     * other value is passed through asPounds and substituted into the price format string.
     */
    private fun getPriceStringId(view: View, price: Int) = if (price == 0) {
        view.context.getString(ReturnsR.string.returns_choice_free)
    } else {
        view.context.getString(ReturnsR.string.returns_choice_price).format(price.asPounds)
    }

    /**
     * Always shows the nearest-drop-off section. With a known distance, the nearby string is
     * formatted with it and styled only from its first digit onwards; with no distance, the
     * fallback string is styled in full. Either way, a tap calls onClickNearestDropOff.
     */
    private fun lookupLink(binding: ViewReturnRowBinding, view: View, nearbyStringId: Int, unknownStringId: Int) {
        binding.methodNearestAction.root.isVisible = true

        viewModel.distance?.let {
            val string = view.context.getString(nearbyStringId, it.toDouble())
            // Styling starts at the distance value, i.e. the first digit
            val startIndex = string.indexOfFirst { c -> c.isDigit() }
            binding.methodNearestAction.detailTxt.text = underlineText(view, string, startIndex)
        } ?: run {
            binding.methodNearestAction.detailTxt.text =
                underlineText(view, view.context.getString(unknownStringId), 0)
        }

        binding.methodNearestAction.detailImg.setImageResource(ReturnsR.drawable.ic_parcelshop_returns)
        binding.methodNearestAction.root.setOnClickListener { viewModel.onClickNearestDropOff.invoke() }
    }

    /**
     * Shows the help section with its whole text styled as a link and a question-mark icon tinted
     * in the brand colour; a tap calls onHelp.
     */
    private fun helpLink(binding: ViewReturnRowBinding, view: View, textId: Int) {
        binding.methodHelp.root.isVisible = true
        binding.methodHelp.detailTxt.text = underlineText(view, view.context.getString(textId), 0)
        binding.methodHelp.detailImg.setImageResource(DesignR.drawable.mercury_ic_question_mark)
        ImageViewCompat.setImageTintList(
            binding.methodHelp.detailImg,
            ContextCompat.getColorStateList(view.context, DesignR.color.brand_01_tint_75)
        )
        binding.methodHelp.root.setOnClickListener { viewModel.onHelp.invoke() }
    }

}

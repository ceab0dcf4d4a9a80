/*
 * Shows a RecyclerView list of speed-of-service options, where each row has a title, description,
 * price and a toggle select button. The host pushes state in through setters that store a field
 * and notify the rows, mostly with a payload string, so the three-argument onBindViewHolder can
 * patch only the toggle or drop-off views. A full bind picks description texts by whether the
 * service name is standard or next-day, then hands off to isDeliveryMethodEnable, which greys out
 * rows whose name is absent from compatible. User taps leave only through the three constructor
 * callbacks.
 */
package com.elderex.sending.ui.sendParcel.serviceMethod

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.base.extension.automateToggleText
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.baseapp.utils.extensions.isNextDay
import com.elderex.baseapp.utils.extensions.isStandard
import com.elderex.design.R.color
import com.elderex.sending.R
import com.elderex.sending.data.templates.SpeedOfServiceField
import com.elderex.sending.databinding.ItemDeliveryMethodBinding

/**
 * onServiceClick receives the tapped row's field or null, onLocationClick fires from the drop-off
 * location text, and showLocationChargeDialog fires from the remote-postcode note on standard
 * rows.
 */
class DeliveryMethodAdapter(
    val onLocationClick: () -> Unit,
    val onServiceClick: (SpeedOfServiceField?) -> Unit,
    private val showLocationChargeDialog: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Payload keys given to notifyItemRangeChanged; the payload-aware onBindViewHolder
         * compares them by equality to decide which views to patch.
         */
        private const val PAYLOAD_SELECTED = "payload_selected"
        private const val PAYLOAD_ENABLED = "payload_enabled"
        private const val PAYLOAD_DROP_OFF = "payload_drop_off"

        /**
         * Applies bold, underline and the link colour over the half-open range start until end,
         * e.g. text "Pay the location charge" with start 8 and end 23 styles exactly "location
         * charge"; EXCLUSIVE_EXCLUSIVE keeps the styling from spreading to text inserted at either
         * edge.
         */
        private fun updateRemoteUnderlineText(
            context: Context,
            text: String,
            start: Int,
            end: Int
        ): Spannable {
            val spannableString = SpannableString(text)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, color.brand_01_links)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }
    }

    /**
     * A null entry skips all content binding, so only the divider of its row is set.
     */
    private var deliveryMethods: List<SpeedOfServiceField?> = emptyList()

    /**
     * Matched against each row with isSame, not by reference.
     */
    private var selected: SpeedOfServiceField? = null

    /**
     * Service names; a row whose name is missing here, or is null, is greyed out and its select
     * button hidden.
     */
    private var compatible: List<String> = emptyList()

    /**
     * Only the next-day branch of binding shows this text, and only when it is non-null and
     * non-empty.
     */
    private var dropOffLocationText: SpannableString? = null

    /**
     * Global gate for the select buttons, combined with compatible during a full bind.
     */
    private var enabled = false

    /**
     * Read only by updateRemote, which runs for standard rows.
     */
    private var isRemote : Boolean = false

    /**
     * Rebinds every row without a payload because the remote note is built only in the full bind's
     * standard branch.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setRemote(value: Boolean) {
        isRemote = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemDeliveryMethodBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DeliveryMethodViewHolder(view)
    }

    /**
     * The order matters: the service description is set first, then overridden by the standard or
     * next-day branch, then isDeliveryMethodEnable runs last so an incompatible row's price and
     * description are replaced by unavailable texts and its extras hidden.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        if (holder is DeliveryMethodViewHolder) {
            val binding = holder.binding
            with(binding) {
                deliveryMethods[position]?.let { method ->
                    // Title and description
                    method.speedOfService?.let { service ->
                        tvItemDeliveryMethodTitle.text = service.name
                        tvItemDeliveryMethodDescription.text = service.description
                        service.name?.let {
                            // A name that is neither standard nor next-day keeps the service's own
                            // description and changes no visibility here.
                            when {
                                it.isStandard() -> {
                                    tvItemDeliveryMethodDescription.text = context.getString(R.string.service_method_standard_description)
                                    tvItemDeliveryMethodDescriptionAdditional.text =
                                        context.getString(R.string.service_method_standard_description_additional)
                                    tvItemDeliveryMethodDescriptionAdditional.visibility = VISIBLE
                                    ivItemDeliveryMethodDropOffInfo.visibility = GONE
                                    tvItemDeliveryMethodDropOffInfo.visibility = GONE
                                    updateRemote(holder)
                                }
                                it.isNextDay() -> {
                                    val nextDayStart = context.getString(R.string.service_method_next_day_description)
                                    // Wrapping in a b tag and parsing with HtmlCompat makes the
                                    // whole next-day line bold.
                                    val nextDay = "<b>${nextDayStart}</b>"
                                    tvItemDeliveryMethodDescription.text = HtmlCompat.fromHtml(nextDay, FROM_HTML_MODE_COMPACT)
                                    tvItemDeliveryMethodDescriptionAdditional.text =
                                        context.getString(R.string.service_method_next_day_description_additional)
                                    tvItemDeliveryMethodDescriptionAdditional.visibility = VISIBLE
                                    ivItemDeliveryMethodDropOffInfo.visibility = VISIBLE
                                    tvItemDeliveryMethodDropOffInfo.visibility = VISIBLE

                                    // Icon and text share the same rule, so both show or hide
                                    // together.
                                    ivItemDeliveryMethodDropOffLocation.visibility = if (dropOffLocationText.isNullOrEmpty()) {
                                        GONE
                                    } else {
                                        VISIBLE
                                    }
                                    tvItemDeliveryMethodDropOffLocation.visibility = if (dropOffLocationText.isNullOrEmpty()) {
                                        GONE
                                    } else {
                                        VISIBLE
                                    }
                                }
                            }
                        }
                    }

                    // Drop off location
                    dropOffLocationText?.let { location ->
                        tvItemDeliveryMethodDropOffLocation.text = location
                    }

                    // Price
                    method.fromPrice?.priceIncludingVatPence?.let { price ->
                        tvItemDeliveryMethodPrice.text = CurrencyUtil.currencyFormatter.format(price.toInt().toDouble() / 100)
                    }

                    // Selected
                    btnItemDeliveryMethodSelect.isEnabled = enabled
                    // The button is enabled here from the enabled flag, and isDeliveryMethodEnable
                    // below also requires the service to be in the compatible list.
                    btnItemDeliveryMethodSelect.isChecked = method.isSame(selected)
                    // Set back to VISIBLE because isDeliveryMethodEnable hides it on incompatible
                    // rows and holders are reused for other positions.
                    btnItemDeliveryMethodSelect.visibility = VISIBLE
                    // Runs after every other step so its grey-out overrides the texts and
                    // visibility set above.
                    isDeliveryMethodEnable(holder, position);
                }

                // Divider
                dividerItemDeliveryMethod.visibility = if (position == deliveryMethods.size - 1) GONE else VISIBLE
            }
        }
    }

    /**
     * Finds the literal phrase "location charge" in the note and styles its first occurrence; a
     * start of 10 gives an end of 25, since the phrase is 15 characters long.
     */
    private fun updateRemote(holder: RecyclerView.ViewHolder) {
        val context = holder.itemView.context
        val startOfCountry = context.getString(R.string.service_method_remote_postcode_note).indexOf("location charge")
        val endOfCountry = startOfCountry + "location charge".length
        val spannable = updateRemoteUnderlineText(context, context.getString(R.string.service_method_remote_postcode_note), startOfCountry, endOfCountry)
        if (holder is DeliveryMethodViewHolder) {
            val binding = holder.binding
            if (isRemote) {
                // The listener sits on the whole TextView, not on a span, so a tap anywhere in the
                // note opens the dialog.
                binding.tvItemDeliveryMethodDropOffInfo.setOnClickListener {
                    showLocationChargeDialog.invoke()
                }
                binding.tvItemDeliveryMethodDropOffInfo.text = spannable
                binding.tvItemDeliveryMethodDropOffInfo.movementMethod = LinkMovementMethod.getInstance()

                binding.ivItemDeliveryMethodDropOffInfo.visibility =
                    VISIBLE

                binding.tvItemDeliveryMethodDropOffInfo.visibility = VISIBLE
            } else {
                // When not remote, the standard row hides both info views.
                binding.ivItemDeliveryMethodDropOffInfo.visibility = GONE
                binding.tvItemDeliveryMethodDropOffInfo.visibility = GONE
            }
        }
    }

    /**
     * Every matching payload is applied. Any unknown or empty payload falls back to a full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is DeliveryMethodViewHolder) {
            // Only the three known payload strings take the partial path; several may arrive
            // together and each is handled in turn.
            if (payloads.any { it == PAYLOAD_SELECTED || it == PAYLOAD_ENABLED || it == PAYLOAD_DROP_OFF }) {
                if (payloads.contains(PAYLOAD_SELECTED)) {
                    // A null entry is shown unchecked.
                    holder.binding.btnItemDeliveryMethodSelect.isChecked = deliveryMethods[position]?.isSame(selected) ?: false
                }
                if (payloads.contains(PAYLOAD_ENABLED)) {
                    holder.binding.btnItemDeliveryMethodSelect.isEnabled = enabled
                }
                if (payloads.contains(PAYLOAD_DROP_OFF)) {
                    deliveryMethods[position]?.speedOfService?.name?.let {
                        when {
                            // Only compatible next-day rows get the new location; incompatible
                            // rows keep the drop-off views that isDeliveryMethodEnable hid.
                            it.isNextDay() && compatible.contains(deliveryMethods[position]?.speedOfService?.name) -> {
                                holder.binding.tvItemDeliveryMethodDropOffLocation.text = dropOffLocationText
                                holder.binding.ivItemDeliveryMethodDropOffLocation.visibility = if (dropOffLocationText.isNullOrEmpty()) {
                                    GONE
                                } else {
                                    VISIBLE
                                }
                                holder.binding.tvItemDeliveryMethodDropOffLocation.visibility = if (dropOffLocationText.isNullOrEmpty()) {
                                    GONE
                                } else {
                                    VISIBLE
                                }
                            }
                        }
                    }
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount() = deliveryMethods.size

    /**
     * Returns early when unchanged. The payload path sets isEnabled from enabled alone, and
     * incompatible rows already have their button hidden.
     */
    fun setEnabled(value: Boolean) {
        if (enabled == value) {
            return
        }
        enabled = value
        notifyItemRangeChanged(0, deliveryMethods.size, PAYLOAD_ENABLED)
    }

    /**
     * An equal value returns early without notifying.
     */
    fun setDropOffLocationText(value: SpannableString?) {
        if (dropOffLocationText == value) {
            return
        }
        dropOffLocationText = value
        // Rows are refreshed for a cleared location as well.
        notifyItemRangeChanged(0, deliveryMethods.size, PAYLOAD_DROP_OFF)
    }

    /**
     * Items are matched by service name and contents by equality, e.g. old [Standard, NextDay] and
     * new [NextDay] gives one removal and one kept item.
     */
    fun setDeliveryMethods(value: List<SpeedOfServiceField?>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                deliveryMethods[oldItemPosition]?.speedOfService?.name == value[newItemPosition]?.speedOfService?.name

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                deliveryMethods[oldItemPosition] == value[newItemPosition]

            override fun getOldListSize() = deliveryMethods.size

            override fun getNewListSize() = value.size

        })

        // Assigned before dispatching because the binds it triggers read deliveryMethods and must
        // see the new list.
        deliveryMethods = value
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Notifies every row even when the value is unchanged; PAYLOAD_SELECTED only recomputes
     * isChecked.
     */
    fun setSelected(value: SpeedOfServiceField?) {
        selected = value
        notifyItemRangeChanged(0, deliveryMethods.size, PAYLOAD_SELECTED)
    }

    /**
     * No payload, so every row fully rebinds, since compatibility changes colours, texts and
     * visibility.
     */
    fun setCompatible(value: List<String>) {
        compatible = value
        notifyItemRangeChanged(0, deliveryMethods.size)
    }

    /**
     * Inner, so the click listener can read deliveryMethods and the callbacks. The default colour
     * lists and padding visibility are captured once from the freshly inflated layout, so a reused
     * row can be restored after a grey-out.
     */
    inner class DeliveryMethodViewHolder(val binding: ItemDeliveryMethodBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val defaultTitleColors = binding.tvItemDeliveryMethodTitle.textColors
        val defaultPriceColors = binding.tvItemDeliveryMethodPrice.textColors
        val defaultDescriptionColors = binding.tvItemDeliveryMethodDescription.textColors
        val defaultPaddingVisibility = binding.dividerItemDeliveryPadding.visibility

        init {
            with(binding) {
                btnItemDeliveryMethodSelect.automateToggleText()
                btnItemDeliveryMethodSelect.setOnClickListener {
                    // NO_POSITION is returned while the row is detached or has a pending update,
                    // and such clicks are ignored.
                    val position = bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Passes the row when the button reads as checked at click time and null
                    // otherwise, then inverts the checked state; binds later set it from
                    // isSame(selected).
                    onServiceClick(if (btnItemDeliveryMethodSelect.isChecked) deliveryMethods[position] else null)
                    btnItemDeliveryMethodSelect.isChecked = !btnItemDeliveryMethodSelect.isChecked
                }
                tvItemDeliveryMethodDropOffLocation.setOnClickListener {
                    onLocationClick()
                }
            }
        }
    }

    /**
     * Greys out an incompatible row, and restores the default colours and padding of a compatible
     * one.
     */
    private fun isDeliveryMethodEnable(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DeliveryMethodViewHolder) {
            val binding = holder.binding
            val context = holder.itemView.context
            val selectedDeliveryMethod = deliveryMethods[position]?.speedOfService?.name
            // The button is enabled only when the global flag is on and the name is in compatible.
            binding.btnItemDeliveryMethodSelect.isEnabled = enabled && compatible.contains(selectedDeliveryMethod)

            if(!compatible.contains(selectedDeliveryMethod)) {
                binding.tvItemDeliveryMethodTitle.setTextColor(ContextCompat.getColor(context, color.neutral_03))

                binding.tvItemDeliveryMethodPrice.setTextColor(ContextCompat.getColor(context, color.neutral_03))
                binding.tvItemDeliveryMethodPrice.text = context.getString(R.string.service_method_price_unavailable)

                binding.tvItemDeliveryMethodDescription.setTextColor(ContextCompat.getColor(context, color.neutral_03))
                // Every incompatible row gets the next-day unavailable text, whatever its service
                // name.
                binding.tvItemDeliveryMethodDescription.text = context.getString(R.string.service_method_next_day_description_unavailable)

                binding.tvItemDeliveryMethodDescriptionAdditional.visibility = GONE
                binding.ivItemDeliveryMethodDropOffInfo.visibility = GONE
                binding.tvItemDeliveryMethodDropOffInfo.visibility = GONE
                binding.ivItemDeliveryMethodDropOffLocation.visibility = GONE
                binding.tvItemDeliveryMethodDropOffLocation.visibility = GONE
                binding.btnItemDeliveryMethodSelect.visibility = GONE
                binding.dividerItemDeliveryPadding.visibility = VISIBLE
            } else {
                // Only colours and padding need restoring here, because the full bind has already
                // reset texts and visibility before this call.
                binding.tvItemDeliveryMethodTitle.setTextColor(holder.defaultTitleColors)
                binding.tvItemDeliveryMethodPrice.setTextColor(holder.defaultPriceColors)
                binding.tvItemDeliveryMethodDescription.setTextColor(holder.defaultDescriptionColors)
                binding.dividerItemDeliveryPadding.visibility = holder.defaultPaddingVisibility
            }
        }
    }

    /**
     * Returns the list last passed to setDeliveryMethods, or an empty list before that.
     */
    fun getDeliveryMethods() = deliveryMethods
}

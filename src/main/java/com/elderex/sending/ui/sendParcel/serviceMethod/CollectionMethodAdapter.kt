/*
 * A RecyclerView adapter that draws one row per collection or drop-off method, each with a select
 * toggle button, a price and optional drop-off location text. The screen pushes state into the
 * adapter through properties, and each setter refreshes every row. Some setters send a payload so
 * that only the select button or the location views change; others send none, which triggers a
 * full rebind. A full bind writes the method's own texts first, then lets updateUI swap in local
 * strings for parcel shop or courier rows. It then calls isCourierCollectionEnable to restyle the
 * row, and sets the button's enabled and checked state last. Clicks go back out through the two
 * constructor callbacks and postableHyperLink.
 */
package com.elderex.sending.ui.sendParcel.serviceMethod

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.base.extension.automateToggleText
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.baseapp.utils.extensions.isCourierCollection
import com.elderex.baseapp.utils.extensions.isParcelshopDropoff
import com.elderex.baseapp.utils.extensions.needPrinter
import com.elderex.design.R as DesignR
import com.elderex.sending.R
import com.elderex.sending.data.templates.NetworkEntryMethodField
import com.elderex.sending.databinding.ItemCollectionMethodBinding

/**
 * onServiceClick receives the row's method when the select button reads as checked, or null
 * otherwise. onLocationClick fires when the drop-off location text is tapped.
 */
class CollectionMethodAdapter(
    val onLocationClick: () -> Unit,
    val onServiceClick: (NetworkEntryMethodField?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Defaults to a no-op. It runs only when the description of an unavailable courier row is
     * tapped while isPostable is true.
     */
    var postableHyperLink: () -> Unit = {}

    /**
     * Every row's button is enabled only when this flag is true and the row's name is in
     * compatible. The setter skips repeated values and sends PAYLOAD_ENABLED, so only isEnabled is
     * refreshed.
     */
    var enabled: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            notifyItemRangeChanged(
                0,
                collectionMethods.size,
                PAYLOAD_ENABLED
            )
        }

    /**
     * isNextDay only changes the parcel shop description text, which is set during a full bind, so
     * a change rebinds every row in full.
     */
    var isNextDay: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            notifyItemRangeChanged(
                0,
                collectionMethods.size
            )
        }

    /**
     * isPostable only affects the unavailable courier description, which is set during a full
     * bind, so a change rebinds every row in full.
     */
    var isPostable: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            notifyItemRangeChanged(
                0,
                collectionMethods.size
            )
        }

    /**
     * There is no equality check here, so assigning the same value again still notifies every row
     * with PAYLOAD_SELECTED.
     */
    var selected: NetworkEntryMethodField? = null
        set(value) {
            field = value
            notifyItemRangeChanged(
                0,
                collectionMethods.size,
                PAYLOAD_SELECTED
            )
        }

    /**
     * Names in this list decide which rows can be selected and which courier rows are greyed out.
     * A change needs a full rebind because it also alters colours, price text and visibilities.
     */
    var compatible: List<String> = listOf()
        set(value) {
            field = value
            notifyItemRangeChanged(0, collectionMethods.size)
        }

    /**
     * A null value is stored but notifies nothing. The full bind only copies non-null text, so a
     * recycled row keeps its old text, although updateUI hides the location views while the value
     * is null or empty.
     */
    var dropOffLocationText: SpannableString? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null)
                notifyItemRangeChanged(
                    0,
                    collectionMethods.size,
                    PAYLOAD_DROP_OFF
                )
        }

    /**
     * The diff is computed before the field is assigned because the callback reads the old list
     * through collectionMethods. The field is assigned before dispatch, so the rebinds it triggers
     * read the new list.
     */
    var collectionMethods: List<NetworkEntryMethodField?> = listOf()
        set(value) {
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return collectionMethods.size
                }

                override fun getNewListSize(): Int {
                    return value.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows are matched by networkEntryMethod name. For example, old [A, B] and new
                    // [B, A] are reported as moves. Two null entries, or two entries with null
                    // names, count as the same item.
                    return collectionMethods[oldItemPosition]?.networkEntryMethod?.name == value[newItemPosition]?.networkEntryMethod?.name
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int, newItemPosition: Int
                ): Boolean {
                    // This uses equals of the element type. When it returns false for a matched
                    // pair, the row is rebound without a payload.
                    return collectionMethods[oldItemPosition] == value[newItemPosition]
                }
            })
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    /**
     * Declared inner so the click listener can read the adapter's current collectionMethods and
     * callbacks.
     */
    inner class CollectionMethodViewHolder(val binding: ItemCollectionMethodBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.btnItemCollectionMethodSelect.automateToggleText()
            val holder = this
            binding.btnItemCollectionMethodSelect.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION (-1) while a row is being removed, and
                // indexing the list with it would throw.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onServiceClick(
                    when (holder.binding.btnItemCollectionMethodSelect.isChecked) {
                        true -> collectionMethods[position]
                        else -> null
                    }
                )
                binding.btnItemCollectionMethodSelect.isChecked = !binding.btnItemCollectionMethodSelect.isChecked
            }
            binding.tvItemCollectionMethodDropOffLocation.setOnClickListener {
                onLocationClick()
            }
        }
    }

    companion object {
        private const val PAYLOAD_SELECTED = "payload_selected"
        private const val PAYLOAD_ENABLED = "payload_enabled"
        private const val PAYLOAD_DROP_OFF = "payload_drop_off"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CollectionMethodViewHolder(
            ItemCollectionMethodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The context is taken before the type check. onCreateViewHolder only ever returns
        // CollectionMethodViewHolder, so the check below always passes.
        val context = holder.itemView.context

        if (holder !is CollectionMethodViewHolder) return

        val binding = holder.binding

        val method = collectionMethods[position]

        // A null entry still counts as a row, but only its divider is set, so a recycled view
        // shows whatever the previous row left behind.
        if (method !== null) {
            method.networkEntryMethod?.let { entryMethod ->
                binding.tvItemCollectionMethodTitle.text = entryMethod.name
                binding.tvItemCollectionMethodDescription.text = entryMethod.description
                // The printer line changes only when additionalInformation is non-null. Otherwise
                // it keeps the recycled row's text.
                entryMethod.additionalInformation?.let {
                    binding.tvItemCollectionMethodPrinterInfo.text =
                        if (it.needPrinter()) context.getString(R.string.service_method_printer_required)
                        else context.getString(R.string.service_method_printer_optional)
                }
                updateUI(
                    holder,
                    context,
                    entryMethod.name?.isParcelshopDropoff() ?: false,
                    entryMethod.name?.isCourierCollection() ?: false
                )
                // Pence are converted to pounds before formatting. For example, 1299 becomes 12.99
                // and is then formatted by the shared currency formatter. A null price leaves the
                // previous text in place.
                method.fromPrice?.priceIncludingVatPence?.let { pence ->
                    binding.tvItemCollectionMethodPrice.text =
                        CurrencyUtil.currencyFormatter.format(pence.toInt() / 100.0)
                }
                // This runs after updateUI and sets isEnabled by checking compatible.
                isCourierCollectionEnable(holder, position)
            }
            dropOffLocationText?.let { binding.tvItemCollectionMethodDropOffLocation.text = it }
            // This overwrites the isEnabled value just set by isCourierCollectionEnable, so the
            // final state needs both enabled and a compatible name. It is the same rule the
            // PAYLOAD_ENABLED branch applies.
            binding.btnItemCollectionMethodSelect.isEnabled = enabled && compatible.contains(method.networkEntryMethod?.name)
            binding.btnItemCollectionMethodSelect.isChecked = method.isSame(selected)
        }

        // Only the last row hides its divider. With three rows, position 2 gets GONE. Payload
        // binds never touch it.
        binding.dividerItemCollectionMethod.visibility =
            if (position == collectionMethods.size - 1) View.GONE else View.VISIBLE
    }

    /**
     * Replaces the server's title and description with local strings for the two known method
     * kinds. Parcel shop wins if both flags are true. When neither holds, nothing here changes.
     */
    private fun updateUI(
        holder: CollectionMethodViewHolder,
        context: Context,
        isParcelShopDropOff: Boolean,
        isCourierCollection: Boolean
    ) {
        val binding = holder.binding

        if (isParcelShopDropOff) {
            binding.tvItemCollectionMethodTitle.text =
                context.getString(R.string.service_method_parcel_shop_drop_off_title)
            // isNextDay picks the description variant, which is why its setter triggers a full
            // rebind rather than a payload.
            binding.tvItemCollectionMethodDescription.text =
                if (isNextDay) context.getString(R.string.service_method_parcel_shop_drop_off_description_next_day_delivery)
                else context.getString(R.string.service_method_parcel_shop_drop_off_description)
            binding.tvItemCollectionMethodDescriptionAdditional.text =
                context.getString(R.string.service_method_parcel_shop_drop_off_eco_description)
            binding.tvItemCollectionMethodDescriptionAdditional.visibility = View.VISIBLE
            binding.tvItemCollectionMethodDescriptionAdditional.setTextColor(
                ContextCompat.getColor(
                    context,
                    DesignR.color.brand_02
                )
            )

            binding.ivItemCollectionMethodEco.visibility = View.VISIBLE

            // The icon and text share one rule: both are hidden while the drop-off text is null or
            // empty, and both are shown otherwise.
            binding.ivItemCollectionMethodDropOffLocation.visibility =
                if (dropOffLocationText.isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.tvItemCollectionMethodDropOffLocation.visibility =
                if (dropOffLocationText.isNullOrEmpty()) View.GONE else View.VISIBLE

        } else if (isCourierCollection) {
            binding.tvItemCollectionMethodTitle.text =
                context.getString(R.string.service_method_courier_title)
            binding.tvItemCollectionMethodDescription.text =
                context.getString(R.string.service_method_courier_description)
            binding.tvItemCollectionMethodDescriptionAdditional.text =
                context.getString(R.string.service_method_courier_description_additional)
            binding.tvItemCollectionMethodDescriptionAdditional.visibility = View.VISIBLE

            binding.ivItemCollectionMethodEco.visibility = View.GONE
            binding.ivItemCollectionMethodDropOffLocation.visibility = View.GONE
            binding.tvItemCollectionMethodDropOffLocation.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is CollectionMethodViewHolder) {
            // Every matching payload is applied. An empty payload list falls through to a full
            // bind.
            if (payloads.any { it == PAYLOAD_SELECTED || it == PAYLOAD_ENABLED || it == PAYLOAD_DROP_OFF }) {
                if (payloads.contains(PAYLOAD_SELECTED))
                    // Sync the checked state of `btnItemCollectionMethodSelect` with the current selection
                    holder.binding.btnItemCollectionMethodSelect.isChecked =
                        collectionMethods[position]?.isSame(selected) ?: false

                if (payloads.contains(PAYLOAD_ENABLED))
                    holder.binding.btnItemCollectionMethodSelect.isEnabled =
                        enabled && compatible.contains(collectionMethods[position]?.networkEntryMethod?.name)

                if (payloads.contains(PAYLOAD_DROP_OFF))
                    // Only parcel shop rows show a drop-off location, so other rows ignore this
                    // payload.
                    collectionMethods[position]?.networkEntryMethod?.name?.let { name ->
                        if (name.isParcelshopDropoff()) {
                            holder.binding.tvItemCollectionMethodDropOffLocation.text =
                                dropOffLocationText

                            holder.binding.ivItemCollectionMethodDropOffLocation.visibility =
                                if (dropOffLocationText.isNullOrEmpty()) View.GONE else View.VISIBLE

                            holder.binding.tvItemCollectionMethodDropOffLocation.visibility =
                                if (dropOffLocationText.isNullOrEmpty()) View.GONE else View.VISIBLE
                        }
                    }
            } else super.onBindViewHolder(holder, position, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Sets the select button's enabled state from compatible. A null name is never contained, so
     * it always disables the button. Only an incompatible courier collection row is greyed; every
     * other row gets the normal styling, since views are recycled.
     */
    private fun isCourierCollectionEnable(holder: CollectionMethodViewHolder, position: Int) {
        val binding = holder.binding
        val context = holder.itemView.context
        val method = collectionMethods[position]
        val name = method?.networkEntryMethod?.name
        // This value is overwritten by the full bind right after this method returns.
        binding.btnItemCollectionMethodSelect.isEnabled = compatible.contains(name)

        if (name?.isCourierCollection() == true) {
            // An incompatible courier row is greyed out, shows an unavailable price, and hides its
            // extras and select button. The else branches restore them because views are recycled.
            if (!compatible.contains(name)) {
                binding.tvItemCollectionMethodTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        DesignR.color.neutral_03
                    )
                )
                binding.tvItemCollectionMethodPrice.setTextColor(
                    ContextCompat.getColor(
                        context,
                        DesignR.color.neutral_03
                    )
                )
                // The price formatted earlier is replaced. A compatible row gets its price back
                // only through the full bind's price step, and only when a price exists.
                binding.tvItemCollectionMethodPrice.text = context.getString(
                    R.string.service_method_price_unavailable
                )
                binding.tvItemCollectionMethodDescription.setTextColor(
                    ContextCompat.getColor(
                        context,
                        DesignR.color.neutral_03
                    )
                )
                // The postable variant makes the description clickable. The else branches clear
                // the listener, so a recycled view doesn't keep it.
                if (isPostable) {
                    // The span starts at index 130 and runs to the end. The string resource must
                    // be at least that long, because SpannableString.setSpan throws when the start
                    // is past the length.
                    binding.tvItemCollectionMethodDescription.text =
                        context.getString(R.string.service_method_unavailable_description_postable)
                            .underlineText(
                                context,
                                130,
                            )
                    binding.tvItemCollectionMethodDescription.setOnClickListener {
                        postableHyperLink.invoke()
                    }
                } else {
                    binding.tvItemCollectionMethodDescription.text =
                        context.getString(R.string.service_method_courier_unavailable_description)
                }
                binding.tvItemCollectionMethodDescriptionAdditional.visibility = View.GONE
                binding.ivItemCollectionMethodEco.visibility = View.GONE
                // The printer views and select button are hidden here and shown again in both
                // other branches. The recycled view therefore never keeps a hidden button for a
                // selectable row.
                binding.ivItemCollectionMethodPrinterInfo.visibility = View.GONE
                binding.tvItemCollectionMethodPrinterInfo.visibility = View.GONE
                binding.btnItemCollectionMethodSelect.visibility = View.GONE
            } else {
                binding.tvItemCollectionMethodTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        DesignR.color.brand_02
                    )
                )
                binding.tvItemCollectionMethodPrice.setTextColor(
                    ContextCompat.getColor(
                        context,
                        DesignR.color.brand_02
                    )
                )
                binding.tvItemCollectionMethodDescription.setTextColor(
                    ContextCompat.getColor(
                        context,
                        DesignR.color.brand_02
                    )
                )
                binding.tvItemCollectionMethodDescription.setOnClickListener(null)
                binding.tvItemCollectionMethodDescriptionAdditional.visibility = View.VISIBLE
                // The eco icon stays hidden for a compatible courier row as well, matching what
                // updateUI sets for couriers.
                binding.ivItemCollectionMethodEco.visibility = View.GONE
                binding.ivItemCollectionMethodPrinterInfo.visibility = View.VISIBLE
                binding.tvItemCollectionMethodPrinterInfo.visibility = View.VISIBLE
                binding.btnItemCollectionMethodSelect.visibility = View.VISIBLE
            }
        } else {
            // Non-courier rows get the normal colour and visibility back. Their eco icon and extra
            // description are left to updateUI.
            val colour = ContextCompat.getColor(context, DesignR.color.brand_02)
            binding.tvItemCollectionMethodTitle.setTextColor(colour)
            binding.tvItemCollectionMethodPrice.setTextColor(colour)
            binding.tvItemCollectionMethodDescription.setTextColor(colour)
            binding.tvItemCollectionMethodDescription.setOnClickListener(null)
            binding.ivItemCollectionMethodPrinterInfo.visibility = View.VISIBLE
            binding.tvItemCollectionMethodPrinterInfo.visibility = View.VISIBLE
            binding.btnItemCollectionMethodSelect.visibility = View.VISIBLE
        }
    }

    // Styles the text from `start` to the end as a bold, underlined link
    private fun String.underlineText(context: Context, start: Int): Spannable {
        val spannable = SpannableString(this)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, spannable.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(UnderlineSpan(), start, spannable.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, DesignR.color.brand_01_links)),
            start,
            spannable.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Null entries are counted too, so each one takes up a row that shows only its divider.
     */
    override fun getItemCount(): Int = collectionMethods.size
}

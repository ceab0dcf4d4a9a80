/*
 * Binds a list of size bands to rows that each show a title, a description, a proof-status icon
 * and text, and a select button. The fragment assigns sizeBands, which diffs against the old list
 * and dispatches row changes. It then assigns selected, which triggers a payload-only rebind that
 * just refreshes each button's checked state. A tap on a row's button reports a band or null
 * through onServiceClick, and the standard row's styled description calls postableHyperLink.
 */
package com.elderex.sending.ui.sendParcel.parcelSize

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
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
import com.elderex.baseapp.utils.extensions.isPostable
import com.elderex.baseapp.utils.extensions.isStandard
import com.elderex.sending.R
import com.elderex.design.R as DesignR
import com.elderex.sending.data.templates.SizeBandField
import com.elderex.sending.databinding.ItemParcelSizeBinding

class ParcelSizeAdapter(
    val onServiceClick: (sizeBand: SizeBandField?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Payload marker sent by the selected setter; the three-argument onBindViewHolder looks
         * for it to skip a full rebind.
         */
        private const val PAYLOAD_SELECTION = "payload_selected"
    }

    /**
     * Setting this replaces the list and animates the difference; every bind and the click
     * listener index into it by position.
     */
    var sizeBands: List<SizeBandField?> = emptyList()
        set(newSizeBands) {
            // Compute the diff between the current and the new list on the calling thread
            val diffResult = DiffUtil.calculateDiff(
                object : DiffUtil.Callback() {
                    // Inside the callback, sizeBands still reads the old list because field is
                    // only assigned after calculateDiff returns. Rows match by sizeBand name, so
                    // two null entries, or two bands with null names, count as the same row.
                    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                        val oldSizeBand = sizeBands[oldPosition]
                        val newSizeBand = newSizeBands[newPosition]

                        return oldSizeBand?.sizeBand?.name == newSizeBand?.sizeBand?.name
                    }

                    override fun getOldListSize(): Int {
                        return sizeBands.size
                    }

                    override fun getNewListSize(): Int {
                        return newSizeBands.size
                    }

                    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                        // Relies on SizeBandField equality; a matching pair gets no change
                        // notification.
                        return sizeBands[oldPosition] == newSizeBands[newPosition]
                    }
                }
            )

            // After we computed the diff, we assign a new value to the property
            field = newSizeBands
            // The list must be swapped in before dispatching, because the resulting notifications
            // make the RecyclerView bind against the new entries.
            diffResult.dispatchUpdatesTo(this)
        }

    var selected: SizeBandField? = null
        set(selectedItem) {
            // Every row is notified with the payload, not just the old and new selected rows, so
            // the range is whatever sizeBands holds at this moment; setting the list first keeps
            // the range in step.
            field = selectedItem
            // refresh only the selection state of every item via a payload
            notifyItemRangeChanged(0, sizeBands.size, PAYLOAD_SELECTION)
        }

    /**
     * Does nothing until the host assigns it; only the standard row's description click invokes
     * it.
     */
    var postableHyperLink: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemParcelSizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParcelSizeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        if (holder is ParcelSizeViewHolder) {
            with(holder.binding) {
                val sizeBandField = sizeBands[position]
                if (sizeBandField != null) {
                    val parcelSize = sizeBandField.sizeBand
                    // Row views are recycled, so the name, description and tick icon are written
                    // first and then overwritten by the standard or postable branch below.
                    if (parcelSize != null) {
                        tvItemParcelSizeTitle.text = parcelSize.name
                        tvItemParcelSizeDescription.text = parcelSize.description
                        ivItemParcelSizeProofStatus.setImageResource(DesignR.drawable.mercury_ic_tick_circle_small)
                        when {
                            parcelSize.name?.isStandard() == true -> {
                                tvItemParcelSizeTitle.text =
                                    context.getString(R.string.parcel_size_standard_title)
                                // The description gets link styling from a fixed offset of 111 to
                                // its end; underlineText explains the range rule.
                                tvItemParcelSizeDescription.text = underlineText(
                                    context,
                                    context.getString(R.string.parcel_size_standard_description),
                                    111
                                )
                                tvItemParcelSizeProofStatus.text =
                                    context.getString(R.string.parcel_size_standard_proof)

                                tvItemParcelSizeDescription.setOnClickListener {
                                    postableHyperLink()
                                }
                            }

                            parcelSize.name?.isPostable() == true -> {
                                tvItemParcelSizeTitle.text =
                                    context.getString(R.string.parcel_size_postable_title)
                                // The postable row swaps the tick for a cross icon; the reset
                                // above restores the tick when this holder is later reused for
                                // another band.
                                ivItemParcelSizeProofStatus.setImageResource(DesignR.drawable.mercury_ic_cross_circle)
                                tvItemParcelSizeDescription.text =
                                    context.getString(R.string.parcel_size_postable_description)
                                tvItemParcelSizeProofStatus.text =
                                    context.getString(R.string.parcel_size_postable_proof)
                            }
                        }
                    }
                    // The checked state comes from comparing this band with the adapter-wide
                    // selected value through isSame.
                    btnItemParcelSizeSelect.isChecked =
                        sizeBandField.isSame(selected)
                }
                // Hides the divider under the last row only. With three bands, position 2 gets
                // GONE and positions 0 and 1 get VISIBLE.
                dividerItemParcelSize.visibility =
                    if (position == sizeBands.size - 1)
                        View.GONE
                    else
                        View.VISIBLE
            }
        }
    }

    /**
     * Applies bold, underline and the link colour to the same range, from startPos to the end of
     * the string. SpannableString.setSpan throws IndexOutOfBoundsException if startPos is past the
     * length, and EXCLUSIVE_EXCLUSIVE keeps the spans from growing over text inserted at either
     * edge.
     */
    private fun underlineText(context: Context, string: String, startPos: Int): Spannable {
        return SpannableString(string).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                startPos, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                UnderlineSpan(),
                startPos, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, DesignR.color.brand_01_links)),
                startPos, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payload binds from the selected setter only refresh the button, and a null entry reads
        // as unchecked through the == true check. Binds without the payload go through super,
        // which calls the full two-argument bind.
        if (holder is ParcelSizeViewHolder && payloads.contains(PAYLOAD_SELECTION)) {
            holder.binding.btnItemParcelSizeSelect.isChecked = sizeBands[position]?.isSame(selected) == true
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount() = sizeBands.size

    inner class ParcelSizeViewHolder(val binding: ItemParcelSizeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.btnItemParcelSizeSelect.automateToggleText()
            val holder = this
            binding.btnItemParcelSizeSelect.setOnClickListener {
                // A tapped row whose position cannot be resolved, such as one being removed,
                // yields NO_POSITION; indexing sizeBands with it would throw.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // A checked button reports its band and an unchecked one reports null, which
                // clears the choice. toggle() then flips the button, and a later selected
                // assignment rewrites isChecked for every row.
                onServiceClick(
                    if (holder.binding.btnItemParcelSizeSelect.isChecked)
                        sizeBands[position] else
                        null
                )
                holder.binding.btnItemParcelSizeSelect.toggle()
            }
        }
    }
}

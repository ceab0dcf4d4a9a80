/*
 * Lists delivery service options in a RecyclerView, one DeliveryServiceView per
 * SpeedOfServiceField, and reports taps through onServiceClick. Replacing serviceMethods runs a
 * DiffUtil pass keyed on the service name, so only changed rows are rebound. Setting selected
 * refreshes just the old and new selected rows, while setting enabled rebinds every row.
 * onBindViewHolder reads all three properties, so each row shows whatever values are current when
 * it is bound.
 */
package com.elderex.sending.ui.sendParcel.serviceMethod

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.sending.data.templates.SpeedOfServiceField
import com.elderex.sending.ui.views.DeliveryServiceView

class DeliveryServiceAdapter(
    val onServiceClick: (SpeedOfServiceField) -> Unit
) :
    RecyclerView.Adapter<DeliveryServiceAdapter.ServiceViewHolder>() {

    /**
     * Inner so the click handler can read the adapter's current serviceMethods list.
     */
    inner class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener {
                // adapterPosition can be NO_POSITION (-1) during a layout change; such a tap is
                // ignored.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onServiceClick(serviceMethods[position])
            }
        }
    }

    // Setters
    var selected: SpeedOfServiceField? = null
        set(new) {
            // A row is refreshed only when indexOfFirst finds it; -1, for example a selection
            // absent from the current list, notifies nothing.
            val oldSel: SpeedOfServiceField? = field
            if (oldSel != null) {
                val oldSelModelPos = serviceMethods.indexOfFirst { oldSel.isSame(it) }
                if (oldSelModelPos > -1) {
                    notifyItemChanged(oldSelModelPos)
                }
            }
            if (new != null) {
                val newSelModelPos = serviceMethods.indexOfFirst { new.isSame(it) }
                if (newSelModelPos > -1) {
                    notifyItemChanged(newSelModelPos)
                }
            }
            // Assigned after the notify calls; the rows are rebound on a later layout pass, by
            // which time field already holds the new value.
            field = new
        }

    /**
     * Used to enable/disable the view as a whole
     */
    var enabled = false
        set(value) {
            field = value
            // Every row depends on enabled, so all of them are rebound.
            notifyDataSetChanged()
        }

    /**
     * The list of service methods, appropriate for the recipient and parcel
     */
    var serviceMethods: List<SpeedOfServiceField> = listOf()
        set(value) {
            // The callbacks compare serviceMethods, which still holds the old list, with value;
            // for old [A, B] and new [B, C] the diff removes A and inserts C.
            val diffCb = object : DiffUtil.Callback() {
                override fun getOldListSize() = serviceMethods.size

                override fun getNewListSize() = value.size

                // Items match by speedOfService name, so two entries with a null speedOfService
                // also count as the same item.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    serviceMethods[oldItemPosition].speedOfService?.name ==
                            value[newItemPosition].speedOfService?.name

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return serviceMethods[oldItemPosition] == value[newItemPosition]
                }
            }
            // Must run before field is assigned; otherwise the callbacks would compare the new
            // list with itself and find no changes.
            val diff = DiffUtil.calculateDiff(diffCb)
            field = value
            // Dispatched after the assignment so that getItemCount already reports the new size
            // when the updates are applied.
            diff.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val view = DeliveryServiceView(parent.context)
        return ServiceViewHolder(view)
    }

    override fun getItemCount(): Int = serviceMethods.size

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val speedAndPrice = serviceMethods[position] ?: return
        val view = holder.itemView as DeliveryServiceView
        speedAndPrice.speedOfService?.let { service ->
            view.visibility = View.VISIBLE
            view.updateView(service)
            // enable is called only when active is true; rows with a false or null active get no
            // enable call here.
            if (service.active == true) {
                view.enable(enabled)
            }
        }
        // The price is held in pence; for example, 1250 is shown as 12.5.
        speedAndPrice.fromPrice?.let { price ->
            price.priceIncludingVatPence?.let { priceIncVat ->
                view.setPrice(priceIncVat.toDouble() / 100)
            }
        }

        // selected may be null; the result of isSame decides the row's highlight.
        view.setSelected(speedAndPrice.isSame(selected))
    }

    fun setCompatible(list: List<String>) {
        // No compatibility filtering is applied
    }
}

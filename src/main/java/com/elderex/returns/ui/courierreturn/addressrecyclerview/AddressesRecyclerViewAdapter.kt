/*
 * Shows a list of addresses, each taken from either a search result or a recent address, and lets
 * the user pick one. Tapping a row clears the selection flag on every model, sets it on that row's
 * model and redraws the whole list, so that on rebind only the selected row shows its button. That
 * button posts Event.UseThisAddress on the UiModule event bus, carrying either the search result's
 * id or the recent Address itself.
 */
package com.elderex.returns.ui.courierreturn.addressrecyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elderex.baseapp.arch.UiModule
import com.elderex.hercules.data.templates.AddressSearchTemplate
import com.elderex.returns.R
import com.elderex.returns.data.model.Address
import com.elderex.returns.ui.Event

class AddressesRecyclerViewAdapter : RecyclerView.Adapter<AddressesRecyclerViewAdapter.ViewHolder>() {

    /**
     * Held by reference from setItems, so a selection writes isSelected into the caller's own
     * model objects.
     */
    private var items: List<AddressModel> = emptyList()

    fun setItems(items: List<AddressModel>) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_address_search, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The listener captures this bind's position, and notifyDataSetChanged rebinds every row,
        // so each row gets a fresh listener after a selection.
        holder.bindAddress(item) {
            this.items.map {
                it.isSelected = false
            }
            items[position].isSelected = true
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * One of the two addresses must be set: a model with neither throws IllegalStateException when
     * bound, and if both are set the search address is used.
     */
    class AddressModel(val searchAddress: AddressSearchTemplate.AddressTemplate? = null,
                       val recentAddress: Address? = null,
                       var isSelected: Boolean = false)

    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bindAddress(model: AddressModel, onSelectedListener: () -> Unit) {

            val address = when {
                model.searchAddress != null -> model.searchAddress.suggestion
                model.recentAddress != null -> model.recentAddress.format()

                else -> throw IllegalStateException()
            }

            view.findViewById<TextView>(R.id.address_summary).text = address

            view.setOnClickListener {
                onSelectedListener()
            }

            val button = view.findViewById<Button>(R.id.use_this_address_button)

            // After a tap only the tapped row keeps its button visible; for example, tapping row 2
            // of 3 shows row 2's button and hides the others.
            if (model.isSelected) {
                button.visibility = View.VISIBLE
                button.setOnClickListener {
                    when {
                        model.searchAddress != null ->
                            UiModule.eventbus.post(Event.UseThisAddress(model.searchAddress.id))

                        model.recentAddress != null ->
                            UiModule.eventbus.post(Event.UseThisAddress(null, model.recentAddress))

                        else -> throw IllegalStateException()
                    }
                }
            } else {
                button.visibility = View.GONE
            }
        }
    }
}

/*
 * Inflates a row for each ActiveReturns item and forwards a row tap, carrying the tapped return
 * and its retailer, to the callback the fragment supplies.
 */
package com.elderex.returns.ui.start.activereturns

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elderex.baseapp.ui.baserecyclerviewadapter.BaseRecyclerViewAdapter
import com.elderex.baseapp.ui.baserecyclerviewadapter.BaseViewHolder
import com.elderex.returns.data.model.ActiveReturns
import com.elderex.returns.databinding.ItemActiveReturnBinding
import com.elderex.returns.model.Retailer

class ActiveReturnsListRecyclerViewAdapter(
    private val onActiveReturnOnClickListener: (activeReturn: ActiveReturns, retailer: Retailer) -> Unit
) : BaseRecyclerViewAdapter<ActiveReturns>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ActiveReturns> {
        val viewHolder = ActiveReturnsViewHolder(
            binding = ItemActiveReturnBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            context = parent.context
        )
        // The position is read at click time, not bind time, so this listener, set once per
        // holder, still targets the row currently shown after items move.
        viewHolder.itemView.setOnClickListener {
            getItem(viewHolder.adapterPosition).apply {
                // Throws a NullPointerException if the tapped return has no retailer, so every
                // item passed to setItems must carry one.
                onActiveReturnOnClickListener(this, this.retailer!!)
            }
        }
        return viewHolder
    }
}

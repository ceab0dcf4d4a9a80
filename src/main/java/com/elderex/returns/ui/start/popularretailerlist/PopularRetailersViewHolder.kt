/*
 * Shows one Retailer as a popular-retailer row: its logo is loaded from the retailer's logo URL,
 * and a tap anywhere on the row hands that Retailer to the supplied click listener.
 */
package com.elderex.returns.ui.start.popularretailerlist

import android.content.Context
import com.elderex.baseapp.ui.baserecyclerviewadapter.BaseViewHolder
import com.elderex.returns.databinding.ItemPopularRetailerBinding
import com.elderex.returns.model.Retailer

class PopularRetailersViewHolder(
    viewBinding: ItemPopularRetailerBinding,
    context: Context,
    private val clickListener: (Retailer) -> Unit
) : BaseViewHolder<Retailer>(viewBinding.root, context) {

    override fun onBind(item: Retailer) {
        viewBinding.retailerIcon.setImageURI(item.retailerData?.logoUrl)
        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows.
        itemView.setOnClickListener { clickListener.invoke(item) }
    }

    private val viewBinding = viewBinding
}

/*
 * Fills a retailer list row with the retailer's logo and name, and sends taps on the whole row,
 * together with that Retailer, to the click listener.
 */
package com.elderex.returns.ui.start.retailerlist

import android.content.Context
import com.elderex.baseapp.ui.baserecyclerviewadapter.BaseViewHolder
import com.elderex.returns.databinding.ItemRetailerBinding
import com.elderex.returns.model.Retailer

class RetailerListViewHolder(
    viewBinding: ItemRetailerBinding,
    context: Context,
    private val clickListener: (Retailer) -> Unit
) : BaseViewHolder<Retailer>(viewBinding.root, context) {

    override fun onBind(item: Retailer) {
        super.onBind(item)
        viewBinding.retailerLogo.setImageURI(item.retailerData?.logoUrl)
        // When retailerData is null, both the logo URL and the name become null rather than the
        // row being skipped.
        viewBinding.retailerName.text = item.retailerData?.name
        // The listener is set again on every bind, so a recycled row reports its current item.
        itemView.setOnClickListener { clickListener.invoke(item) }
    }

    private val viewBinding = viewBinding
}

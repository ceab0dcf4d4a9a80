/*
 * Makes the holder for each row of a retailer list from ItemRetailerBinding, inflated against the
 * parent but not attached, as RecyclerView attaches rows itself; the holder receives the parent's
 * context and the retailer click callback.
 */
package com.elderex.returns.ui.start.retailerlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elderex.baseapp.ui.baserecyclerviewadapter.BaseRecyclerViewAdapter
import com.elderex.baseapp.ui.baserecyclerviewadapter.BaseViewHolder
import com.elderex.returns.databinding.ItemRetailerBinding
import com.elderex.returns.model.Retailer

class RetailerListRecyclerViewAdapter(
    private val clickListener: (Retailer) -> Unit
) : BaseRecyclerViewAdapter<Retailer>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Retailer> =
        RetailerListViewHolder(
            ItemRetailerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent.context,
            clickListener
        )
}

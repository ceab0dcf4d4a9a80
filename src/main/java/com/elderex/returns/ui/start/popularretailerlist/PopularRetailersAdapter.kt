/*
 * Makes the holder for each row of a popular-retailer list. The row is inflated with the parent
 * for layout params but is not attached, since RecyclerView attaches rows itself, and the holder
 * gets the parent's context and the retailer click callback.
 */
package com.elderex.returns.ui.start.popularretailerlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elderex.baseapp.ui.baserecyclerviewadapter.BaseRecyclerViewAdapter
import com.elderex.baseapp.ui.baserecyclerviewadapter.BaseViewHolder
import com.elderex.returns.databinding.ItemPopularRetailerBinding
import com.elderex.returns.model.Retailer

class PopularRetailersAdapter(
    private val clickListener: (Retailer) -> Unit
) : BaseRecyclerViewAdapter<Retailer>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Retailer> =
        PopularRetailersViewHolder(
            ItemPopularRetailerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent.context,
            clickListener
        )
}

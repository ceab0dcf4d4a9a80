/*
 * Adapter over a fixed list of view-model elements. Each element gives its own view type and binds
 * its own holder. Subclasses decide how a holder is created for a view type.
 */
package com.elderex.baseapp.ui.genericviewmodeladapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class GenericBaseAdapter<T : GenericAdapterViewModel, VH : RecyclerView.ViewHolder>
    constructor(dataList: List<T>) : RecyclerView.Adapter<VH>() {

    override fun getItemCount(): Int {
        return this.dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        val dataItem = this.dataList[position]
        return dataItem.viewType
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val dataItem = this.dataList[position]
        dataItem.bindViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return onCreateViewHolderImpl(parent, viewType)
    }

    protected abstract fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): VH

    /**
     * Taken from the constructor and never reassigned, so the adapter shows this list for its
     * whole life.
     */
    private val dataList = dataList
}

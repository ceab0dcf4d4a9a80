/*
 * Keeps a private list of items for a RecyclerView, hands each one to its BaseViewHolder when
 * bound, and tells the holder to clean up when it is recycled.
 */
package com.elderex.baseapp.ui.baserecyclerviewadapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {

    private val items = arrayListOf<T>()

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.baseBind(items[position])
    }

    override fun onViewRecycled(holder: BaseViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.baseRecycle()
    }

    override fun getItemCount() = items.size

    fun getItem(position: Int) = items[position]

    /**
     * Replaces the whole list and redraws every row. The adapter keeps its own list, so later
     * changes to newItems are not seen.
     */
    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun removeAllItems() {
        items.clear()
        notifyDataSetChanged()
    }
}

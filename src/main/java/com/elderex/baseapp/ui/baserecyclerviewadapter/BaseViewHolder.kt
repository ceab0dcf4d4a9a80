package com.elderex.baseapp.ui.baserecyclerviewadapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {

    /**
     * Subclasses fill the row by overriding onBind, not this.
     */
    fun baseBind(item: T) = onBind(item)

    /**
     * Drops the row's click listener so a recycled holder never reports the item it showed before.
     */
    fun baseRecycle() = itemView.setOnClickListener(null)

    /**
     * Empty by default, so a holder with nothing to bind need not override it.
     */
    open fun onBind(item: T) {}
}

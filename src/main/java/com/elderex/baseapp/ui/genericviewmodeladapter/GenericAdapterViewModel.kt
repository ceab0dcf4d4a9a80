/*
 * Lets each list element describe its own row: it builds the view from the parent, wraps the view
 * in a holder, and binds its data into that holder.
 */
package com.elderex.baseapp.ui.genericviewmodeladapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 *   Costruisce la view dell'elemento a partire dal parent.
 */
typealias BuildView = (parent: ViewGroup) -> View

interface GenericAdapterViewModel {
    val buildView: BuildView
    /**
     * The default is the hash of the implementing class, so all elements of one class share a view
     * type.
     */
    val viewType: Int get() = javaClass.hashCode()
    fun bindViewHolder(viewHolder: RecyclerView.ViewHolder)
    fun provideViewHolder(view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return provideViewHolder(buildView(parent))
    }
}

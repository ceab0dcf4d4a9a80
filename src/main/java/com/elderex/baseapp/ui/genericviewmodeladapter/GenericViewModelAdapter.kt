/*
 * Adapter in which the list elements do all the work: each element reports its view type, creates
 * its holder and binds it.
 */
package com.elderex.baseapp.ui.genericviewmodeladapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class GenericViewModelAdapter<ViewModelType : GenericAdapterViewModel>
constructor(private var list: List<ViewModelType>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Finds the first element with the requested view type and lets it build the holder. With
        // no match, the !! throws NullPointerException.
        val viewModel = list.firstOrNull{it.viewType == viewType }
        viewModel!!
        return viewModel.createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        list[position].bindViewHolder(holder)
    }

}

/*
 * Adapter for add-on rows. Each holder it creates wraps the row binding in a
 * ReturnAddsOnRowHolder, the holder type that ReturnsAddOnsRow.bindViewHolder casts to.
 */
package com.elderex.returns.ui.returning.addons

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elderex.baseapp.ui.genericviewmodeladapter.GenericAdapterViewModel
import com.elderex.baseapp.ui.genericviewmodeladapter.GenericBaseAdapter
import com.elderex.returns.databinding.ViewReturnAddonsRowBinding

class ReturnsAddsOnRowViewModelAdapter(
    list: List<GenericAdapterViewModel>
) : GenericBaseAdapter<GenericAdapterViewModel, ReturnAddsOnRowHolder>(list) {

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): ReturnAddsOnRowHolder {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        return ReturnAddsOnRowHolder(ViewReturnAddonsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

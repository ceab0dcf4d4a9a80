/*
 * Creates one ReturnRowHolder per row by inflating the return-row binding; the list of view models
 * goes straight to the generic base adapter.
 */
package com.elderex.returns.ui.returning.returnschoice

import android.view.LayoutInflater
import android.view.ViewGroup

import com.elderex.baseapp.ui.genericviewmodeladapter.GenericAdapterViewModel
import com.elderex.baseapp.ui.genericviewmodeladapter.GenericBaseAdapter
import com.elderex.returns.databinding.ViewReturnRowBinding

class ReturnsChoiceViewModelAdapter(list: List<GenericAdapterViewModel>) : GenericBaseAdapter<GenericAdapterViewModel, ReturnRowHolder>(list) {
    /**
     * With attachToRoot false, the parent only supplies layout parameters, and the list attaches
     * the row itself.
     */
    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int) =
            ReturnRowHolder(ViewReturnRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}

package com.elderex.returns.ui.returning.addons

import androidx.recyclerview.widget.RecyclerView
import com.elderex.returns.databinding.ViewReturnAddonsRowBinding

/**
 * Keeps the binding so the adapter can reach the row's views.
 */
class ReturnAddsOnRowHolder(val binding: ViewReturnAddonsRowBinding) : RecyclerView.ViewHolder(binding.root)

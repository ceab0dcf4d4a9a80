package com.elderex.returns.ui.returning.returnschoice

import androidx.recyclerview.widget.RecyclerView
import com.elderex.returns.databinding.ViewReturnRowBinding

/**
 * Keeps the binding so the adapter can reach the row's views.
 */
class ReturnRowHolder(val binding: ViewReturnRowBinding) : RecyclerView.ViewHolder(binding.root)

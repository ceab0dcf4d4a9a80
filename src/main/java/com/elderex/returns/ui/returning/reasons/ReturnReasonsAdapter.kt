/*
 * Shows return reasons as single-choice check rows and reports the choice to the reasons screen.
 * focusedPosition holds the one checked row. Each bind recomputes a row's check state, font and
 * free-text field from it, and each focus change rebinds the affected rows through
 * notifyItemChanged. A reason counts as selected only while its row is focused. "Other" also needs
 * non-empty text; without it the screen is told the reason is deselected.
 */
package com.elderex.returns.ui.returning.reasons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.elderex.design.R.font
import com.elderex.returns.R.layout
import com.elderex.returns.databinding.ItemReturnReasonRowBinding
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import android.content.Context

class ReturnReasonsAdapter(
    val fragmentView: ReturnReasonsMvp.View,
    val dependencyRetriever: ReturningDependencyRetriever
) : RecyclerView.Adapter<ReturnReasonsAdapter.ReturnReasonViewHolder>() {

    /**
     * -1 means no row is focused, and any other value is an index into reasons.
     */
    var focusedPosition = -1
    private var reasons: List<String> = emptyList()

    /**
     * The whole list is replaced and redrawn. focusedPosition is kept, so it may point at a
     * different reason afterwards.
     */
    fun updateReturnReasons(reasonList: List<String>) {
        this.reasons = reasonList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = reasons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturnReasonViewHolder {
        return ReturnReasonViewHolder(
            ItemReturnReasonRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ReturnReasonViewHolder, position: Int) {
        viewHolder.bind(reasons[position], position)
    }

    /**
     * Every row shares one view type, the row layout id.
     */
    override fun getItemViewType(position: Int): Int = layout.item_return_reason_row

    inner class ReturnReasonViewHolder(private val binding: ItemReturnReasonRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(returnReason: String, currentPosition: Int) {
            binding.returnReason.text = returnReason
            // Saved free text for "Other" is put back into the field. When none is saved, the
            // field keeps whatever it showed before.
            if (returnReason == "Other") {
                dependencyRetriever.orderInformationHolder.otherReason?.let {
                    binding.returnReasonOtherText.setText(it)
                }
            }

            // The old listener is removed first so that setting isChecked while rebinding a
            // recycled row does not run checkChangeListener.
            binding.returnReason.setOnCheckedChangeListener(null)
            binding.returnReason.isChecked = currentPosition == focusedPosition

            val context = binding.root.context
            updateFont(currentPosition, context)
            updateOtherView(returnReason)
            // The listeners capture this bind's position and reason, so every bind replaces them.
            binding.returnReasonOtherText.onTextChangeListener = { reasonTextChange(currentPosition, returnReason) }
            binding.returnReason.setOnCheckedChangeListener { _, _ ->
                checkChangeListener(currentPosition, returnReason)
            }
        }

        private fun checkChangeListener(currentPosition: Int, returnReason: String) {
            when {
                // Tapping the focused row again clears focus, which leaves no row checked.
                currentPosition == focusedPosition -> {
                    focusedPosition = -1
                    notifyItemChanged(currentPosition)
                    fragmentView.reasonDeselected()
                }
                else -> {
                    // For example, with focus on 2 and a tap on row 4, focusedPosition becomes 4
                    // and rows 2 and 4 are rebound, which unchecks 2 and checks 4.
                    val oldFocus = focusedPosition
                    focusedPosition = currentPosition
                    if (oldFocus != -1) {
                        notifyItemChanged(oldFocus)
                    }
                    fragmentView.closeKeyboard()
                    notifyItemChanged(currentPosition)
                    // In effect, "Other" with empty text counts as deselected. Any other reason,
                    // or "Other" with text, is reported along with the field's current text.
                    if (returnReason == "Other" && (returnReason != "Other" || binding.returnReasonOtherText.getText().isEmpty())) {
                        fragmentView.reasonDeselected()
                    } else fragmentView.reasonSelected(returnReason, binding.returnReasonOtherText.getText())
                }
            }
        }

        fun reasonTextChange(currentPosition: Int, returnReason: String) {
            // Edits count only on the focused row, and text typed in an unfocused row is not
            // reported.
            if (currentPosition == focusedPosition) {
                if (returnReason == "Other" && binding.returnReasonOtherText.getText().isEmpty()) {
                    fragmentView.reasonDeselected()
                } else fragmentView.reasonSelected(returnReason, binding.returnReasonOtherText.getText())
            }
        }

        private fun updateFont(currentPosition: Int, context: Context) {
            if (currentPosition == focusedPosition) {
                binding.returnReason.typeface = ResourcesCompat.getFont(context, font.poppins_bold)
            } else binding.returnReason.typeface = ResourcesCompat.getFont(context, font.poppins_medium)
        }

        // The free-text field is shown only when "Other" is focused as the last reason
        private fun updateOtherView(returnReason: String) {
            // Visibility compares focusedPosition with the last index, which is 4 when there are 5
            // reasons, and not with this row's position.
            binding.returnReasonOtherText.visibility =
                if (returnReason == "Other" && focusedPosition == reasons.size - 1) {
                    View.VISIBLE
                } else View.GONE
        }

    }

    companion object

}

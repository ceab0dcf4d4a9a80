/*
 * Renders each return reason as a checkable row and reports selection changes back to the dialog
 * view. A single focusedPosition, -1 for none, decides which row is checked and bold. Tapping a
 * row updates it, rebinds the old and new rows, and then tells the view whether a reason is
 * selected. The "Other" row also carries free text, kept in otherText across rebinds, with a
 * remaining-character count.
 */
package com.elderex.returns.ui.views.reasondialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.returns.R
import com.elderex.returns.databinding.ItemReasonDialogRowBinding

class ReasonDialogAdapter(val dialogView: ReasonDialogMvp.View)
    : RecyclerView.Adapter<ReasonDialogAdapter.ReasonDialogViewHolder>(){

    private var reasons: List<String> = emptyList()

    private var otherText: String? = null

    /**
     * Index of the checked row, or -1 when none is checked; it is set by the dialog and by row
     * taps.
     */
    var focusedPosition: Int = -1

    fun updateReturnReasons(reasonList: List<String>, other: String?) {
        reasons = reasonList
        otherText = other
        // Rebinds every row, so each one picks up the new otherText and focus.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_reason_dialog_row
    }

    override fun getItemCount() = reasons.size

    companion object {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonDialogViewHolder {
        return ReasonDialogViewHolder(ItemReasonDialogRowBinding.inflate(LayoutInflater.from(parent.context),
                parent, false))
    }

    override fun onBindViewHolder(viewHolder: ReasonDialogViewHolder, position: Int) {
        viewHolder.bind(reasons[position], position)
    }

    inner class ReasonDialogViewHolder(private val binding: ItemReasonDialogRowBinding)
        :RecyclerView.ViewHolder(binding.root) {

        /**
         * Reads the adapter's current focusedPosition, unlike the selected flag that bind
         * captures.
         */
        private val notSelected: Boolean
            get() = focusedPosition == -1

        internal val otherEditText
            get() = binding.witbReasonOtherText.getTextAsString()

        private var otherTextWatcher: TextWatcher? = null

        /**
         * Does nothing on an unchecked row. On a checked "Other" row, clearing the text reports a
         * deselect, while typing "box" reports "box" and shows 29 left.
         */
        fun reasonTextChange(reason:String, selected: Boolean){
            if (selected) {
                if (reason == "Other" && otherEditText.isEmpty()) dialogView.reasonDeselected()
                else {
                    dialogView.reasonSelected(reason, otherEditText)
                    updateCharacterCounts(otherEditText.length)
                }
            }
        }
        fun bind(returnReason: String, currentPosition: Int){
            val selected = currentPosition == focusedPosition
            binding.witbReasonDialogReason.apply {
                // The listener is cleared first so that setting isChecked during a rebind does not
                // run the tap logic.
                setOnCheckedChangeListener(null)
                text = returnReason
                isChecked = selected
            }
            with(binding){
                val context = root.context
                updateFont(currentPosition, context)
                otherTextWatcher?.let { witbReasonOtherText.removeTextChangedListener(it) }
                if (returnReason == "Other") {
                    witbReasonOtherText.setText(otherText)
                    updateCharacterCounts(otherText?.length?:0)
                }
                // The previous watcher is removed above, so each row runs only its current watcher.
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // selected is the value captured at bind time, so it only changes when
                        // notifyItemChanged rebinds the row.
                        reasonTextChange(returnReason, selected)
                    }
                    override fun afterTextChanged(s: Editable){
                        // Saving the text lets a later rebind of the "Other" row restore it.
                        if (returnReason == "Other") otherText = s.toString()
                        updateCharacterCounts(otherEditText.length)
                    }
                }
                otherTextWatcher = watcher
                witbReasonOtherText.addTextChangedListener(watcher)
                // Example: with focus on row 2, tapping row 0 rebinds row 2, moves focus to 0 and
                // reports row 0 as selected. Tapping row 0 again, now bound as selected, sets
                // focus to -1 and reports a deselect.
                witbReasonDialogReason.setOnCheckedChangeListener { _, _ ->
                    val isOther = returnReason == "Other"
                    // "Other" only counts once some text is typed.
                    val checked: Boolean = !isOther || otherEditText.isNotEmpty()
                    // Tapping the already selected row clears the selection.
                    focusedPosition = when {
                        selected -> -1
                        else -> {
                            // Rebinds the previously checked row so it loses its check and bold
                            // font.
                            if (!notSelected) notifyItemChanged(focusedPosition)
                            currentPosition
                        }
                    }
                    dialogView.closeKeyboard()
                    // An "Other" row with empty text still takes focus but reports a deselect, so
                    // submit stays disabled.
                    when {
                        notSelected -> dialogView.reasonDeselected()
                        checked -> dialogView.reasonSelected(returnReason, otherEditText)
                        else -> dialogView.reasonDeselected()
                    }
                    // Rebinding this row refreshes its captured selected flag, its check state and
                    // its font.
                    notifyItemChanged(currentPosition)
                }
            }
        }
        private fun updateFont(currentPosition: Int, context: Context) {
            binding.witbReasonDialogReason.typeface = when (currentPosition) {
                focusedPosition -> ResourcesCompat.getFont(context, com.elderex.design.R.font.poppins_bold)
                else -> ResourcesCompat.getFont(context, com.elderex.design.R.font.poppins_medium)
            }
        }
        /**
         * Shows 32 minus the typed length, followed by the label string; for example, 10
         * characters gives 22.
         */
        fun updateCharacterCounts(length: Int){
            binding.witbReasonCharacterCount.text =
                (32 - length).toString() + binding.root.context.getString(R.string.return_label_characters_left)
        }
    }
}

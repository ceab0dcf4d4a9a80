/*
 * RecyclerView adapter that renders QuickActionModel rows and reports taps by item id. Assigning
 * quickActions diffs the old list against the new one and dispatches only the changed positions.
 * onBindViewHolder applies the row style, then fills the title, description and image only for
 * resources other than the -1 sentinel, with an optional URL image. Each holder's click maps the
 * tapped position back to an id through the current list.
 */
package com.elderex.design.view.quick_action

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.base.extension.loadIcon
import com.elderex.design.R
import com.elderex.design.databinding.ItemQuickActionsBinding

class QuickActionAdapter(
    private val context: Context,
    val onClickListener: (id: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    var quickActions: List<QuickActionModel> = listOf()
        set(value) {
            // The callbacks read quickActions before field is reassigned below, so it still refers
            // to the old list while the diff is computed.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return quickActions.size
                }

                override fun getNewListSize(): Int {
                    return value.size
                }

                // Matching ids mark the same row, so DiffUtil can report moves and in-place
                // changes rather than removals plus insertions; full equality then decides whether
                // the row is rebound.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return quickActions[oldItemPosition]?.id == value[newItemPosition]?.id
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return quickActions[oldItemPosition] == value[newItemPosition]
                }
            })

            field = value
            // Dispatch comes after the field update, so size and bind calls triggered by the
            // notifications see the new list.
            diffResult.dispatchUpdatesTo(this)
        }

    /**
     * Read only during binding, so a change shows up as rows are next bound; nothing here notifies
     * the adapter.
     */
    var compact: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuickActionsViewHolder(
            ItemQuickActionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val quickActions = quickActions[position] ?: return

        if (holder is QuickActionsViewHolder) {

            val binding = holder.binding

            updateStyle(quickActions, holder)

            // -1 marks an absent resource, and the same checks drive the visibility settings at
            // the end of this method.
            if (quickActions.titleRes != -1) {
                // The string resource is parsed as HTML, so markup inside it is rendered as
                // styling.
                binding.tvItemQuickActionsTitle.setText(
                    context.resources.getString(quickActions.titleRes).parseAsHtml()
                )
            }
            if (quickActions.descriptionRes != -1) {
                binding.tvItemQuickActionsDescription.text =
                    context.getString(quickActions.descriptionRes, quickActions.extra)
            }
            if (quickActions.imageRes != -1) {
                binding.ivItemQuickActionsImage.setImageResource(quickActions.imageRes)
            }

            // This load comes after the imageRes step, so a URL, when present, supplies the final
            // image.
            quickActions.imageUrl?.let { imageUrl ->
                binding.ivItemQuickActionsImage.loadIcon(
                    imageUrl,
                    R.drawable.mercury_ic_safe_place,
                    R.drawable.mercury_ic_safe_place
                )
            }

            with(binding) {
                tvItemQuickActionsTitle.isVisible = quickActions.titleRes != -1
                tvItemQuickActionsDescription.isVisible = quickActions.descriptionRes != -1
                ivItemQuickActionsImage.isVisible = quickActions.imageRes != -1
                ivItemQuickActions.isVisible = !quickActions.hideButton
            }
        }
    }

    /**
     * Scales by display density, so at density 2.0, 40 dp gives 80f, which the callers truncate to
     * an int.
     */
    private fun dpToPx(adapter: QuickActionAdapter, dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            adapter.context.resources.displayMetrics
        )
    }

    private fun updateStyle(
        quickActions: QuickActionModel,
        holder: QuickActionsViewHolder
    ) {

        val binding = holder.binding

        // Compact applies to the whole list. Small styling is reset to the layout's for other rows,
        // since holders are recycled.
        if (compact) {
            binding.quickActionsContainer.background =
                ContextCompat.getDrawable(context, R.color.white)

            val p = (binding.quickActionsContainer.layoutParams as ViewGroup.MarginLayoutParams)
            p.topMargin = dpToPx(this, 2).toInt()
            p.leftMargin = dpToPx(this, 2).toInt()
            p.rightMargin = dpToPx(this, 2).toInt()
            binding.quickActionsContainer.layoutParams = p
        }

        // Non-Small rows get a 40 dp square image and a 16 sp semibold title, while Small rows
        // size the image to its content with a 12 sp regular title.
        if (quickActions.style == Style.Small) {
            val p = binding.ivItemQuickActionsImage.layoutParams
            p.width = ViewGroup.LayoutParams.WRAP_CONTENT
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.tvItemQuickActionsTitle.typeface =
                ResourcesCompat.getFont(context, R.font.poppins_regular)
            binding.tvItemQuickActionsTitle.textSize = 12f
        } else {
            val p = binding.ivItemQuickActionsImage.layoutParams
            p.width = dpToPx(this, 40).toInt()
            p.height = dpToPx(this, 40).toInt()
            binding.tvItemQuickActionsTitle.typeface =
                ResourcesCompat.getFont(context, R.font.poppins_semibold)
            binding.tvItemQuickActionsTitle.textSize = 16f
        }
    }

    override fun getItemCount(): Int {
        return quickActions.size
    }

    inner class QuickActionsViewHolder(val binding: ItemQuickActionsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no current
            // position, such as after its item was removed; getOrNull then yields null and the
            // listener receives -1.
            binding.root.setOnClickListener { onClickListener(quickActions.getOrNull(adapterPosition)?.id ?: -1) }
        }
    }
}

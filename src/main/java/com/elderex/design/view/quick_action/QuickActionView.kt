/*
 * Shows a titled list of quick actions and hides itself when none is marked shown. setData keeps
 * only the models with isShow true and hands them to a lazily built adapter. The adapter reports
 * the id of a tapped item, and that id is forwarded to onQuickActionsClickListener. The compact
 * flag is passed to the adapter and also decides whether setData applies the drawable background.
 */
package com.elderex.design.view.quick_action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elderex.design.R
import com.elderex.design.databinding.ViewQuickActionsBinding

class QuickActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewQuickActionsBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Built on first use in init, and its callback reads the listener at tap time, so the listener
     * can be set later.
     */
    private val quickActionsAdapter by lazy {
        QuickActionAdapter(context) { quickActionId ->
            setOnQuickActionsClickListener(quickActionId)
        }
    }

    init {
        orientation = VERTICAL
        // Starts hidden until setData receives at least one model with isShow true.
        visibility = View.GONE
        binding.rvQuickActions.adapter = quickActionsAdapter
    }

    /**
     * Reflects the last list passed to the adapter; when no model is shown the list is cleared,
     * so this is false while the view is GONE.
     */
    val isNotEmpty: Boolean get() = quickActionsAdapter.quickActions.isNotEmpty()

    var compact: Boolean = false
        set(value) {
            quickActionsAdapter.compact = value
            field = value
        }

    var title: String = ""
        set(value) {
            binding.tvQuickActionsTitle.text = value
            field = value
        }

    var onQuickActionsClickListener: ((Int) -> Unit)? = null

    /**
     * With no model to show, the view is hidden and the adapter's items are cleared.
     */
    fun setData(quickActionList: List<QuickActionModel>) {
        if (quickActionList.any { it.isShow }) {
            visibility = View.VISIBLE
            quickActionsAdapter.quickActions = quickActionList.filter { it.isShow }
        } else {
            visibility = View.GONE
            quickActionsAdapter.quickActions = emptyList()
        }
        // Applied only if compact is already true at this call, so set compact before setData;
        // nothing removes it if compact later turns false.
        if (compact) binding.rvQuickActions.background =
            ContextCompat.getDrawable(context, R.drawable.mercury_white_brand_01_tint_20_border)
    }

    private fun setOnQuickActionsClickListener(quickActionId: Int) {
        onQuickActionsClickListener?.invoke(quickActionId)
    }
}

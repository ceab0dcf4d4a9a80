/*
 * Shows a confirmation bottom sheet stating how many items go back to a retailer and the estimated
 * price, and runs confirmListener only from the confirm button. Construction inflates the layout,
 * builds the dialog, wires the buttons, fills the texts and registers the show listener before
 * calling show, so the full-height expansion applies to that first showing. Taps outside the sheet
 * do not cancel it; confirm, cancel and the close image each dismiss it, and only confirm calls
 * back first.
 */
package com.elderex.returns.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.returns.R

class ConfirmationSwipeUpDialog(context: Context, private val retailerName: String, private val itemsQuantity: Int, private val price: Double, private val confirmListener: () -> Unit) : ConstraintLayout(context) {

    private var bottomDialog: BottomSheetDialog? = null

    init {
        inflateView(context)
    }

    private fun inflateView(context: Context) {

        val bottomView = LayoutInflater.from(context)
            .inflate(R.layout.view_witb_confiramtion_swipe_up, this, true)

        bottomDialog = BottomSheetDialog(this.context, com.google.android.material.R.style.Theme_Design_BottomSheetDialog).apply {
            setContentView(bottomView)
        }
        // Outside taps are ignored so that the sheet is closed through its buttons.
        bottomDialog?.setCanceledOnTouchOutside(false)

        setListeners(bottomView)
        updateUI(context, bottomView)
        // Must run before show so that the OnShowListener is set when the dialog first appears.
        onCreateDialog()
        bottomDialog?.show()
    }

    private fun setListeners(bottomView: View) {
        bottomView.findViewById<Button>(R.id.witb_swipe_confirm).setOnClickListener {
            // The callback runs before dismissal, so if it throws, the sheet stays open.
            confirmListener()
            hideDialog()
        }
        bottomView.findViewById<Button>(R.id.witb_swipe_cancel).setOnClickListener {
            hideDialog()
        }
        bottomView.findViewById<ImageView>(R.id.witb_swipe_close_img).setOnClickListener {
            hideDialog()
        }
    }

    private fun updateUI(context: Context, bottomView: View) {
        bottomView.findViewById<TextView>(R.id.witb_swipe_return_items).text = getItemToReturnText(context)
        bottomView.findViewById<TextView>(R.id.witb_swipe_estimated_price).text = CurrencyUtil.currencyFormatter.format(price)
    }

    // Expands the sheet to full height once it is shown
    private fun onCreateDialog() {
        bottomDialog?.setOnShowListener {
            val bottomSheetDialog = bottomDialog
            // Looks up the Material container that holds the sheet content; if it is not found,
            // the sheet keeps its default height and state.
            val bottomSheet = bottomSheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                setupFullHeight(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
        // A MATCH_PARENT height plus STATE_EXPANDED makes the sheet fill the screen instead of
        // stopping at its peek height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    private fun hideDialog() {
        bottomDialog?.dismiss()
    }

    private fun getItemToReturnText(context: Context?): String? {
        // Only counts above 1 use the plural string, so 0 and 1 both take the singular one; for
        // example, 3 gives witb_items_to_return formatted with 3 and retailerName.
        return if (itemsQuantity > 1) {
            context?.getString(R.string.witb_items_to_return, itemsQuantity, retailerName)
        } else {
            context?.getString(R.string.witb_item_to_return, itemsQuantity, retailerName)
        }
    }
}

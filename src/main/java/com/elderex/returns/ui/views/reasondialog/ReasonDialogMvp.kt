/*
 * Defines the contract the presenter uses to drive the reason dialog: inflating it, filling and
 * preselecting the list, switching the continue state on selection, forwarding submit and closing.
 */
package com.elderex.returns.ui.views.reasondialog

import com.elderex.baseapp.arch.BaseMvp

interface ReasonDialogMvp {

    interface View : BaseMvp.View {

        fun inflateLayout()

        fun setSelected(index: Int?)

        fun showReturnReasons(
            reasons: List<String>,
            other: String?)

        fun reasonSelected(returnReason: String, other: String?)

        fun reasonDeselected()

        fun submitPressed(returnReason: String?, other: String?)

        fun closeKeyboard()

        fun dismiss()
    }
}

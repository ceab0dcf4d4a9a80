/*
 * Contract for the return-reasons screen: the presenter uses these View calls to drive loading,
 * content visibility, the reason list, selection, retailer subtitle, keyboard, navigation and the
 * Continue button.
 */
package com.elderex.returns.ui.returning.reasons

import com.elderex.baseapp.arch.BaseMvp

interface ReturnReasonsMvp {

    interface View : BaseMvp.View {
        fun progressLoading(loading: Boolean)
        fun setSelected(index: Int?)
        fun showReturnReasons(reasons: List<String>)
        fun reasonDeselected()
        fun reasonSelected(returnReason: String, otherReasonText: String?)
        fun retailerName(name: String?)
        fun openNextPage()
        fun disableContinueButton()
        fun closeKeyboard()
        fun showContent()
        fun hideContent()
        fun showContinueButton(state: Boolean)
    }
}

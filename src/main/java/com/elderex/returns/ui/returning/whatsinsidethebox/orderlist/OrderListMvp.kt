/*
 * View contract the order list presenter drives: open a help URL, show or hide Continue.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.orderlist

import com.elderex.baseapp.arch.BaseMvp

interface OrderListMvp {
    interface View : BaseMvp.View {
        fun openReturnsHelp(helpUrl: String)
        fun showContinueButton()
        fun hideContinueButton()
    }
}

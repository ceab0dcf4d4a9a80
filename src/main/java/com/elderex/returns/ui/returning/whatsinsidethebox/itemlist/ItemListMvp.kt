/*
 * Declares the callbacks the item list presenter uses to navigate, confirm, toggle continue and
 * open help.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.itemlist

import com.elderex.baseapp.arch.BaseMvp

interface ItemListMvp {
    interface View : BaseMvp.View {
        fun backToOrderScreen()
        fun showConfirmationSwipeUpDialog()
        fun showContinue()
        fun hideContinue()
        fun openReturnsHelp(helpUrl: String)
    }
}

/*
 * These are the callbacks the pager container presenter uses to open an order-number screen or
 * report a failure.
 */
package com.elderex.returns.ui.returning.pager

import com.elderex.baseapp.arch.BaseMvp

interface ReturnsPagerContainerMvp {

    interface View : BaseMvp.View {
        fun showOrderNumberFragment()
        fun showWITBOrderNumberFragment()
        fun showError()
    }

}

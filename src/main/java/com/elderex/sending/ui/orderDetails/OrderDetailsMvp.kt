/*
 * Defines the view contract that `OrderDetailsPresenter` calls back into.
 */
package com.elderex.sending.ui.orderDetails

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.models.Order

interface OrderDetailsMvp {
    interface View : BaseMvp.View {
        fun showOrderDetails(order: Order)
        fun hideLoading()
        fun showFatalError()
    }
}

/*
 * Declares what a screen for picking parcel covers and add-ons must provide: loading and submit
 * state, cover and add-on lists with price, video message and progress views, a next-day offer,
 * and navigation to recording, confirmation, help, recipient details or exit.
 */
package com.elderex.sending.ui.sendParcel.addons

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.models.Product
import com.elderex.sending.data.models.Quote

interface SendParcelAddonsMvp {
    interface View : BaseMvp.View {
        fun showLoading()
        fun hideLoading()
        fun setSubmitEnabled(enabled: Boolean)
        fun updateUi(
            covers: List<Product>,
            addons: List<Product>,
            parcelCost: Double,
            showCoverWarning: Boolean,
        )

        fun updatePrice(cost: Double)
        /**
         * Both flags default to false, so a call with no arguments passes false for each.
         */
        fun updateVideoMsgView(info: Boolean = false, additional: Boolean = false)
        fun updateProgressView(count: Int, active: Int)
        fun showRecordingActivity()
        fun showConfirmationDialog()
        fun showFirstTimeUserHelp()
        fun openRecipientDetails(quote: Quote, videoProductSelected: Boolean)
        fun showNextDayButton(product: Product?, totalPrice: Double)
        fun hideNextDayButton()
        fun closeScreen()
        fun showFatalError()
    }
}

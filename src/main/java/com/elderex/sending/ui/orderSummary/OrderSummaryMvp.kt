/*
 * Defines the contract between the order summary presenter and its screen. View lists the calls
 * the presenter makes to reveal sections, report errors and navigate, and Mode says whether the
 * parcel is taken to a parcel shop or collected by courier.
 */
package com.elderex.sending.ui.orderSummary

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.qr_label.data.models.QrLabel
import com.elderex.qr_label.ui.returnslabel.enums.ParcelDropOffMode
import com.elderex.sending.data.models.Order

interface OrderSummaryMvp {

    interface View : BaseMvp.View {
        fun showQrLabelScreen(qrLabel: QrLabel, barcode: String, mode: Mode, parcelDropOffMode: ParcelDropOffMode)

        fun showQrLabelButton(isDropOff: Boolean)
        fun hideLoading()

        fun showOrderDetails(order: Order)
        fun openOrderDetails(order: Order)

        fun showParcelshopDetails(fromPostcode: String, parcelshop: ParcelShopItem)
        fun showCollectionDetails(order: Order)
        fun showParcelshopError()
        fun openParcelshops(postcode: String)

        fun showFatalError()
        fun showRatingsDialog()

        fun animateQrButton()

    }

    companion object {
        /**
         * The activity turns Mode into the ParcelCollectionMethod it passes to the label screen.
         */
        enum class Mode { PARCELSHOP, COURIER }
    }

}

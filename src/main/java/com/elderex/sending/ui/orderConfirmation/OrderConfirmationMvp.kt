/*
 * Defines the contract between the order confirmation screen and its presenter. The presenter
 * pushes order, collection and parcelshop details to the view, asks it to show the QR label
 * buttons or screen, and reports errors; the view's navigation methods open the order details,
 * parcelshop finder and label screens.
 */
package com.elderex.sending.ui.orderConfirmation

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.qr_label.data.models.QrLabel
import com.elderex.qr_label.ui.returnslabel.enums.ParcelDropOffMode
import com.elderex.sending.data.models.Order

interface OrderConfirmationMvp {

    /**
     * The activity maps PARCELSHOP and COURIER one to one onto the label module's collection
     * methods.
     */
    enum class Mode {
        PARCELSHOP, COURIER
    }

    interface View : BaseMvp.View {
        fun showOrderDetails(order: Order)
        fun showParcelshopDetails(fromPostcode: String, parcelshop: ParcelShopItem)
        fun showCollectionDetails(order: Order)
        fun animateQrButton()
        /**
         * Opens the order details screen for the given order
         */
        fun openOrderDetails(order: Order)
        /**
         * Opens the parcelshop finder for the given postcode
         */
        fun openParcelshops(postcode: String)
        fun showQrLabelScreen(qrLabel: QrLabel, barcode: String, mode: Mode, parcelDropOffMode: ParcelDropOffMode)
        /**
         * When isDropOff is true the locker button is shown alongside the parcelshop button.
         */
        fun showQrLabelButton(isDropOff: Boolean)
        fun showQrLabelButtonCollection()
        fun showRatingsDialog()
        fun hideLoading()
        fun showParcelshopError()
        fun showFatalError()
    }
}

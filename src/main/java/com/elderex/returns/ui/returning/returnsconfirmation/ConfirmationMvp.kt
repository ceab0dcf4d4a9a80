package com.elderex.returns.ui.returning.returnsconfirmation

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.qr_label.data.models.QrLabel
import com.elderex.qr_label.ui.returnslabel.enums.ParcelCollectionMethod
import com.elderex.qr_label.ui.returnslabel.enums.ParcelDropOffMode
import java.io.File

/**
 * Detekt rule suppressed because the View contract needs many small UI operations.
 */
@Suppress("TooManyFunctions")
interface ConfirmationMvp {
    interface View : BaseMvp.View {
        /**
         * Shows an error dialog given the [messageId].
         */
        fun showErrorDialog(@StringRes messageId: Int)

        /**
         * Displays the loading (shimmer) animation views.
         */
        fun showLoading()

        /**
         * Hides the loading (shimmer) animation views.
         */
        fun hideLoading()

        /**
         * Displays the content data.
         */
        fun showContent()

        /**
         * Hides the content data.
         */
        fun hideContent()

        /**
         * Updates the text of the print label button.
         */
        fun updatePrintLabel(@StringRes buttonResId: Int)

        /**
         * Enables or disables the print label button and sets its icon tint.
         */
        fun enablePrintLabelButton(value: Boolean, @ColorRes iconTintResId: Int?)

        /**
         * Displays or hides the parcel shop error.
         */
        fun showParcelShopError(visibility: Boolean)

        /**
         * Adds the task list data to the UI given a list of strings.
         */
        fun updateInstructions(data: List<String>)

        /** Sets the clicklisteners */
        fun setListeners()

        /**
         * Returns true if the view is currently visible, false otherwise.
         */
        fun viewIsVisible(): Boolean

        /**
         * Closes the current returning session with the updated active returns.
         */
        fun postCloseReturningWithUpdatedActiveReturns()

        /**
         * Sends an event to open `ParcelShopFinderFragment`.
         */
        fun postOpenParcelShopFinderScreen()

        /**
         * Shows the ratings dialog.
         */
        fun showRatingsDialog()

        /**
         * Displays the selected parcel shop details on the confirmation screen.
         */
        fun showParcelShop(parcelShopItem: ParcelShopItem)

        /**
         * Presents the given file in a bottom sheet dialog.
         */
        fun showBottomSheetDialog(file: File)

        /**
         * Asks the user for location permissions, needed before locating nearby parcel shops.
         */
        fun requestLocationPermissions()

        /**
         * Opens the QR label screen for the given label and barcode, using the collection method
         * and drop-off mode to decide how it is presented.
         */
        fun showQrLabelScreen(
            qrLabel: QrLabel,
            barcode: String,
            labelMode: ParcelCollectionMethod,
            parcelDropOffMode: ParcelDropOffMode
        )
    }
}

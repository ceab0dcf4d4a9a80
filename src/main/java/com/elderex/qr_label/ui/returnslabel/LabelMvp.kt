/*
 * Declares the view contract for the label screen's MVP pair. Through these calls the presenter
 * drives loading, permission checks and instructions, and sets up the send, return, parcel shop,
 * locker and courier flows. It also drives code images, the share sheet for a generated file,
 * errors and the help page.
 */
package com.elderex.qr_label.ui.returnslabel

import android.graphics.Bitmap
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.qr_label.data.models.QrLabel
import com.elderex.qr_label.ui.returnslabel.enums.LabelUsageMode
import com.elderex.qr_label.ui.returnslabel.enums.ParcelDropOffMode
import java.io.File

interface LabelMvp {

    interface View: BaseMvp.View {
        fun setLoadingView(isLoading: Boolean)

        /**
         * The permission result comes back through the onComplete callback, not as a return value.
         */
        fun checkPermissions(onComplete: (Boolean) -> Unit)
        fun updateInstructions(instructions: List<String>)
        fun setupForReturn(steps: List<Int>)
        fun hideInstructions()

        fun setupListeners()

        fun setupSendLocker()
        fun setupSendParcelShop()

        fun setupForSend()
        fun setupForParcelShop(qrCodeImage: String, qrRef: String, barcode: String, parcelDropOffMode: ParcelDropOffMode)
        fun setupCodeImage(qrCode: Bitmap?, data: QrLabel)
        fun setupCodeViewForParcelShop()
        fun setupCodeViewForLocker()

        fun openParcelShopFinder()
        fun setupForCourier(address: Int)
        fun showBottomSheetDialog(file: File, labelUsageMode: LabelUsageMode)

        fun showError()

        fun enableDownloadButton(enable: Boolean)
        fun openHelpPage(helpPageResId: String)
    }
}

package com.elderex.sending.ui.sendParcel.parcelSize

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.templates.SizeBandField

interface ParcelSizeMvp {

    /**
     * Ui Component for Parcel Size now we are only distinguishing if it's postable or standard only.
     */
    interface View : BaseMvp.View {

        /**
         * selectedSpeed may be null when nothing is chosen yet, and then no row is checked.
         */
        fun showSizeBands(serviceSpeeds: List<SizeBandField>, selectedSpeed: SizeBandField?)

        fun openServiceMethod()

        fun enableSubmitButton()

        fun disableSubmitButton()

        fun showError()

        /**
         * Unlike showError, the view is expected to leave the screen once this is acknowledged.
         */
        fun showFatalError()

        fun showLoading()

        fun hideLoading()

        fun showContent()

        fun hideContent()
    }
}

/*
 * Calls the presenter makes on the screen: toggling progress, launching AR or plain playback, and
 * showing the invalid-number dialog.
 */
package com.elderex.hermesplay.ui.mobilevalidation

import com.elderex.baseapp.arch.BaseMvp

interface MobileValidationMvp {
    interface View : BaseMvp.View {
        fun setProgressViewVisibility(visible: Boolean)
        fun startArActivity(url: String)
        fun startVideoActivity(url: String)
        fun showMobileValidationFailedMsg()
    }
}

/*
 * Callbacks the reset presenter drives: progress, submit-button state, and success or error
 * outcome.
 */
package com.elderex.login.ui.login.resetPassword

import com.elderex.baseapp.arch.BaseMvp

interface ResetPasswordMvp {
    interface View : BaseMvp.View {
        fun showProgress()
        fun enableResetButton(enable: Boolean)
        fun showSuccess()
        fun showError()
    }
}

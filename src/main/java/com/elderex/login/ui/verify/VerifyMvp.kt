/*
 * Callbacks the verify presenter invokes on its view: loading state, error dialogs and the
 * verified result.
 */
package com.elderex.login.ui.verify

import com.elderex.baseapp.arch.BaseMvp

interface VerifyMvp {
    interface View : BaseMvp.View {
        fun showLoading()
        fun hideLoading()
        fun showError()
        fun showCheckFailed()
        fun onVerified()
    }
}

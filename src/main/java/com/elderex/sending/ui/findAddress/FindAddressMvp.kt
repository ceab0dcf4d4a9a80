/*
 * Declares the address picker's view callbacks and its sender and recipient modes.
 */
package com.elderex.sending.ui.findAddress

import com.elderex.baseapp.arch.BaseMvp

interface FindAddressMvp {
    interface View : BaseMvp.View {
        fun showSavedScreen()
        fun showSearchScreen()
        fun hideLoading()
    }

    enum class Mode {
        SENDER, RECIPIENT
    }
}

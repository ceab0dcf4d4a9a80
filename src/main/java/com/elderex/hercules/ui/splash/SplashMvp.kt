/*
 * Contract for the two startup outcomes the presenter asks the fragment for.
 */
package com.elderex.hercules.ui.splash

import com.elderex.baseapp.arch.BaseMvp

interface SplashMvp {

    interface View : BaseMvp.View {
        fun openLoginContainer()

        fun openApp()
    }
}

/*
 * Declares the one view callback the returns presenter can invoke: opening app settings.
 */
package com.elderex.onboarding.returns

import com.elderex.baseapp.arch.BaseMvp

interface ReturnsOnboardingMvp {

    interface View : BaseMvp.View {
        fun openAppSettings()
    }
}

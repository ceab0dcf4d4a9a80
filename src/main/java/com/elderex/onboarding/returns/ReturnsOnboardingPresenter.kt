package com.elderex.onboarding.returns

import com.elderex.baseapp.arch.BasePresenter

class ReturnsOnboardingPresenter(view: ReturnsOnboardingMvp.View) : BasePresenter<ReturnsOnboardingMvp.View>(view) {

    fun onPermissionsButtonClick() {
        // The safe call makes a click a no-op whenever view is null.
        view?.openAppSettings()
    }
}

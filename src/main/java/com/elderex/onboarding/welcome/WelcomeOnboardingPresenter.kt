/*
 * Presenter with no members of its own beyond the base class.
 */
package com.elderex.onboarding.welcome

import com.elderex.baseapp.arch.BasePresenter

class WelcomeOnboardingPresenter(view: WelcomeOnboardingMvp.View): BasePresenter<WelcomeOnboardingMvp.View>(view)

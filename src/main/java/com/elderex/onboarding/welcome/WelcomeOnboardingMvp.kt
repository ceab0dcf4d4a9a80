/*
 * Empty contract: the welcome view needs only the base view methods.
 */
package com.elderex.onboarding.welcome

import com.elderex.baseapp.arch.BaseMvp

interface WelcomeOnboardingMvp {

    interface View: BaseMvp.View

}

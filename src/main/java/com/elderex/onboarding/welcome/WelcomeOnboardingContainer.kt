/*
 * Screen that shows the welcome onboarding slides. start launches it with a plain intent. The base
 * activity gets the base-app welcome layout, the welcome slide-message analytics event as its
 * onboarding event type, and two WelcomeOnboardingFragment pages, each built from its own layout,
 * in display order.
 */
package com.elderex.onboarding.welcome

import android.content.Context
import android.content.Intent
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.R
import com.elderex.baseapp.ui.onboarding.OnboardingBaseActivity

class WelcomeOnboardingContainer : OnboardingBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WelcomeOnboardingContainer::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_onboarding_base_welcome

    override fun getTypeOnboardingEvent(): AnalyticsEvents? = AnalyticsEvents.WELCOME_ONBOARDING_SLIDE_MESSAGE

    override fun listOfFragments(): List<WelcomeOnboardingFragment> = listOf(
        WelcomeOnboardingFragment.newInstance(com.elderex.onboarding.R.layout.fragment_welcome_onboarding_first),
        WelcomeOnboardingFragment.newInstance(com.elderex.onboarding.R.layout.fragment_welcome_onboarding_second)
    )

}

/*
 * Supplies OnboardingBaseActivity with a layout id, an ordered list of three returns slide
 * fragments and an analytics event, each through an override. start is how callers open it.
 */
package com.elderex.onboarding.returns

import android.content.Context
import android.content.Intent
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.R
import com.elderex.baseapp.ui.onboarding.OnboardingBaseActivity

class ReturnsOnboardingContainer : OnboardingBaseActivity() {

    companion object {
        /**
         * Launches with a plain explicit intent and no extras, so what the screen shows comes only
         * from the overrides below.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ReturnsOnboardingContainer::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_onboarding_base_tracking

    /**
     * Builds new fragment instances on each call, in the order first, second, third. The slide
     * layouts come from the onboarding module's R, while getLayoutId uses the baseapp R imported
     * above.
     */
    override fun listOfFragments(): List<ReturnsOnboardingFragment> =
            listOf<ReturnsOnboardingFragment>(
                    ReturnsOnboardingFragment.newInstance(com.elderex.onboarding.R.layout.fragment_returns_onboarding_first),
                    ReturnsOnboardingFragment.newInstance(com.elderex.onboarding.R.layout.fragment_returns_onboarding_second),
                    ReturnsOnboardingFragment.newInstance(com.elderex.onboarding.R.layout.fragment_returns_onboarding_third))

    override fun getTypeOnboardingEvent(): AnalyticsEvents = AnalyticsEvents.RETURNS_ONBOARDING_SLIDE_MESSAGE
}

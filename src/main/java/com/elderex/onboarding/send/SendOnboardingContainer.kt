/*
 * Supplies OnboardingBaseActivity with the shared tracking layout, four send onboarding slides and
 * the analytics event for this flow, all through overrides. start launches it with an explicit
 * intent and no extras.
 */
package com.elderex.onboarding.send

import android.content.Context
import android.content.Intent
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.R
import com.elderex.baseapp.ui.onboarding.OnboardingBaseActivity

class SendOnboardingContainer : OnboardingBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SendOnboardingContainer::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_onboarding_base_tracking

    /**
     * Slides are built fresh on each call in the order one, three, four, five. Each
     * SendOnboardingFragment inflates the layout id given here, and any slide whose layout holds
     * notifications_button gets the toggle behaviour.
     */
    override fun listOfFragments(): List<SendOnboardingFragment> =
            listOf<SendOnboardingFragment>(
                    SendOnboardingFragment.newInstance(com.elderex.onboarding.R.layout.fragment_send_onboarding_one),
                    SendOnboardingFragment.newInstance(com.elderex.onboarding.R.layout.fragment_send_onboarding_three),
                    SendOnboardingFragment.newInstance(com.elderex.onboarding.R.layout.fragment_send_onboarding_four),
                    SendOnboardingFragment.newInstance(com.elderex.onboarding.R.layout.fragment_send_onboarding_five))

    override fun getTypeOnboardingEvent(): AnalyticsEvents = AnalyticsEvents.SEND_ONBOARDING_SLIDE_MESSAGE
}

/*
 * Screen that shows the tracking onboarding slides. start launches it with a plain intent. The
 * base activity gets the base-app tracking layout, no onboarding event type, and three
 * TrackingOnboardingFragment pages, each built from its own layout.
 */
package com.elderex.onboarding.tracking

import android.content.Context
import android.content.Intent
import com.elderex.baseapp.R
import com.elderex.baseapp.ui.onboarding.OnboardingBaseActivity

class TrackingOnboardingContainer : OnboardingBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TrackingOnboardingContainer::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_onboarding_base_tracking

    override fun getTypeOnboardingEvent(): Nothing? = null

    /**
     * Each call builds a new list of fresh fragment instances, in display order.
     */
    override fun listOfFragments(): List<TrackingOnboardingFragment> = listOf(
        TrackingOnboardingFragment.newInstance(com.elderex.onboarding.R.layout.fragment_tracking_onboarding_one),
        TrackingOnboardingFragment.newInstance(com.elderex.onboarding.R.layout.fragment_tracking_onboarding_two),
        TrackingOnboardingFragment.newInstance(com.elderex.onboarding.R.layout.fragment_tracking_onboarding_four)
    )

}

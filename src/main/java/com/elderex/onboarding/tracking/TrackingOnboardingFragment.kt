/*
 * Shows one tracking onboarding page with a caller-chosen layout and lets it toggle push
 * notifications through a presenter. newInstance stores the layout id in the arguments, onCreate
 * builds the presenter, and onCreateView inflates that layout. onViewCreated finds the button
 * before asking the presenter for its state, because the presenter relabels it at once, and only
 * then routes clicks to the presenter.
 */
package com.elderex.onboarding.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.LayoutRes
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.onboarding.R

class TrackingOnboardingFragment : BaseFragment<TrackingOnboardingPresenter>(), TrackingOnboardingMvp.View {

    companion object {
        fun newInstance(@LayoutRes layoutId: Int): TrackingOnboardingFragment {
            val fragment = TrackingOnboardingFragment()
            val bundle = Bundle()
            bundle.putInt("BUNDLE_KEY_LAYOUT", layoutId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null on pages whose layout has no notifications_button, so every use is a safe call
     * and those pages ignore presenter callbacks.
     */
    private var notificationsButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = TrackingOnboardingPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(requireArguments().getInt("BUNDLE_KEY_LAYOUT"), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        notificationsButton = view.findViewById(R.id.notifications_button)
        presenter.onViewCreated()
        notificationsButton?.let {
            it.setOnClickListener { presenter.notificationsButtonClicked() }
        }
    }

    // MVP contracts implementation

    override fun showDisableNotificationsButton() {
        notificationsButton?.text = getString(R.string.tracking_onboarding_disable_notifications)
    }

    override fun showEnableNotificationsButton() {
        notificationsButton?.text = getString(R.string.tracking_onboarding_enable_notifications)
    }

    override fun disableNotificationButton(disable: Boolean) {
        // The flag is inverted because true means turn the button off and false turns it back on.
        notificationsButton?.isEnabled = !disable
    }

}

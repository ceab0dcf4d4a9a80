/*
 * Shows one send onboarding slide from a layout id kept in its arguments. When that layout has
 * notifications_button, the user can toggle push notifications from it. The fragment holds the
 * button, and SendOnboardingPresenter reads the registration state and tells the view which label
 * to show and when to enable the button. onCreate must create the presenter before onViewCreated
 * calls it.
 */
package com.elderex.onboarding.send

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.onboarding.R

class SendOnboardingFragment : BaseFragment<SendOnboardingPresenter>(), SendOnboardingMvp.View {

    /**
     * Null until onViewCreated and stays null on slides without the button, so every view method
     * below uses safe calls and does nothing then.
     */
    private var notificationsButton: Button? = null

    companion object {
        private const val BUNDLE_KEY_LAYOUT = "BUNDLE_KEY_LAYOUT"

        fun newInstance(layout: Int): SendOnboardingFragment =
                SendOnboardingFragment().apply {
                    arguments = Bundle().apply {
                        putInt(BUNDLE_KEY_LAYOUT, layout)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SendOnboardingPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt(BUNDLE_KEY_LAYOUT), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        notificationsButton = view.findViewById(R.id.notifications_button)
        // Sets the first label before the click listener is attached. This also runs on slides
        // with no button, where the view methods ignore the null reference.
        presenter.onViewCreated()
        notificationsButton?.let {
            InstrumentationCallbacks.setOnClickListenerCalled(it) {
                presenter.notificationsButtonClicked()
            }
        }
    }

    override fun showDisableNotificationsButton() {
        notificationsButton?.text = getString(R.string.tracking_onboarding_disable_notifications)
    }

    override fun showEnableNotificationsButton() {
        notificationsButton?.text = getString(R.string.tracking_onboarding_enable_notifications)
    }

    override fun disableNotificationButton(disable: Boolean) {
        // Inverted flag: disable = true turns the button off, and false turns it back on.
        notificationsButton?.isEnabled = !disable
    }
}

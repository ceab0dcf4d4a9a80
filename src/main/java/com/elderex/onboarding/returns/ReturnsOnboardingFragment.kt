/*
 * Shows one returns onboarding slide whose layout id arrives in its arguments, and wires an
 * optional permissions button to this app's system settings page. A click goes from the fragment
 * to ReturnsOnboardingPresenter, which calls back openAppSettings on this view. onCreate must
 * create the presenter before onViewCreated attaches the handler that uses it.
 */
package com.elderex.onboarding.returns

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.onboarding.R

class ReturnsOnboardingFragment : BaseFragment<ReturnsOnboardingPresenter>(), ReturnsOnboardingMvp.View {

    companion object {
        private const val BUNDLE_KEY_LAYOUT = "BUNDLE_KEY_LAYOUT"

        /**
         * Keeps the layout id in the arguments Bundle rather than in a field, so it survives when
         * the system recreates the fragment.
         */
        fun newInstance(layout: Int): ReturnsOnboardingFragment =
            ReturnsOnboardingFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_LAYOUT, layout)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ReturnsOnboardingPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt(BUNDLE_KEY_LAYOUT), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nullable lookup: only slides whose layout contains permissions_button get a click
        // handler, and the others skip the let block.
        val settingsButton = view.findViewById<Button?>(R.id.permissions_button)

        settingsButton?.let {
            InstrumentationCallbacks.setOnClickListenerCalled(it) {
                presenter.onPermissionsButtonClick()
            }
        }
    }

    override fun openAppSettings() {
        val i = Intent().apply {
            // NEW_TASK lets the settings screen start in its own task, while NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep it off the back stack and out of the recents list once the
            // user leaves it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            // The package URI points the settings action at this app's own details page.
            data = Uri.fromParts("package", context().packageName, null)
        }

        startActivity(i)
    }
}

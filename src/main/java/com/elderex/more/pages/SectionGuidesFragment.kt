/*
 * Shows a page of three guide entries, each of which starts an onboarding flow when tapped, and
 * logs one analytics event each time its view is created. onCreate opts into the options menu so
 * that the toolbar's up arrow reaches onOptionsItemSelected, which hands it to the activity's back
 * handling. The action bar title, up arrow and chevron icon are set again on every resume, so they
 * are restored whenever the fragment comes back to the foreground.
 */
package com.elderex.more.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseSimpleBindingFragment
import com.elderex.design.R.drawable
import com.elderex.more.databinding.FragmentSectionGuidesBinding
import com.elderex.onboarding.returns.ReturnsOnboardingContainer
import com.elderex.onboarding.send.SendOnboardingContainer
import com.elderex.onboarding.tracking.TrackingOnboardingContainer

class SectionGuidesFragment : BaseSimpleBindingFragment<FragmentSectionGuidesBinding>(),
    BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSectionGuidesBinding =
        FragmentSectionGuidesBinding::inflate
    /**
     * Each fragment instance builds its own analytics manager here.
     */
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the home item press never reaches onOptionsItemSelected below.
        this.setHasOptionsMenu(true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireContext is read when the row is tapped, not captured here, so each listener uses
        // whatever context the fragment has at click time.
        binding.sendingGuide.setOnClickListener {
            SendOnboardingContainer.start(requireContext())
        }

        binding.trackingGuide.setOnClickListener {
            TrackingOnboardingContainer.start(requireContext())
        }

        binding.returningGuide.setOnClickListener {
            ReturnsOnboardingContainer.start(requireContext())
        }

        // This runs on every view creation, so a view rebuilt on return from the back stack logs
        // the event again.
        analyticsManager.logEvent(AnalyticsEvents.SECTION_GUIDE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in setTitle arrives with this id. It is treated as a back press
            // and consumed by returning true, while other ids return false for other handlers.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        setTitle()
    }

    private fun setTitle() {
        val actionBarTitle = getString(com.elderex.more.R.string.section_guides)
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            title = actionBarTitle
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(drawable.mercury_ic_chevron_left_neutral_01)
        }
        // The activity's own title is set as well as the action bar title.
        activity?.title = actionBarTitle
    }

}

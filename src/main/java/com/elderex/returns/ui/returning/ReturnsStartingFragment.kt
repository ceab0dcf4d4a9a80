/*
 * Starts a return: the fragment reads a retailer and an optional active return from its arguments
 * and hands both to a new presenter. The presenter picks the next screen and calls back into the
 * fragment, which navigates there with the retailer in the bundle. The fragment also hides the tab
 * bar of the surrounding returns container.
 */
package com.elderex.returns.ui.returning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.hercules.data.model.ReturnsLabelDetails
import com.elderex.returns.R
import com.elderex.returns.data.model.ActiveReturns
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.ReturnsContainerFragment

class ReturnsStartingFragment :
    BaseFragment<ReturnsStartingPresenter>(),
    ReturnsStartingMvp.View,
    BackPressAware {

    private var retailer: Retailer? = null
    private var active: ActiveReturns? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_returning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing keys leave the fields null, but a stored value of another type makes the `as`
        // cast throw.
        arguments?.getSerializable("retailer_argument_key")?.let { retailer = it as Retailer }
        arguments?.getSerializable("returns_selected_active_return")?.let { active = it as ActiveReturns }
        
        // The presenter is built here, not in onCreate, so every new view builds a fresh presenter
        // and routes again.
        presenter = ReturnsStartingPresenter(this)
        // Navigation is decided at once: confirmation when return details come back for the active
        // return, otherwise the pager.
        presenter.updateReturnsWithActive(active)
        presenter.updateRetailer(retailer)

        hideTabBar()
    }

    private fun hideTabBar() {
        // Only the activity's top-level fragments are searched, and the host must be an
        // AppCompatActivity or this cast throws; if no container is found, nothing is hidden.
        val fragments = (context as AppCompatActivity).supportFragmentManager.fragments
        val returnsContainer = fragments.firstOrNull { (it is ReturnsContainerFragment) }
        
        if(returnsContainer != null && returnsContainer is ReturnsContainerFragment) {
            returnsContainer.hideTabBar()
        }
    }

    /**
     * The retailer is read from the field set in onViewCreated, so it is in the bundle even though
     * updateRetailer runs after this call.
     */
    override fun toConfirmationFragment(returnDetails: ReturnsLabelDetails) {
        navigateTo(
            R.id.actionReturningActivityToConfirmationFragment,
            bundleOf(
                "retailer_argument_key" to retailer,
                "should_animate_key" to false,
                "navigated_from_returns" to false,
                "return_details_key" to returnDetails
            )
        )
    }

    override fun toReturnsPagerContainerFragment() {
        navigateTo(
            R.id.actionReturningActivityToReturnsPagerContainerFragment,
            bundleOf(
                "retailer_argument_key" to retailer,
            )
        )
    }
}

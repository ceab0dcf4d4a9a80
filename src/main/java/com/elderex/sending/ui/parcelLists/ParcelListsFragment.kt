/*
 * Shows a two-page pager, for saved parcel types and sent parcels, switched by two custom tabs
 * whose selected states are always set opposite to each other. On view creation it sets up the
 * toolbar, asks the enclosing container fragment to show its tab bar and hide its price view,
 * starts the presenter, wires the tabs, attaches the adapter and then clicks the tab chosen by the
 * fragment arguments. The pager's adapter is released again when the view is destroyed.
 */
package com.elderex.sending.ui.parcelLists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.extensions.releaseAdapter
import com.elderex.design.R
import com.elderex.sending.databinding.FragmentParcelListsBinding
import com.elderex.sending.ui.SendingContainerFragment
import com.elderex.sending.ui.parcelLists.savedParcelTypes.SavedParcelTypesFragment
import com.elderex.sending.ui.parcelLists.sentParcels.SentParcelsFragment
import com.jakewharton.rxbinding2.view.RxView

class ParcelListsFragment :
    BaseBindingFragment<ParcelListsPresenter, FragmentParcelListsBinding>(),
    ParcelListsMvp.View,
    BackPressAware {

    /**
     * Set from the arguments in selectTab; it is false when there are no arguments or the key is
     * missing.
     */
    private var showSavedParcel: Boolean = false

    /**
     * Created once per fragment instance and reattached to the pager each time the view is
     * created; it uses the child fragment manager so the pages are nested under this fragment.
     */
    private val adapter by lazy { Adapter(childFragmentManager) }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentParcelListsBinding =
        FragmentParcelListsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getMercuryToolbar()?.setHeaderLogo(R.drawable.mercury_send)
        setToolbarBackButton(false)
        showTabBar()
        hidePriceView()

        presenter = ParcelListsPresenter(this)
        presenter.onCreate()

        binding.sendParcelListTabs.tabNewParcel.setOnClickListener {
            binding.sendParcelListTabs.tabNewParcel.isTabSelected = true
            binding.sendParcelListTabs.tabYourParcels.isTabSelected =
                !binding.sendParcelListTabs.tabNewParcel.isTabSelected
            binding.parcelListsFragmentPager.setCurrentItem(0, true)
        }

        binding.sendParcelListTabs.tabYourParcels.setOnClickListener {
            binding.sendParcelListTabs.tabYourParcels.isTabSelected = true
            binding.sendParcelListTabs.tabNewParcel.isTabSelected =
                !binding.sendParcelListTabs.tabYourParcels.isTabSelected
            RxView.selected(binding.sendParcelListTabs.tabYourParcels)
            binding.parcelListsFragmentPager.setCurrentItem(1, true)
        }

        // Attached before selectTab so that the simulated click's setCurrentItem has pages to move
        // to.
        binding.parcelListsFragmentPager.adapter = adapter

        selectTab()
    }

    private fun selectTab() {
        // Example: arguments holding true for this key click tabYourParcels and open page 1, while
        // false or a missing key opens page 0.
        showSavedParcel = arguments?.getBoolean("show_save_list.bool", false) ?: false
        if (showSavedParcel) {
            binding.sendParcelListTabs.tabYourParcels.performClick()
        } else {
            binding.sendParcelListTabs.tabNewParcel.performClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.parcelListsFragmentPager.releaseAdapter()
    }

    /**
     * Searches only the activity's top-level fragments and passes on the first
     * SendingContainerFragment found; when there is none, the callback does not run. The context
     * must be an AppCompatActivity, or the cast throws.
     */
    private fun getFragment(onFound: (SendingContainerFragment) -> Unit) {
        (context as AppCompatActivity)
            .supportFragmentManager.fragments
            .find { it is SendingContainerFragment }
            .let {
                if (it is SendingContainerFragment) onFound(it)
            }
    }

    private fun showTabBar() {
        getFragment { it.showTabBar() }
    }

    private fun hidePriceView() {
        getFragment { it.hidePriceView() }
    }

    private inner class Adapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragments: List<Fragment> = listOf(
            SavedParcelTypesFragment.newInstance(),
            SentParcelsFragment.newInstance()
        )

        /**
         * The same two instances are returned on every call, and a position of 2 or more throws.
         */
        override fun getItem(position: Int) = if (position < fragments.size) {
            fragments[position]
        } else {
            throw IllegalArgumentException(
                "Invalid position: $position"
            )
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
}

/*
 * Runs the returns landing screen: two tabs above a ViewPager2 whose pages are a retailer search
 * and a list of active returns. A presenter decides which tab and page are shown. Once the view
 * exists, the tabs list is filled, and then the presenter's onCreated sets click listeners, builds
 * the pager adapter and logs an analytics event. A tab click highlights the tabs and asks the
 * presenter to move the pager. Each page change then closes the keyboard and clears search focus.
 */
package com.elderex.returns.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.baseapp.R
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.TabCellView
import com.elderex.returns.databinding.FragmentNewReturnBinding
import com.elderex.returns.ui.ReturnsContainerFragment
import com.elderex.returns.ui.start.activereturns.ActiveReturnsFragment
import com.elderex.returns.ui.start.searchbyretailer.RetailerSearchFocusManager
import com.elderex.returns.ui.start.searchbyretailer.SearchByRetailerFragment
import com.elderex.tracking.ui.tracking.detail.diversion.addViewObserver

class NewReturnFragment :
    BaseBindingFragment<NewReturnPresenter, FragmentNewReturnBinding>(),
    NewReturnMvp.View,
    BackPressAware {

    companion object {}

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNewReturnBinding =
        FragmentNewReturnBinding::inflate

    /**
     * Index 0 is the retailer search tab and index 1 the view returns tab, matching the page
     * positions in fragments. initTabs must fill it before setClickListeners indexes it.
     */
    private val tabs = mutableListOf<TabCellView>()
    /**
     * The page instances are built once, together with this fragment, and the adapter's
     * createFragment hands them out as they are.
     */
    private val fragments = listOf<Fragment>(
        SearchByRetailerFragment.newInstance(),
        ActiveReturnsFragment.newInstance()
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        presenter = NewReturnPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabs()
        showTabBar()
        // The flag falls back to false when there are no arguments or the key is absent, so the
        // search tab is the starting one.
        presenter.onCreated(fragments, arguments?.getBoolean("return_show_active_returns") ?: false)
    }

    override fun initAdapter(fragments: List<Fragment>) {
        // Swiping is turned off, so pages change only through tab clicks and setCurrentItem.
        binding.returnsPager.isUserInputEnabled = false
        // When addViewObserver runs this callback, the presenter picks tab 1 if active returns
        // were requested, otherwise tab 0, and clicks it through updateActive.
        binding.returnsPager.addViewObserver {
            presenter.updateActive()
        }
        // Uses this fragment's child manager and view lifecycle as host, so the page fragments
        // stay with this screen and go when it goes.
        binding.returnsPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // This registers here and again in onResume; the helper unregisters first, so the same
        // callback is not added twice.
        registerPageChangerCallback()
    }

    private fun initToolbar() {
        initToolbar(R.string.returns_toolbar)
        setToolbarBackButton(false)
        getMercuryToolbar()?.setHeaderLogo(com.elderex.design.R.drawable.mercury_return_logo)
        val colorPrimary = com.elderex.design.R.color.brand_01
        setStatusBarColorById(colorPrimary, colorPrimary)
    }

    private fun initTabs() {
        tabs.apply {
            clear()
            add(binding.returnsLandingTabs.tabSearchRetailer)
            add(binding.returnsLandingTabs.tabViewReturns)
        }
    }

    /**
     * Finds the ReturnsContainerFragment among the activity's fragments and asks it to show its
     * tab bar. The cast needs the host context to be an AppCompatActivity and throws otherwise.
     * Nothing happens if no such fragment is found.
     */
    private fun showTabBar() {
        val tabBarController =
            (context as AppCompatActivity).supportFragmentManager.fragments.firstOrNull { it is ReturnsContainerFragment }
        if (tabBarController is ReturnsContainerFragment) {
            tabBarController.showTabBar()
        }
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the help item as handled; any other item returns false so other
            // handlers can take it.
            R.id.action_help -> {
                UrlHelper.openUrl(context, "help_url")
                true
            }
            else -> false
        }
    }

    /**
     * Each listener first updates the tab highlight and then asks the presenter to move the pager,
     * which can fire onPageSelected.
     */
    override fun setClickListeners() {

        tabs[0].setOnClickListener {
            toggleTabs(0)
            presenter.onTabSearchByRetailerClicked()

        }

        tabs[1].setOnClickListener {
            toggleTabs(1)
            presenter.onTabViewReturnsClicked()
        }
    }

    override fun updateActive(active: Int) {
        // Simulates a tap, so a choice made in code runs the same path as a user click: highlight,
        // presenter, pager.
        tabs[active].performClick()
    }

    /**
     * Selects index and deselects the other one. For example, index 1 gives otherIndex 0, and
     * tabs[0].isTabSelected becomes false. This works for exactly two tabs.
     */
    private fun toggleTabs(index: Int) {
        tabs[index].isTabSelected = true
        val otherIndex = if (index == 0) 1 else 0
        tabs[otherIndex].isTabSelected = !tabs[index].isTabSelected
    }

    /**
     * Paired with the registration in onResume, so page changes while the screen is stopped do not
     * reach the presenter.
     */
    override fun onStop() {
        binding.returnsPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        registerPageChangerCallback()
    }

    private fun registerPageChangerCallback() {
        binding.returnsPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.returnsPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Only page selection is handled; it makes the presenter close the keyboard and clear search
     * focus on the pages.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageSelected(position: Int) {
            presenter.onPageSelected()
        }
    }

    /**
     * Only pages that implement RetailerSearchFocusManager are touched; all others are skipped.
     */
    override fun clearSearchFocus(fragments: List<Fragment>) {
        fragments.forEach {
            if (it is RetailerSearchFocusManager) {
                it.clearSearchFocus()
            }
        }
    }

    override fun closeKeyboard() {
        hideKeyboard()
    }

    override fun showSearchByRetailerTab() {
        setCurrentItem(0)
    }

    override fun showViewReturnsTab() {
        setCurrentItem(1)
    }

    /**
     * The false argument makes the pager jump without smooth scrolling. The tab value must be 0 or
     * 1 to index tabs.
     */
    private fun setCurrentItem(tab: Int) {
        tabs[tab].isSelected = true
        binding.returnsPager.setCurrentItem(tab, false)
    }
}

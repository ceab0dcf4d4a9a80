/*
 * Root fragment of the sending tab that hosts the sending navigation graph and owns the shared
 * chrome its child screens drive. It takes the activity's tab bar by view id and an optional deep
 * link from its arguments. It exposes show and hide calls for the tab bar and the price view,
 * which SendingBindingFragment reaches by searching the activity's fragments. The price view lives
 * in this fragment's binding, so those calls work only while its view exists.
 */
package com.elderex.sending.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.NavigationRootFragment
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.sending.R
import com.elderex.sending.databinding.FragmentSendingContainerBinding

class SendingContainerFragment : NavigationRootFragment() {

    companion object {
        private const val ARG_TOOLBAR = "arg.send.toolbar.id"

        fun newInstance(tabBar: View?, data: DeepLinkData?) = SendingContainerFragment().apply {
            this.arguments = Bundle().apply {
                // Only the view id is stored, not the view, so onCreate looks the tab bar up again
                // in the activity window; a null tab bar stores 0.
                putInt(ARG_TOOLBAR, tabBar?.id ?: 0)
                putSerializable("deeplink.target.string", data)
            }
        }
    }

    private var _binding: FragmentSendingContainerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the price view methods throw through this
     * getter outside that window.
     */
    private val binding: FragmentSendingContainerBinding get() = _binding!!
    private var tabBar: View? = null
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
    var deeplink: DeepLinkData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // The lookup depends on the activity window being available in onCreate; if the view
            // is not found, tabBar stays null and the tab bar methods do nothing.
            tabBar = activity?.window?.findViewById(getInt(ARG_TOOLBAR))
        }

        deeplink = arguments?.getSerializable("deeplink.target.string") as DeepLinkData?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Lets this fragment add the help action to the options menu.
        setHasOptionsMenu(true)
        _binding = FragmentSendingContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nav host has to be set before setGraph can attach R.navigation.sending to it.
        setNavHostFragment(R.id.sendingContainerFragment)
        setGraph(R.navigation.sending)
        setStatusBarColorById(
            com.elderex.design.R.color.brand_01,
            com.elderex.design.R.color.brand_01
        )
        // Logged every time the view is created, so recreating the view logs the event again.
        analyticsManager.logEvent(AnalyticsEvents.SEND_HOME)
        // The price view starts hidden, and child screens call showPriceView when they have a
        // price.
        hidePriceView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.help, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.send_action_help -> {
                // The string "help_url" is passed to UrlHelper exactly as written.
                UrlHelper.openUrl(requireContext(), "help_url")
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    fun hideTabBar() {
        // The tab bar is null-safe, so it is a no-op when no tab bar was found.
        tabBar?.visibility = View.GONE
    }

    fun showTabBar() {
        tabBar?.visibility = View.VISIBLE
    }

    fun hidePriceView() {
        binding.sendPriceView.visibility = View.GONE
    }

    fun showPriceView() {
        binding.sendPriceView.visibility = View.VISIBLE
    }

    fun updatePriceView(cost: Double) {
        // The cost is formatted by the shared currency formatter, but the view stays hidden unless
        // showPriceView was called.
        binding.sendPriceView.setPrice(CurrencyUtil.currencyFormatter.format(cost))
    }
}

/*
 * Hosts the home navigation graph in a nested nav host and gives child screens a handle on the
 * activity's tab bar. The tab bar is passed in only as a view id in the arguments and is looked up
 * in the activity window during onCreate, so it must already be in that window by then. Hiding,
 * showing and tab switching all act on that one reference.
 */
package com.elderex.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elderex.baseapp.arch.NavigationRootFragment
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.design.R.color
import com.elderex.design.view.tabbar.MercuryTabBar

class HomeContainerFragment : NavigationRootFragment() {

    companion object {

        private const val ARG_TOOLBAR_ID = "arg.send.toolbar.id"

        fun newInstance(tabBar: View?) = HomeContainerFragment().apply {
            arguments = Bundle().apply {
                // A null tab bar stores id 0.
                putInt(ARG_TOOLBAR_ID, tabBar?.id ?: 0)
            }
        }
    }

    private var tabBar: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt(ARG_TOOLBAR_ID)?.let { id ->
            activity?.window?.let { window ->
                tabBar = window.findViewById(id)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_home_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavHostFragment(R.id.fcv_home)
        // The same arguments, including the tab bar id, are handed to the graph's start
        // destination.
        setGraph(R.navigation.home, arguments)
    }

    override fun onStart() {
        super.onStart()
        setStatusBarColorById(color.brand_01, color.brand_01)
    }

    fun hideTabBar() {
        tabBar?.visibility = View.GONE
    }

    fun showTabBar() {
        tabBar?.visibility = View.VISIBLE
    }

    /**
     * Requires the view found in onCreate to be a MercuryTabBar; a missing view or a view of
     * another type makes this cast throw.
     */
    fun setTab(position: Int, useCallBack: Boolean) {
        (tabBar as MercuryTabBar).setCurrentItem(position, useCallBack)
    }
}

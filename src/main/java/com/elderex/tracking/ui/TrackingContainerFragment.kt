/*
 * Hosts the tracking navigation graph and controls a tab bar view that lives in the activity's
 * window. newInstance stores the deep-link string, the tab bar's view id and a guest flag in the
 * fragment arguments. onCreate looks up the tab bar by that id, shows it and selects index 2.
 * onViewCreated installs the nav host, hands the saved arguments to the graph once and then drops
 * them. Resize requests go to a callback that the owner of the fragment sets.
 */
package com.elderex.tracking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elderex.baseapp.arch.NavigationRootFragment
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.design.R.color
import com.elderex.design.view.tabbar.MercuryTabBar
import com.elderex.tracking.R

class TrackingContainerFragment : NavigationRootFragment() {

    /**
     * Holds the arguments only until setGraph has used them. A later onViewCreated, such as after
     * the view is recreated, passes null instead.
     */
    private var bundle: Bundle? = null
    private var tabBar: View? = null
    private var resizeContainerCallback: ((resize: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bundle = arguments
        arguments?.let {
            // newInstance writes 0 here when it was given no tab bar view.
            val toolbarId = it.getInt("arg.send.toolbar.id", 0)
            // If there is no activity or window, tabBar stays null, and showTabBar and hideTabBar
            // do nothing.
            activity?.window?.let { window ->
                tabBar = window.findViewById(toolbarId)
                initTabBar()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tracking_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavHostFragment(R.id.trackingContainerFragment)
        setGraph(R.navigation.tracking, bundle)
        resetBundle()
    }

    override fun onStart() {
        super.onStart()
        setStatusBarColorById(color.brand_01, color.brand_01)
    }

    private fun initTabBar() {
        showTabBar()
        (tabBar as MercuryTabBar?)?.setCurrentItem(2, false)
    }

    fun hideTabBar() {
        tabBar?.visibility = View.GONE
    }

    fun showTabBar() {
        tabBar?.visibility = View.VISIBLE
    }

    /**
     * Does nothing until setResizeContainerCallback has provided a callback.
     */
    fun resizeContainer(resize: Boolean) {
        resizeContainerCallback?.invoke(resize)
    }

    private fun resetBundle() {
        bundle = null
    }

    fun setResizeContainerCallback(resizeContainerCallback: ((resize: Boolean) -> Unit)?) {
        this.resizeContainerCallback = resizeContainerCallback
    }

    companion object {
        fun newInstance(
            parcel: String?, tabBar: View?, guest: Boolean = false
        ): TrackingContainerFragment {
            val fragment = TrackingContainerFragment()
            val bundle = Bundle().apply {
                putString("deep.link.data", parcel)
                // A null tabBar is stored as id 0, which onCreate then uses for its lookup.
                putInt(
                    "arg.send.toolbar.id", (tabBar?.id ?: 0)
                )
                putBoolean("arg.track.guest.boolean", guest)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}

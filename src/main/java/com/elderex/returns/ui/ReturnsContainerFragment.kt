/*
 * Hosts the returns navigation graph in a root fragment and lets screens in that graph hide or
 * show a tab bar owned by the activity. newInstance stores only the tab bar's view id in the
 * arguments. onCreate looks that id up in the activity window each time it runs, so the fragment
 * holds a fresh reference rather than one carried in its arguments.
 */
package com.elderex.returns.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elderex.baseapp.arch.NavigationRootFragment
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.design.R as DesignR
import com.elderex.returns.R
import androidx.fragment.app.FragmentActivity

class ReturnsContainerFragment : NavigationRootFragment() {
    private var tabBar: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setHasOptionsMenu(true)
        arguments?.let {
            val tabBarId = it.getInt("arg.send.toolbar.id")
            // Resolves to null when there is no activity or no view with that id, and then
            // hideTabBar and showTabBar do nothing.
            tabBar = activity?.window?.findViewById(tabBarId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_returns_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavHostFragment(R.id.returnsContainerFragment)
        setGraph(R.navigation.returns)
        setStatusBarColorById(DesignR.color.brand_01, DesignR.color.brand_01)
    }

    /**
     * requireActivity throws IllegalStateException if this is called while the fragment is not
     * attached.
     */
    override fun context(): FragmentActivity = requireActivity()


    fun hideTabBar() {
        tabBar?.visibility = View.GONE
    }

    fun showTabBar() {
        tabBar?.visibility = View.VISIBLE
    }

    companion object {

        fun newInstance(tabBar: View?) = ReturnsContainerFragment().apply {
            arguments = Bundle().apply {
                // A null tab bar stores 0, which is also what getInt returns when the key is
                // absent.
                putInt("arg.send.toolbar.id", tabBar?.id ?: 0)
            }
        }
    }
}

/*
 * Hosts one tab's navigation: it inflates a layout with a fragment container, registers that
 * container as the nav host, loads the more graph with this fragment's own arguments, and looks up
 * a tab bar view in the activity window by the id stored by newInstance, so that hideTabBar and
 * showTabBar can toggle it.
 */
package com.elderex.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elderex.baseapp.arch.NavigationRootFragment
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.design.R.color
import com.elderex.more.R

class MoreContainerFragment : NavigationRootFragment() {

    /**
     * Stays null when the id lookup finds nothing, which turns hideTabBar and showTabBar into
     * no-ops.
     */
    private var tabBar: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_more_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavHostFragment(R.id.fcv_more)
        setGraph(R.navigation.more, arguments)

        // getInt returns a non-null Int, so the lookup runs whenever arguments exist, even when
        // newInstance stored 0.
        arguments?.getInt("arg.send.toolbar.id")?.let { id ->
            activity?.window?.let { tabBar = it.findViewById(id) }
        }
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

    companion object {

        fun newInstance(deepLinkTarget: String?, tabBar: View?, subSection: String): MoreContainerFragment {
            val fragment = MoreContainerFragment()
            val args = Bundle()
            if (deepLinkTarget != null) args.putString("deeplink.target.string", deepLinkTarget)
            args.putString("subsection.target.string", subSection)
            // Only the view id is kept, not the view; 0 is stored when tabBar is null.
            args.putInt("arg.send.toolbar.id", tabBar?.id ?: 0)
            fragment.arguments = args
            return fragment
        }
    }
}

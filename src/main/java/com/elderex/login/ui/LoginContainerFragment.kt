/*
 * Hosts the login navigation graph inside a root fragment. newInstance packs the startup mode, an
 * optional deep link, a guest flag and a tab bar id into the fragment's arguments, using the same
 * keys that ChooserFragment reads. Once the view exists, onViewCreated attaches the nav host,
 * starts the graph with those arguments and sets the status bar colour.
 */
package com.elderex.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elderex.baseapp.arch.NavigationRootFragment
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.design.R as DesignR
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.login.R
import com.elderex.login.databinding.LoginContainerFragmentBinding

class LoginContainerFragment : NavigationRootFragment() {

    private var _binding: LoginContainerFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(
            mode: StartUpMode,
            deepLink: String?,
            isGuest: Boolean,
            tabBar: Int
        ): LoginContainerFragment {
            val fragment = LoginContainerFragment()
            val bundle = Bundle().apply {
                putSerializable("enum.startup.mode", mode)
                // The flag is stored as a Serializable rather than with putBoolean, which is why
                // ChooserFragment reads it back with getSerializableWithClass.
                putSerializable("arg.track.guest.boolean", isGuest)
                putString("deep.link.data", deepLink)
                putInt("arg.send.toolbar.id", tabBar)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginContainerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to a destroyed view while it stays
        // on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Points the nav host at the container view, then loads the login graph with this
        // fragment's arguments passed on unchanged.
        setNavHostFragment(R.id.loginContainerFragment)
        val navGraph = R.navigation.login
        setGraph(navGraph, arguments)
        setStatusBarColorById(DesignR.color.brand_01, DesignR.color.brand_01)
    }
}

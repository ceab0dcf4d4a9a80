/*
 * Startup screen that unpacks its launch arguments, hands them to SplashPresenter and carries out
 * the presenter's decision. newInstance packs the mode, deep link, guest flag and tab bar id into
 * arguments. onViewCreated reads them back into fields and creates the presenter, which onStart
 * then uses, so onViewCreated must run first. The result is either a fragment result that asks the
 * activity to open the app, or a swap of the activity's container to LoginContainerFragment with
 * the same arguments.
 */
package com.elderex.hercules.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.extensions.getSerializableWithClass
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.R
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.hercules.databinding.FragmentSplashBinding
import com.elderex.login.ui.LoginContainerFragment

class SplashFragment : BaseBindingFragment<SplashPresenter, FragmentSplashBinding>(), SplashMvp.View {

    private var deepLink: String? = null
    private var isGuestTracking = false
    private var tabBarId: Int = 0
    override val bindingInflater: (LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentSplashBinding = FragmentSplashBinding::inflate
    private var mode: StartUpMode = StartUpMode.Chooser

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         *
         * @return A new instance of fragment SplashFragment.
         */
        fun newInstance(mode: StartUpMode, deepLink: String?, isGuest: Boolean, tabBar: Int) =
                SplashFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("enum.startup.mode", mode)
                        putSerializable("arg.track.guest.boolean", isGuest)
                        putString("deep.link.data", deepLink)
                        putInt("arg.send.toolbar.id", tabBar)
                    }
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = SplashPresenter(this)
        mode = arguments?.getSerializableWithClass("enum.startup.mode", StartUpMode::class.java)
                ?: StartUpMode.Chooser
        deepLink = arguments?.getSerializableWithClass("deep.link.data", String::class.java)
        // Boolean::class.javaObjectType is the boxed class that matches the Serializable written
        // by newInstance; a missing or mismatched entry falls back to false.
        isGuestTracking = arguments?.getSerializableWithClass("arg.track.guest.boolean", Boolean::class.javaObjectType)
                ?: false
        // getInt returns 0 when the key is absent, so the elvis only covers null arguments.
        tabBarId = arguments?.getInt("arg.send.toolbar.id") ?: 0
    }

    override fun onResume() {
        super.onResume()

        hideKeyboard()
    }

    override fun onStart() {
        super.onStart()

        presenter.startApp(mode, deepLink, isGuestTracking)
    }

    override fun showNoNetworkErrorMsg() {
        // Dismissing the network error dialog still lets startup go on into the app.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NETWORK_CONNECTION)
                .setOnDismissListener {
                    openApp()
                }
                .setShowChevron(true)
                .showAllowingStateLoss(childFragmentManager)
    }

    override fun openApp() {
        // Posted on the activity's fragment manager, so only a listener registered there for
        // "requestKey" receives it; the flag is the string "true", not a Boolean.
        requireActivity().supportFragmentManager.setFragmentResult(
                "requestKey",
                bundleOf("openApp" to "true")
        )
    }

    private fun showDebugInfo(show: Boolean = false) {
        val debugInfo = requireActivity().findViewById<TextView>(R.id.debug_info)
        debugInfo.visibility = View.GONE
    }

    override fun openLoginContainer() {
        showDebugInfo()
        loadFragment(LoginContainerFragment.newInstance(mode, deepLink, isGuestTracking, tabBarId))
    }

    private fun loadFragment(fragment: Fragment) {
        // Removes any earlier entry named LOGIN_STACK_ROOT_TAG, and everything above it, before
        // adding a new one under that name, so repeated calls leave one such entry.
        // commitAllowingStateLoss lets this run after the activity state was saved, at the cost of
        // the change not being restored.
        requireActivity().supportFragmentManager.popBackStack("LOGIN_STACK_ROOT_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        requireActivity().supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
                .addToBackStack("LOGIN_STACK_ROOT_TAG").commitAllowingStateLoss()
    }
}

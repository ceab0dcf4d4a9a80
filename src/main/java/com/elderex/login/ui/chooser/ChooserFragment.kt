/*
 * Offers login, sign-up, forgotten login details and guest tracking as the view half of a
 * presenter pair. Button clicks go to ChooserPresenter, which calls back into the ChooserMvp.View
 * methods here to navigate or to open the terms activity. onCreate creates the presenter and reads
 * mode, deep link, guest flag and tab bar id from the arguments. onViewCreated hands the startup
 * mode to the presenter, and the terms screen's result code goes back through
 * presenter.onActivityResult.
 */
package com.elderex.login.ui.chooser

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.extensions.getSerializableWithClass
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.login.R
import com.elderex.login.databinding.FragmentChooserBinding
import com.elderex.login.ui.terms.TermsAndConditionsActivity

open class ChooserFragment :
    BaseBindingFragment<ChooserPresenter, FragmentChooserBinding>(), ChooserMvp.View,
    BackPressAware {

    /**
     * Each field keeps this default when the arguments do not contain the matching key.
     */
    private var mode: StartUpMode = StartUpMode.Chooser
    private var deepLink: String? = null
    private var isGuestTracking = false
    private var tabBarId: Int = 0
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChooserBinding =
        FragmentChooserBinding::inflate
    private var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Registration happens in the initializer because AndroidX only accepts
     * registerForActivityResult before the fragment is created; a later call throws
     * IllegalStateException.
     */
    init {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val resultCode = result.resultCode
                // presenter is set in onCreate, and this callback only runs after a launch, so it
                // always sees an assigned presenter.
                presenter.onActivityResult(resultCode)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ChooserPresenter(this)
        mode = arguments?.getSerializableWithClass("enum.startup.mode", StartUpMode::class.java)
            ?: StartUpMode.Chooser
        // Uses the same key newInstance writes with putString.
        deepLink = arguments?.getSerializableWithClass("deep.link.data", String::class.java)
        isGuestTracking = arguments?.getSerializableWithClass("arg.track.guest.boolean", Boolean::class.java) ?: false
        // getInt gives 0 for a missing key, and the elvis gives 0 when there are no arguments at
        // all.
        tabBarId = arguments?.getInt("arg.send.toolbar.id") ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated(mode)
        // The presenter sees the startup mode only once; when the view is recreated on the same
        // fragment instance it gets Chooser instead.
        mode = StartUpMode.Chooser
        InstrumentationCallbacks.setOnClickListenerCalled(binding.chooserLogin) {
            presenter.onLoginButtonClicked()
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.chooserReg) {
            presenter.onRegisterButtonClicked()
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.textViewForgottenLogin) {
            presenter.onForgottenLoginDetailsClicked()
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.chooserTracking) {
            presenter.onChooseTracking()
        }
    }

    override fun showTermsAndConditionsScreen() {
        val intent = Intent(context, TermsAndConditionsActivity::class.java)
        // Result code comes back through the launcher registered in init.
        resultLauncher.launch(intent)
    }

    override fun showLoginScreen() {
        navigateTo(R.id.chooserOpenLogin)
    }

    override fun showRegisterScreen() {
        navigateTo(R.id.chooserOpenSignUp)
    }

    override fun showResetPasswordScreen() {
        navigateTo(R.id.chooserOpenForgotten)
    }

    override fun showGuestTracking() {
        // Passes on the deep link and tab bar id, and always sets the guest flag to true whatever
        // isGuestTracking holds.
        val args = bundleOf(
            "deep.link.data" to deepLink,
            "arg.send.toolbar.id" to tabBarId,
            "arg.track.guest.boolean" to true
        )
        navigateTo(R.id.chooserOpenTracking, args)
    }


    companion object {
    }
}

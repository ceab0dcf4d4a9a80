/*
 * Hosts the startup flow. It reads a startup mode, a guest-tracking flag and a deep-link string
 * from the launching intent, then shows a splash fragment built from them in the fragment
 * container. The splash fragment reports back through the "requestKey" fragment result. When that
 * result's "openApp" value is "true", the stored push token is copied into the user manager, the
 * main screen starts and this one finishes. The tab bar and toolbar start hidden. Choosing a tab
 * other than tracking opens a sign-up dialog that either hands off to the presenter or reselects
 * tracking.
 */
package com.elderex.hercules.ui.startup

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.f2prateek.rx.preferences2.Preference
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.baseapp.arch.Launcher
import com.elderex.baseapp.utils.AndroidBug5497Workaround
import com.elderex.baseapp.utils.extensions.getSerializable
import com.elderex.design.R as DesignR
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.R
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.UserManagerImpl
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.hercules.databinding.ActivityStartupBinding
import com.elderex.hercules.ui.main.MainActivity
import com.elderex.hercules.ui.splash.SplashFragment

class StartupActivity : BaseBindingActivity<StartupPresenter, ActivityStartupBinding>(),
    StartupMvp.View {

    override val bindingInflater: (LayoutInflater) -> ActivityStartupBinding =
        ActivityStartupBinding::inflate
    /**
     * Push token preference, read only in openApp when the main screen is about to start.
     */
    private val pushToken: Preference<String> = PreferenceModule.token
    private val userManager = UserManagerImpl()
    private val androidBug5497Workaround by lazy { AndroidBug5497Workaround(this) }

    companion object {
        /**
         * Intent extra keys read in onCreate; start writes only the mode.
         */
        private const val ARG_STARTUP_MODE = "enum.startup.mode"
        private const val ARG_TRACK_GUEST_MODE = "arg.track.guest.boolean"
        private const val ARG_DEEP_LINKS = "deep_links"
        private const val SPLASH_STACK_ROOT_TAG = "SPLASH_STACK_ROOT_TAG"

        /**
         * CLEAR_TASK together with NEW_TASK removes every activity already in the task, so this
         * screen becomes the task's only activity. The mode defaults to Chooser.
         */
        fun start(launcher: Launcher, mode: StartUpMode = StartUpMode.Chooser) {
            val intent = Intent(launcher.context(), StartupActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(ARG_STARTUP_MODE, mode)
            launcher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(androidBug5497Workaround)

        initTabAndToolbar()

        // The presenter exists only from here on, so initTabAndToolbar and anything before it must
        // not use it.
        presenter = StartupPresenter(this)

        // Missing extras fall back: the mode to Chooser and guest tracking to false, while deep
        // links stay null. The flag is read as java.lang.Boolean because a serialized boolean is
        // boxed.
        val startupMode = intent.getSerializable(
            ARG_STARTUP_MODE, StartUpMode::class.java
        ) ?: StartUpMode.Chooser
        val trackGuestMode = intent.getSerializable(
            ARG_TRACK_GUEST_MODE, Boolean::class.javaObjectType
        ) ?: false
        val deepLinks = intent.getSerializable(
            ARG_DEEP_LINKS, String::class.java
        )

        loadFragment(
            SplashFragment.newInstance(
                startupMode,
                deepLinks,
                trackGuestMode,
                binding.startupMercuryTabbar.id
            )
        )

        // Registered with this activity as lifecycle owner, so results arrive only while it is
        // started. Because of toString, a missing key becomes "null" and is ignored; only the
        // exact text "true" opens the app.
        supportFragmentManager.setFragmentResultListener("requestKey", this) { requestKey, bundle ->
            val result = bundle.getString("openApp")
            if(result.toString() == "true") {
                openApp()
            }
        }

        binding.debugInfo.visibility = View.GONE

        // importantForAutofill exists from API 26. The flag keeps autofill away from the whole
        // view tree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        window.decorView.background =
            ResourcesCompat.getDrawable(resources, DesignR.color.neutral_02, null)

        // Any tab other than tracking (index 2) asks the guest to sign up first
        binding.startupMercuryTabbar.setTabSelectedListener{index, _ ->
            if(index != 2) showSignUpDialog()
            true
        }
    }

    private fun openApp() {
        // The token must be copied before MainActivity starts so the user manager already holds it
        // there.
        userManager.refreshToken = pushToken.get()
        MainActivity.start(this)
        // Finishing here keeps the startup screen from staying beneath the main screen.
        finish()
    }

    private fun initTabAndToolbar() {
        // Lets content draw under the status bar area.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setSupportActionBar(binding.mercuryToolbar.supportToolbar)
        hideTabAndToolBar()
    }

    private fun hideTabAndToolBar() {
        binding.startupMercuryTabbar.visibility = View.GONE
        binding.mercuryToolbar.visibility = View.GONE
        binding.mercuryToolbar.hide()
        binding.mercuryToolbar.supportToolbar.visibility = View.GONE
    }

    private fun showSignUpDialog() {
        presenter.logEvent(AnalyticsEvents.TRACKING_ACCOUNT_REQUIRED_POP_UP)
        val dialog = MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .setTitle(R.string.guest_signup_dialog_title)
            .setMessage(R.string.guest_signup_dialog_content)
            .setPrimaryButton(R.string.guest_signup_dialog_btn) {
                presenter.logEvent(AnalyticsEvents.TRACKING_ACCOUNT_REQUIRED_SIGN_UP)
                // The bars are hidden before the presenter restarts the app in sign-up mode.
                hideTabAndToolBar()
                presenter.onSignUpButtonClicked()
            }.setOnDismissListener {
                presenter.logEvent(AnalyticsEvents.TRACKING_ACCOUNT_REQUIRED_CLOSE)
                selectTrackingTab()
            }

        dialog.show(supportFragmentManager)
    }

    private fun selectTrackingTab() {
        binding.startupMercuryTabbar.setCurrentItem(2, false)
    }

    private fun loadFragment(fragment: Fragment) {
        // Popping inclusively removes any earlier splash entry first, so at most one entry with
        // this tag is on the back stack. commitAllowingStateLoss lets the commit run even after
        // state was saved, but then the transaction is lost on restore.
        supportFragmentManager.popBackStack(SPLASH_STACK_ROOT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(SPLASH_STACK_ROOT_TAG)
            .commitAllowingStateLoss()
    }

}

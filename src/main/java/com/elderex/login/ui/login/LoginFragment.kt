/*
 * Runs the login screen: it builds a LoginPresenter in onViewCreated, wires the form widgets to
 * it, and then serves as the presenter's view through the LoginMvp.View callbacks. The username
 * and password text goes through login() into presenter.loginIfValid, and losing focus on a field
 * triggers that field's validation. The presenter must be assigned before any of these listeners
 * fire, because most handlers call into it. The presenter answers by calling back here to toggle
 * field errors and progress, show dialogs, navigate elsewhere, or post a fragment result to the
 * activity.
 */
package com.elderex.login.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.utils.androidExt.compatVibrate
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.baseapp.utils.androidExt.setVisible
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.login.R
import com.elderex.login.databinding.FragmentLoginBinding
import com.elderex.login.ui.verify.VerifyFragment
import com.jakewharton.rxbinding2.widget.RxTextView

class LoginFragment :
    LoginBindingFragment<LoginPresenter, FragmentLoginBinding>(),
    LoginMvp.View,
    BackPressAware {
    /**
     * Lazy, so the system service is looked up only on first use in showInvalidCredentials;
     * requireActivity() would throw if it ran while the fragment is not attached.
     */
    private val vibrator by lazy {
        getVibratorService()
    }

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentLoginBinding = FragmentLoginBinding::inflate

    @SuppressLint("CheckResult")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is assigned here before its onViewCreated call and before any listener
        // below can reach it.
        presenter = LoginPresenter(this)
        presenter.onViewCreated()
        // While loginProgress is loading, back presses are ignored, so the user cannot leave in
        // the middle of a request.
        handleBackPressed = {
            if (!binding.loginProgress.isLoading) {
                navigateUp()
            }
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.signUpLayout) {
            logAnalyticsEvent(AnalyticsEvents.LOGIN_SIGNUP)
            navigateTo(R.id.loginOpenSignUp)
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.loginSubmit) {
            logAnalyticsEvent(AnalyticsEvents.LOGIN_LOGIN)
            login()
        }
        // Pressing Done on the password keyboard submits only when the submit button is both
        // enabled and visible, the same state in which it can be tapped; other editor actions are
        // dropped.
        RxTextView.editorActions(binding.loginPassword)
            .filter { action ->
                action == EditorInfo.IME_ACTION_DONE &&
                    binding.loginSubmit.isEnabled &&
                    binding.loginSubmit.visibility == View.VISIBLE
            }
            .subscribe { login() }
        // Each field is validated when it loses focus, not on every keystroke.
        InstrumentationCallbacks.setOnFocusChangeListenerCalled(binding.loginUsername) { _, hasFocus ->
            if (!hasFocus) {
                presenter.validateEmail(binding.loginUsername.getTextAsString())
            }
        }
        InstrumentationCallbacks.setOnFocusChangeListenerCalled(binding.loginPassword) { _, hasFocus ->
            if (!hasFocus) {
                presenter.validatePassword(binding.loginPassword.getTextAsString())
            }
        }
        binding.loginForgotPassword.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        InstrumentationCallbacks.setOnClickListenerCalled(binding.loginForgotPassword) {
            presenter.logAnalyticsLoginForgotPasswordEvent()
            // The typed password is cleared before opening the forgotten-password screen.
            binding.loginPassword.setText("")
            logAnalyticsEvent(AnalyticsEvents.LOGIN_FORGOTTEN)
            navigateTo(R.id.loginOpenForgotten)
        }
        setupPasswordReveal()
    }

    // Logs an analytics event when the password visibility toggle is released.
    private fun setupPasswordReveal() {
        // Looks up Material's end-icon view inside the password layout; if that view is missing,
        // no listener is set. The listener returns the icon's own onTouchEvent result, so the
        // reveal toggle still works, and it returns true when the view is null.
        binding.loginPasswordLayout
            .findViewById<View?>(com.google.android.material.R.id.text_input_end_icon)
            ?.setOnTouchListener { v, motionEvent ->
                if (motionEvent != null) {
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        presenter.logAnalyticsLoginShowPasswordEvent()
                    }
                } else {
                    v?.performClick()
                }
                v?.onTouchEvent(motionEvent) ?: true
            }
    }

    private fun getVibratorService(): Vibrator {
        // From API 31 (S) the default vibrator comes from VibratorManager; older releases use
        // VIBRATOR_SERVICE directly.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = requireActivity()
                .getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                    as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            requireActivity()
                .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    private fun login() {
        hideKeyboard()
        // Both field errors are hidden first, so only the presenter's new validation result is
        // shown.
        setEmailErrorVisibility(false)
        setPasswordErrorVisibility(false)
        presenter.loginIfValid(
            binding.loginUsername.getTextAsString(),
            binding.loginPassword.getTextAsString(),
        )
    }

    override fun openApp() {
        // Posts "openApp" = "true" under "requestKey" to the activity's fragment manager, where a
        // registered listener handles it.
        requireActivity().supportFragmentManager.setFragmentResult(
            "requestKey",
            bundleOf("openApp" to "true"),
        )
    }

    override fun openVerification() {
        // Passes the typed credentials and the LOGIN mode name to the verify screen.
        navigateTo(
            R.id.loginOpenVerify,
            bundleOf(
                "mode.enum" to VerifyFragment.Companion.Mode.LOGIN.name,
                "email.string" to
                    binding.loginUsername.getTextAsString(),
                "password.string" to
                    binding.loginPassword.getTextAsString(),
            ),
        )
    }

    override fun setEmailErrorVisibility(visible: Boolean) {
        // The message text is set only when showing; hiding leaves the last text in place.
        if (visible) binding.loginEmailError.setText(R.string.login_email_error_invalid)
        binding.loginEmailError.setVisible(visible)
    }

    override fun setPasswordErrorVisibility(visible: Boolean) {
        binding.loginPasswordError.setVisible(visible)
    }

    override fun showProgress() {
        // Clears any earlier invalid-credentials banner when a new request starts.
        binding.loginError.visibility = View.GONE
        binding.loginProgress.setLoading(true)
    }

    private fun hideProgress() {
        binding.loginProgress.setLoading(false)
    }

    override fun showGenericErrorMsg() {
        hideProgress()
        // When the dialog is dismissed, the login status bar colours are restored.
        val builder = MercuryDialog.Builder(context, MercuryDialogType.ERROR_FULFILL_REQUEST)
            .setOnDismissListener {
                setStatusBarColorById(
                    R.color.login_highlight,
                    R.color.login_highlight_darker,
                )
            }
        builder.show(childFragmentManager)
    }

    override fun showNoNetworkErrorMsg() {
        hideProgress()
        val builder = MercuryDialog.Builder(
            context,
            MercuryDialogType.ERROR_NETWORK_CONNECTION,
        ).setOnDismissListener {
            setStatusBarColorById(
                R.color.login_highlight,
                R.color.login_highlight_darker,
            )
        }
        builder.show(childFragmentManager)
    }

    override fun showInvalidCredentials() {
        hideProgress()
        // Bad credentials get vibration feedback and an inline banner instead of a dialog.
        vibrator.compatVibrate(100)
        binding.loginError.visibility = View.VISIBLE
    }

    /**
     * Progress is not hidden here because the screen navigates away, carrying the email.
     */
    override fun showAccountLocked() {
        navigateTo(
            R.id.loginOpenLocked,
            bundleOf(
                "email.string" to
                    binding.loginUsername.getTextAsString(),
            ),
        )
    }

    override fun showVerificationError() {
        hideProgress()
        val builder = MercuryDialog.Builder(context, MercuryDialogType.VERIFICATION_ERROR)
            .setTitle(R.string.dialog_verfication_required_title_login)
            .setMessage(R.string.dialog_verification_required_body_login)
            .setPrimaryButton(R.string.dialog_verification_required_button_login)
            .setOnPrimaryButtonListener {
                // The primary button logs the event and opens a URL through UrlHelper.
                logAnalyticsEvent(AnalyticsEvents.CAPTCHA_ERROR_WEB_LOGIN)
                UrlHelper.openUrl(context, "evri_home_url")
            }
        builder.show(childFragmentManager)
    }

    companion object
}

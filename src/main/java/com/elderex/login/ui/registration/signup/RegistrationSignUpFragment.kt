/*
 * Drives the sign-up screen: it reads the email and password from the form, joins them with the
 * name and marketing choice passed in as arguments, and hands validation and submission to
 * RegistrationSignUpPresenter. A submit click calls validateFields, and the presenter answers
 * through onEmailValidated and onFieldsValidated. A valid form triggers onSubmit, and its outcome
 * comes back as completion, a generic failure, a verification error or an existing-user failure.
 * The presenter is created in onViewCreated before any listener is attached, and email and
 * password are read live from the fields at each use.
 */
package com.elderex.login.ui.registration.signup

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.setVisible
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.NewUser
import com.elderex.login.R
import com.elderex.login.databinding.FragmentRegistrationSignUpBinding
import com.elderex.login.ui.verify.VerifyFragment
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import java.util.Locale

class RegistrationSignUpFragment :
    BaseBindingFragment<RegistrationSignUpPresenter, FragmentRegistrationSignUpBinding>(),
    RegistrationSignUpMvp.View,
    BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegistrationSignUpBinding =
        FragmentRegistrationSignUpBinding::inflate

    /**
     * A missing arguments bundle or key gives an empty string, so NewUser still gets a non-null
     * name.
     */
    private val firstName by lazy { arguments?.getString("KEY_FIRST_NAME").orEmpty() }
    private val lastName by lazy { arguments?.getString("KEY_LAST_NAME").orEmpty() }
    private val marketingOptIn by lazy { arguments?.getBoolean("KEY_MARKETING_OPTIN") ?: false }
    private val email: String
        get() = binding.regEmail.getTextAsString().lowercase(Locale.ROOT)
    private val password: String
        get() = binding.regPassword.getTextAsString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setupButtons and setupEditText, because their listeners and the text
        // stream call the presenter.
        presenter = RegistrationSignUpPresenter(this)
        presenter.onViewCreated()
        setupButtons()
        setupEditText()
    }

    private fun setupButtons() {
        binding.regSubmit.setOnClickListener {
            hideKeyboard()
            // The result does not return here: the presenter reports back through onEmailValidated
            // and onFieldsValidated.
            presenter.validateFields(email, password)
        }
        binding.alreadyHaveAccountLabel.setOnClickListener {
            presenter.onLogin()
            navigateTo(R.id.registerOpenLogin)
        }
    }

    @SuppressLint("CheckResult")
    private fun setupEditText() {
        binding.regEmail.movementMethod = null
        binding.regPassword.movementMethod = null
        // The rules panel and the shade show only while the password field has focus.
        binding.regPassword.setOnFocusChangeListener { _, hasFocus ->
            binding.regPasswordRulesView.setVisible(hasFocus)
            binding.shade.setVisible(hasFocus)
        }
        // Submit is enabled only while the password rules are met and the email is valid
        Flowable.combineLatest(
            binding.regEmail.textChanges().toFlowable(LATEST),
            binding.regPassword.textChanges().toFlowable(LATEST),
            BiFunction { email: CharSequence, pw: CharSequence ->
                return@BiFunction Pair(
                    email.toString(),
                    pw.toString()
                )
            }
        ).subscribe {
            // These locals shadow the email and password properties and hold the raw text, so the
            // email here is not lowercased.
            val (email, password) = it
            // The rules view reports through a callback whether the password meets its rules, and
            // submit is enabled only if the email check also passes.
            binding.regPasswordRulesView.onInputUpdated(password) { pwRulesMet ->
                binding.regSubmit.isEnabled = pwRulesMet && presenter.isValidEmail(email)
            }
        }
    }

    override fun onEmailValidated(isValid: Boolean) {
        when (isValid) {
            true -> binding.emailAddressErrorTextView.visibility = View.GONE
            false -> binding.emailAddressErrorTextView.visibility = View.VISIBLE
        }
    }

    /**
     * A false result does nothing here, and the loader is never started for it.
     */
    override fun onFieldsValidated(isValid: Boolean) {
        if (isValid) {
            binding.regProgress.setLoading(true)
            // The loader stays on until one of the completion or failure callbacks turns it off.
            presenter.onSubmit(NewUser(firstName, lastName, marketingOptIn, email, password))
        }
    }
    override fun onRegistrationComplete() {
        binding.regProgress.setLoading(false)
        // The verify screen gets the credentials and profile values under string keys, with the
        // mode sent as the REG enum name.
        navigateTo(
            R.id.registerOpenVerify,
            bundleOf(
                "mode.enum" to VerifyFragment.Companion.Mode.REG.name,
                "email.string" to email,
                "password.string" to password,
                "first.name.string" to firstName,
                "last.name.string" to lastName,
                "marketing.opt.in.bool" to marketingOptIn
            )
        )
    }
    override fun onRegistrationFailure(messageID: Int) {
        binding.regProgress.setLoading(false)
        // messageID is a string resource id chosen by the presenter.
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .setMessage(messageID)
            .show(childFragmentManager)
    }

    override fun showVerificationError() {
        binding.regProgress.setLoading(false)
        MercuryDialog.Builder(context, MercuryDialogType.VERIFICATION_ERROR)
            .setTitle(R.string.dialog_verfication_required_title_register)
            .setMessage(R.string.dialog_verfication_required_body_register)
            .setPrimaryButton(R.string.dialog_verification_required_button_register)
            .setOnPrimaryButtonListener {
                // The event is logged before the URL is opened, and both run only when the primary
                // button is pressed.
                logAnalyticsEvent(AnalyticsEvents.CAPTCHA_ERROR_WEB_SIGNUP)
                UrlHelper.openUrl(context, "evri_home_url")
            }
            .show(childFragmentManager)
    }
    override fun onRegistrationFailureUserAlreadyExists() {
        binding.regProgress.setLoading(false)
        // The dialog cannot be dismissed, so the user must either clear the email and retry or go
        // to login.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setMessage(R.string.registration_error_user_already_exists_body)
            .setPrimaryButton(R.string.registration_error_user_already_exists_button_primary) {
                binding.regEmail.text?.clear()
            }
            .setSecondaryButton(R.string.registration_error_user_already_exists_button_secondary) {
                navigateTo(R.id.registerOpenLogin)
            }
            .show(childFragmentManager)
    }

    companion object {
    }
}

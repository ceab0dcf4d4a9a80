/*
 * Shows the email verification screen. It reads the mode, credentials and name fields from its
 * arguments, fills the title and body from the mode, and forwards clicks to a VerifyPresenter. The
 * presenter answers through the VerifyMvp.View callbacks, which toggle the progress view, show
 * error dialogs or publish a fragment result once the email is verified. Change email also
 * navigates to login or registration, depending on the mode.
 */
package com.elderex.login.ui.verify

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.login.R
import com.elderex.login.databinding.FragmentVerifyBinding

class VerifyFragment : BaseBindingFragment<VerifyPresenter, FragmentVerifyBinding>(), VerifyMvp.View, BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVerifyBinding
        get() = FragmentVerifyBinding::inflate

    companion object {
        /**
         * Pairs a title and a body string resource for each flow; NONE is the fallback when the
         * arguments carry no mode name.
         */
        enum class Mode(@StringRes val title: Int, @StringRes val body: Int) {
            NONE(0, 0),
            LOGIN(R.string.verify_login_title, R.string.verify_login_body),
            REG(R.string.verify_reg_title, R.string.verify_reg_body)
        }
    }

    private lateinit var mode: Mode
    private var email = ""
    private var password = ""
    private var firstName = ""
    private var lastName = ""
    private var marketingOptIn = false

    /**
     * Setup the UI and create the instance of the presenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created before the listeners below, whose lambdas call it.
        presenter = VerifyPresenter(this)
        presenter.onViewCreated()
        // Without arguments, no listeners are attached and mode stays unset.
        arguments?.let {
            mode = if (it.getString("mode.enum") != null) {
                // valueOf matches the exact constant name, e.g. "REG" gives Mode.REG; any other
                // string throws IllegalArgumentException.
                Mode.valueOf(it.getString("mode.enum")!!)
            } else {
                Mode.NONE
            }
            email = it.getString("email.string").orEmpty()
            password = it.getString("password.string").orEmpty()
            firstName = it.getString("first.name.string").orEmpty()
            lastName = it.getString("last.name.string").orEmpty()
            marketingOptIn = it.getBoolean("marketing.opt.in.bool", false)
            binding.changeEmailTextView.run {
                // This assignment replaces all other paint flags with the underline flag.
                paintFlags = Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener { presenter.changeEmail(); handleNavigation() }
            }
            binding.verifyCheck.setOnClickListener {
                presenter.check(email, password)
            }
            binding.verifyTitle.setText(mode.title)
            // The email is passed as the format argument of the body string.
            binding.verifyBody.text = getString(mode.body, email)
            binding.verifyResend.setOnClickListener {
                presenter.resendEmail(email, password)
            }
        }
    }

    override fun onVerified() {
        // Listeners registered on the activity's fragment manager under requestKey receive openApp
        // as the string "true", not as a Boolean.
        requireActivity().supportFragmentManager.setFragmentResult("requestKey", bundleOf("openApp" to "true"))
    }

    override fun showLoading() {
        binding.verifyProgress.setLoading(true)
    }

    override fun hideLoading() {
        binding.verifyProgress.setLoading(false)
    }

    override fun showError() {
        // The presenter calls this for both resend and check failures, so the message shown is
        // always the resend error text.
        binding.verifyProgress.setLoading(false)
        MercuryDialog
            .Builder(context = context, type = MercuryDialogType.ERROR)
            .setMessage(R.string.verification_email_resend_error)
            .show(childFragmentManager)
    }

    override fun showCheckFailed() {
        binding.verifyProgress.setLoading(false)
        MercuryDialog
            .Builder(context = context, type = MercuryDialogType.ERROR)
            .setMessage(R.string.verification_email_check_failed)
            .show(childFragmentManager)
    }

    private fun handleNavigation() {
        when (mode) {
            // LOGIN passes no arguments, REG hands the name fields and the opt-in flag back to
            // registration, and NONE does nothing.
            Mode.LOGIN -> navigateTo(R.id.verifyOpenLogin)

            Mode.REG -> navigateTo(
                R.id.verifyOpenRegister,
                bundleOf(
                    "KEY_MARKETING_OPTIN" to marketingOptIn,
                    "KEY_FIRST_NAME" to firstName,
                    "KEY_LAST_NAME" to lastName
                )
            )

            else -> {}
        }
    }
}

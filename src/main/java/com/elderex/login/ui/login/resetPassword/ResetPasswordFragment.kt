/*
 * Shows the reset-password form and passes its events to the presenter, which calls back into the
 * view methods here. Each text change re-validates the email field and enables or disables submit.
 * The field is prefilled from the "email.string" argument. Submit hides the keyboard and sends the
 * current text. showProgress starts the progress indicator, and showSuccess or showError stops it,
 * each opening a dialog.
 */
package com.elderex.login.ui.login.resetPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.login.R
import com.elderex.login.databinding.FragmentPasswordBinding
import com.jakewharton.rxbinding2.widget.textChanges

class ResetPasswordFragment : BaseBindingFragment<ResetPasswordPresenter, FragmentPasswordBinding>(),
    ResetPasswordMvp.View, BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPasswordBinding = FragmentPasswordBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called; that method clears the menu, so this screen
        // shows no menu items.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = ResetPasswordPresenter(this)

        // textChanges emits the current text when subscribed, so validation runs at once. It is
        // subscribed before the prefill below, so setting that text also validates it and the
        // button state matches the prefilled email.
        binding.forgotEmailAddress
            .textChanges()
            .subscribe {
                presenter.validateEmail(binding.forgotEmailAddress.getTextAsString())
            }

        binding.forgotEmailAddress.setText(arguments?.getString("email.string"))
        binding.forgotPasswordSubmit.setOnClickListener { _ ->
            hideKeyboard()
            presenter.onSubmit(binding.forgotEmailAddress.getTextAsString())
        }
        presenter.onViewCreated()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun showProgress() {
        binding.forgotPasswordProgress.setLoading(true)
    }

    override fun enableResetButton(enable: Boolean) {
        binding.forgotPasswordSubmit.isEnabled = enable
        // The text color changes together with isEnabled, so a disabled button also looks
        // disabled.
        if (enable) {
            binding.forgotPasswordSubmit.setTextColor(context().getColor(R.color.text_white))
        } else {
            binding.forgotPasswordSubmit.setTextColor(context().getColor(R.color.text_disabled))
        }
    }

    override fun showSuccess() {
        binding.forgotPasswordProgress.setLoading(false)
        MercuryDialog.Builder(context, MercuryDialogType.SUCCESS)
            .setTitle(R.string.reset_password_success_title)
            .setMessage(
                getString(
                    R.string.reset_password_success_body,
                    binding.forgotEmailAddress.getTextAsString()
                )
            )
            .setPrimaryButton(com.elderex.design.R.string.dialog_ok)
            .setOnDismissListener {
                // Dismissing the success dialog in any way leaves this screen.
                navigateUp()
            }
            .show(childFragmentManager)
    }

    override fun showError() {
        // Only the progress is stopped, and the error dialog has no dismiss action, so the user
        // stays on the form and can submit again.
        binding.forgotPasswordProgress.setLoading(false)
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setTitle(R.string.reset_password_error_title)
            .setMessage(R.string.reset_password_error_body)
            .show(childFragmentManager)
    }

    companion object
}

/*
 * Runs the registration screen that collects a first name, a last name and a marketing opt-in
 * checkbox, and leaves decisions and analytics to its presenter. Typing in either name field sends
 * both current texts to the presenter, which calls back onFieldsValidated to enable or disable
 * Continue. Pressing Continue sends the names and checkbox state to the presenter, which calls
 * back continueSignUp to navigate on with them in a bundle. The login link logs an event and
 * navigates straight away, with no callback from the presenter.
 */
package com.elderex.login.ui.registration.firstnamelastname

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.core.os.bundleOf

import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.hercules.data.model.NewUser
import com.elderex.login.R
import com.elderex.login.databinding.FragmentRegistrationFirstNameLastNameBinding

class RegistrationFirstNameLastNameFragment :
    BaseBindingFragment<RegistrationFirstNameLastNamePresenter, FragmentRegistrationFirstNameLastNameBinding>(),
    RegistrationFirstNameLastNameMvp.View, BackPressAware {

    companion object {}

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegistrationFirstNameLastNameBinding =
        FragmentRegistrationFirstNameLastNameBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is built here, before setupButtons and setupEditText, because every
        // listener they attach calls it.
        presenter = RegistrationFirstNameLastNamePresenter(this)
        presenter.onViewCreated()
        setupButtons()
        setupEditText()
    }

    private fun setupButtons() {
        binding.regContinue.setOnClickListener {
            // The keyboard is hidden before the presenter is called, because the presenter may
            // trigger navigation away from this screen.
            hideKeyboard()
            presenter.continuePressed(
                binding.regFirstName.getTextAsString(),
                binding.regLastName.getTextAsString(),
                binding.checkbox.isChecked
            )
        }

        binding.loginLayout.setOnClickListener {
            presenter.handleLoginTapped()
            navigateTo(R.id.signUpOpenLogin)
        }

        binding.checkbox.setOnClickListener {
            // The listener receives a plain View, so it is cast to read the checked state, which
            // the click has already toggled.
            presenter.handleCheckBox((it as CheckBox).isChecked)
        }
    }

    private fun setupEditText() {
        binding.regFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            // Both fields are read again instead of using s, because validity depends on the two
            // names together.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.validateText(
                    binding.regFirstName.getTextAsString(),
                    binding.regLastName.getTextAsString()
                )
            }

            override fun afterTextChanged(s: Editable?) {
                //Do nothing
            }

        })

        binding.regLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.validateText(
                    binding.regFirstName.getTextAsString(),
                    binding.regLastName.getTextAsString()
                )
            }

            override fun afterTextChanged(s: Editable?) {
                //Do nothing
            }

        })
    }

    /**
     * The text colour is switched along with isEnabled. For example, "Ann" and "  " give false, so
     * the button is disabled and grey.
     */
    override fun onFieldsValidated(isValid: Boolean) {
        if (isValid) {
            binding.regContinue.isEnabled = true
            binding.regContinue.setTextColor(context().getColor(R.color.text_white))
        } else {
            binding.regContinue.isEnabled = false
            binding.regContinue.setTextColor(context().getColor(R.color.text_disabled))
        }
    }

    /**
     * The bundle keys are plain string literals, so the destination must read these exact keys.
     */
    override fun continueSignUp(newUser: NewUser) {
        navigateTo(
            R.id.signUpOpenRegister,
            bundleOf(
                "KEY_FIRST_NAME" to newUser.firstName,
                "KEY_LAST_NAME" to newUser.lastName,
                "KEY_MARKETING_OPTIN" to newUser.marketingOptIn
            )
        )
    }
}

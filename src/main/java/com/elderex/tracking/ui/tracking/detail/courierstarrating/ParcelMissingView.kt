/*
 * Shows a missing-parcel form where the user picks email or phone with two radio buttons, types
 * that contact and some free text, then submits. Each radio click swaps which contact field is
 * visible, restyles both buttons, and installs a text listener that validates the field and
 * re-evaluates the submit button. setData fills the description and prefills both fields. The host
 * supplies submit and close callbacks, and the submit callback receives a UserInfo built from the
 * current field texts.
 */
package com.elderex.tracking.ui.tracking.detail.courierstarrating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.isValidEmail
import com.elderex.baseapp.utils.androidExt.isValidUKMobileNumber
import com.elderex.baseapp.utils.androidExt.isValidUKTelephoneNumber
import com.elderex.design.R
import com.elderex.tracking.R as TrackingR
import com.elderex.tracking.databinding.ViewMissingParcelBinding

internal class ParcelMissingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this ConstraintLayout.
     */
    private val binding: ViewMissingParcelBinding = ViewMissingParcelBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Registers click listeners only; neither contact field has a text listener until a radio
        // button is clicked.
        listenContactsViews()
    }

    fun setData(
        depotName: String,
        email: String?,
        mobile: String?,
    ) {
        // depotName fills the placeholder of the description string.
        binding
            .description.text = context.getString(TrackingR.string.courier_rate_missing_parcel_description, depotName)

        // A null email or mobile leaves the field empty.
        binding.editEmail.text = email.orEmpty()
        binding.editPhone.text = mobile.orEmpty()
    }

    internal fun updateEnableSubmitBtn(input: String) {
        // One input is tested against both the phone rules and the email rule, so any valid email
        // or UK mobile or landline number enables submit, whichever field it came from.
        binding.submitMissingParcel.isEnabled = isValidPhone(input) || input.isValidEmail()
    }

    private fun isValidPhone(input: String) =
        (input.isValidUKMobileNumber() || input.isValidUKTelephoneNumber())

    internal fun validateEmailField(input: String) {
        // An empty field clears the error flag, and the success flag is left as it was.
        if (input.isEmpty()) {
            binding.editEmail.setError(false)
        } else {
            binding.editEmail.setError(!input.isValidEmail())
            binding.editEmail.setSuccess(input.isValidEmail())
        }
        binding.editEmail.requestFocus()
    }

    internal fun validatePhoneField(input: String) {
        if (input.isEmpty()) {
            binding.editPhone.setError(false)
        } else {
            binding.editPhone.setError(!isValidPhone(input))
            binding.editPhone.setSuccess(isValidPhone(input))
        }
        binding.editPhone.requestFocus()
    }

    private fun listenContactsViews() {
        listenRadioButtons(binding.mailRadioButton, binding.numberRadioButton) { isChecked ->
            if (isChecked) {
                // Runs only when the click leaves the email button checked: the keyboard and the
                // phone field are hidden, then the email field is shown.
                hideKeyboard(this)
                binding.editPhone.visibility = View.GONE
                binding.editEmail.apply {
                    visibility = View.VISIBLE
                    // Re-checks submit against the text already in the email field, because
                    // switching from phone can change validity before any typing.
                    updateEnableSubmitBtn(text)
                    // Assigning replaces any earlier listener, so repeated clicks do not stack
                    // handlers.
                    onTextChangeListener = { input ->
                        updateEnableSubmitBtn(input)
                        validateEmailField(input)
                    }
                }
            }
        }

        listenRadioButtons(binding.numberRadioButton, binding.mailRadioButton) { isChecked ->
            if (isChecked) {
                hideKeyboard(this)
                binding.editEmail.visibility = View.GONE
                binding.editPhone.apply {
                    visibility = View.VISIBLE
                    updateEnableSubmitBtn(text)
                    onTextChangeListener = { input ->
                        updateEnableSubmitBtn(input)
                        validatePhoneField(input)
                    }
                }
            }
        }
    }

    fun setSubmitClickListener(submitButtonListener: ((UserInfo) -> Unit)?) {
        binding.submitMissingParcel.setOnClickListener {
            // Reads all three fields at click time, including the hidden contact field, so both
            // email and phone may carry text.
            val infoUser = UserInfo(
                tellUsMoreTxt = binding.tellUsMoreArea.getText(),
                email = binding.editEmail.text,
                phone = binding.editPhone.text,
            )
            submitButtonListener?.invoke(infoUser)
        }
    }

    /**
     * Listener for the 'Close' button.
     */
    fun setCloseClickListener(closeButtonListener: () -> Unit) {
        binding.btnParcelMissingViewClose.setOnClickListener {
            closeButtonListener.invoke()
        }
    }

    data class UserInfo(
        val tellUsMoreTxt: String?,
        val email: String?,
        val phone: String?
    )

    private fun setTypeFaceToRadioBtn(radioButton: RadioButton, typeFace: Int) {
        radioButton.typeface = ResourcesCompat.getFont(radioButton.context, typeFace)
    }

    private fun listenRadioButtons(
        radioButton: RadioButton,
        neighbourRadBtn: RadioButton,
        listenChecked: (Boolean) -> Unit
    ): Boolean {
        // Checked gives the clicked button the bold font and its neighbour the regular one,
        // unchecked swaps them, and then listenChecked receives the checked state.
        radioButton.setOnClickListener {
            if (radioButton.isChecked) {
                setTypeFaceToRadioBtn(radioButton, R.font.poppins_bold)
                setTypeFaceToRadioBtn(neighbourRadBtn, R.font.poppins_regular)
            } else {
                setTypeFaceToRadioBtn(radioButton, R.font.poppins_regular)
                setTypeFaceToRadioBtn(neighbourRadBtn, R.font.poppins_bold)
            }

            listenChecked.invoke(radioButton.isChecked)
        }

        // Returns the checked state at registration time, not on later clicks.
        return radioButton.isChecked
    }
}

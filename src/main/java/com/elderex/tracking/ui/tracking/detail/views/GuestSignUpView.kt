/*
 * Inflates the guest sign-up layout into this ConstraintLayout and forwards taps on its register,
 * login and forgotten-details controls to three optional callbacks that the host assigns.
 */
package com.elderex.tracking.ui.tracking.detail.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.elderex.tracking.databinding.ViewGuestSignupBinding

class GuestSignUpView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views straight into this layout.
     */
    private val binding: ViewGuestSignupBinding =
        ViewGuestSignupBinding.inflate(LayoutInflater.from(context), this)

    var signUpClicked: (() -> Unit)? = null
    var logInClicked: (() -> Unit)? = null
    var forgottenDetailsClicked: (() -> Unit)? = null

    /**
     * Each listener reads its callback at tap time, so callbacks set after construction still
     * work, and a null callback makes the tap do nothing.
     */
    init {
        binding.guestReg.setOnClickListener { signUpClicked?.invoke() }
        binding.guestLogin.setOnClickListener { logInClicked?.invoke() }
        binding.guestForgottenLogin.setOnClickListener { forgottenDetailsClicked?.invoke() }
    }
}

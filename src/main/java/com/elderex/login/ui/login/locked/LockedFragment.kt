/*
 * Shows the locked-account screen. The email from the "email.string" argument is put into the body
 * text. Tapping submit logs a reset-password event through the presenter, then navigates to the
 * forgotten-password destination and passes the same email under the same key. The presenter is
 * created in onViewCreated, so it exists only once the view does.
 */
package com.elderex.login.ui.login.locked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.login.R
import com.elderex.login.databinding.FragmentLockedBinding

class LockedFragment : BaseBindingFragment<LockedPresenter, FragmentLockedBinding>(),
    LockedMvp.View, BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLockedBinding = FragmentLockedBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = LockedPresenter(this)
        presenter.onViewCreated()

        val emailAddress = arguments?.getString("email.string")
        binding.lockedBody.text = getString(R.string.locked_body, emailAddress)
        binding.lockedSubmit.setOnClickListener {
            presenter.resetPassword()
            // The key must match the one the reset screen reads to prefill its email field.
            navigateTo(R.id.lockedOpenForgotten, bundleOf("email.string" to emailAddress))
        }
    }

    companion object
}

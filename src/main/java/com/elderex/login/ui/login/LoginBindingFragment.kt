/*
 * Lets login fragments take over the back button while started, delegating each press to the
 * replaceable handleBackPressed lambda.
 */
package com.elderex.login.ui.login

import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.arch.BaseMvp

abstract class LoginBindingFragment<T : BaseMvp.Presenter, VB : ViewBinding> : BaseBindingFragment<T, VB>() {

    private var handleExit: () -> Unit = {}
    var handleBackPressed: () -> Unit = {}

    private val callback = object : OnBackPressedCallback(true) {
        // handleBackPressed is read at each press, so a handler assigned later still applies; the
        // default empty lambda swallows the press.
        override fun handleOnBackPressed() = handleBackPressed.invoke()
    }

    override fun onStart() {
        super.onStart()
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    override fun onStop() {
        super.onStop()
        callback.remove()
    }
}

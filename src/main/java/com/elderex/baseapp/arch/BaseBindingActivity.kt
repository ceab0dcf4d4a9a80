/*
 * Inflates the subclass's view binding right after the base onCreate and sets its root as the
 * content view; reading binding before that throws.
 */
package com.elderex.baseapp.arch

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<T : BaseMvp.Presenter, VB : ViewBinding> : BaseActivity<T>() {

    private var _binding: VB? = null

    protected val binding: VB
        get() = _binding!!

    abstract val bindingInflater: (LayoutInflater) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(requireNotNull(_binding).root)
    }
}

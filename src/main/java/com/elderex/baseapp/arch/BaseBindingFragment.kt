/*
 * Fragment base that inflates a view binding in onCreateView and keeps it until detach, plus a
 * helper that dismisses dialogs across nested fragment managers.
 */
package com.elderex.baseapp.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.elderex.design.view.dialog.MercuryRateBottomDialog

abstract class BaseBindingFragment<T : BaseMvp.Presenter, VB : ViewBinding> : BaseFragment<T>() {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding!!

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, attachToParent: Boolean) -> VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        _binding = bindingInflater.invoke(inflater, container, false)
        return requireNotNull(_binding).root
    }

    override fun onDetach() {
        // Cleared on detach, so reading binding after this point throws.
        _binding = null
        super.onDetach()
    }

    /**
     * Visits each added fragment and recurses into its child manager, so dialogs are dismissed at
     * every depth; a null manager does nothing.
     */
    fun dismissAllDialogs(manager: FragmentManager?) {
        manager?.fragments?.forEach {
            if (it.isAdded) {
                if (it is DialogFragment) it.dismissAllowingStateLoss()
                if (it is MercuryRateBottomDialog) it.dismissAllowingStateLoss()
                dismissAllDialogs(it.childFragmentManager)
            }
        }
    }
}

/*
 * Shows one static welcome onboarding page. newInstance puts the layout id in the arguments under
 * the key that onCreateView reads back. onCreate attaches a presenter that adds no behaviour of
 * its own. The fragment must be made through newInstance, because requireArguments throws when no
 * arguments were set.
 */
package com.elderex.onboarding.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.elderex.baseapp.arch.BaseFragment

class WelcomeOnboardingFragment : BaseFragment<WelcomeOnboardingPresenter>(), WelcomeOnboardingMvp.View {

    companion object {
        fun newInstance(@LayoutRes layoutId: Int): WelcomeOnboardingFragment {
            val fragment = WelcomeOnboardingFragment()
            val bundle = Bundle()
            bundle.putInt("BUNDLE_KEY_LAYOUT", layoutId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = WelcomeOnboardingPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(requireArguments().getInt("BUNDLE_KEY_LAYOUT"), container, false)
    }

}

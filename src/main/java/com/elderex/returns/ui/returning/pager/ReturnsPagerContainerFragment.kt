/*
 * Runs the first step of a return for one retailer. It hides the shared toolbar, shows its own,
 * and passes the retailer to its presenter once the view exists. The presenter fetches a quote and
 * then calls one of the two navigation methods or showError. The retailer moves on to the next
 * screen under the same argument key it arrived with.
 */
package com.elderex.returns.ui.returning.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.baseapp.R.string
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.design.R.color
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.returns.R.drawable
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentReturnsPagerContainerBinding
import com.elderex.returns.model.Retailer

class ReturnsPagerContainerFragment : BaseFragment<ReturnsPagerContainerPresenter>(), ReturnsPagerContainerMvp.View, BackPressAware {

    private lateinit var binding: FragmentReturnsPagerContainerBinding
    /**
     * Read lazily from the arguments on first use, which happens in onViewCreated. The argument
     * must be present, as newInstance sets it, because a missing value cannot be cast to the
     * non-null type.
     */
    private val retailer: Retailer by lazy { arguments?.getSerializable("retailer_argument_key") as Retailer }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created here, before onViewCreated calls it, so it exists when the
        // quote request starts.
        presenter = ReturnsPagerContainerPresenter(this)
        showToolBar(false)
        getMercuryToolbar()?.hide()
        setStatusBarColorById(color.brand_01, color.brand_01)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReturnsPagerContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(string.returns_toolbar, drawable.ic_arrow_white)
        presenter.onCreated(retailer)
    }

    /**
     * Dismissing the error dialog sends the user back to the new-return screen instead of leaving
     * them here.
     */
    override fun showError() {
        MercuryDialog.Builder(
            context,
            MercuryDialogType.ERROR_FULFILL_REQUEST
        ).setOnDismissListener(
            ::backToStart
        ).show(childFragmentManager)
    }

    override fun showOrderNumberFragment() {
        // The same retailer is forwarded under the key this fragment read it from.
        navigateTo(R.id.actionPagerContainerFragmentToOrderNumberFragment, bundleOf("retailer_argument_key" to retailer))
    }

    override fun showWITBOrderNumberFragment() {
        navigateTo(R.id.actionPagerContainerFragmentToWITBOrderDetailFragment, bundleOf("retailer_argument_key" to retailer))
    }

    private fun backToStart() {
        navigateTo(R.id.actionPagerContainerFragmentToNewReturnFragment)
    }

    companion object {
        fun newInstance(retailer: Retailer) = ReturnsPagerContainerFragment().apply { arguments = bundleOf("retailer_argument_key" to retailer) }
    }

}

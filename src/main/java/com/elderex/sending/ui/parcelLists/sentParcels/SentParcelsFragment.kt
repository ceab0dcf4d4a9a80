/*
 * A fragment that lists sent orders and routes row taps to the presenter, which can then ask it to
 * open the order summary. The presenter is created in onCreate and is started and stopped
 * alongside the fragment. It pushes results back through showOrders and showError. showOrders
 * switches between the list and the empty-state views and then hands the orders to the diffing
 * adapter. The adapter is attached when the view is created and released when the view is
 * destroyed.
 */
package com.elderex.sending.ui.parcelLists.sentParcels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.baseapp.utils.extensions.releaseAdapter
import com.elderex.design.R
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.sending.data.models.Order
import com.elderex.sending.databinding.FragmentSentParcelsBinding
import com.elderex.sending.ui.orderConfirmation.OrderConfirmationActivity
import timber.log.Timber

class SentParcelsFragment : BaseBindingFragment<SentParcelsPresenter, FragmentSentParcelsBinding>(),
        SentParcelsMvp.View, BackPressAware {

    companion object {
        fun newInstance() = SentParcelsFragment()
    }

    /**
     * The adapter is created lazily once for the fragment's lifetime, so it and its last orders
     * outlive view recreation. Each new view re-attaches the same instance.
     */
    private val adapter: SentParcelAdapter by lazy {
        SentParcelAdapter(onOrderSelected = { order -> onOrderClick(order) })
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSentParcelsBinding =
            FragmentSentParcelsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter exists before any view callbacks, so onStart and onOrderClick can rely on
        // it.
        presenter = SentParcelsPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sentParcelList.adapter = adapter
        binding.sentParcelList.itemAnimator = DefaultItemAnimator()
        binding.sentParcelList.layoutManager = LinearLayoutManager(context)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // This runs after super.onDestroyView and still reaches binding to detach the list's
        // adapter.
        binding.sentParcelList.releaseAdapter()
    }

    private fun onOrderClick(order: Order) {
        presenter.onOrderClick(order)
    }

    override fun onStart() {
        super.onStart()
        Timber.d("#### onStart")

        setStatusBarColorById(
                R.color.brand_01,
                R.color.brand_01
        )

        // The presenter's onStart comes after the status bar is set. It is matched by
        // presenter.onStop in onStop.
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar scrolls only when the adapter already holds orders. On the first resume the
        // list is still empty, so it is not scrollable.
        getMercuryToolbar()?.setScrollable(adapter.orders.isNotEmpty())
    }

    override fun onStop() {
        super.onStop()
        Timber.d("#### onStop")
        presenter.onStop()
    }

    override fun showError() {
        MercuryDialog.Builder(
                context = context,
                type = MercuryDialogType.ERROR
        ).show(childFragmentManager)
    }

    override fun openOrderSummaryScreen(order: Order) {
        OrderConfirmationActivity.start(this, order)
    }

    override fun showOrders(orders: List<Order>) {
        // The progress indicator is hidden on every result, empty or not.
        binding.sentParcelProgress.isGone = true

        if (orders.isEmpty()) {
            binding.sentParcelReadyTitle.isGone = true
            binding.sentParcelList.isGone = true
            binding.sentParcelEmptyTitle.isVisible = true
            binding.sentParcelEmptySubtitle.isVisible = true
        } else {
            binding.sentParcelReadyTitle.isVisible = true
            binding.sentParcelList.isVisible = true
            binding.sentParcelEmptyTitle.isGone = true
            binding.sentParcelEmptySubtitle.isGone = true
        }

        // The adapter gets the list after the visibility switch, and even when it is empty, so
        // stale rows are diffed away.
        adapter.orders = orders
    }
}

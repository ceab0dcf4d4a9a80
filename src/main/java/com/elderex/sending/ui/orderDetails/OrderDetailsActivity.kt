/*
 * Shows one order's details on its own screen. `start` puts only the order id into the Intent, and
 * `onCreate` hands that id to the presenter. The presenter answers with `showOrderDetails`,
 * `hideLoading` or an error method. `showOrderDetails` fills the text fields and shows the
 * optional rows only when they have data. It then rebuilds the price breakdown and finally makes
 * the content group visible. Each error dialog closes the screen when it is dismissed.
 */
package com.elderex.sending.ui.orderDetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View.VISIBLE
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.baseapp.arch.Launcher
import com.elderex.baseapp.databinding.ItemAddonBinding
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.design.R as DesignR
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.sending.R
import com.elderex.sending.data.models.Order
import com.elderex.sending.databinding.ActivityOrderDetailsBinding
import kotlin.collections.listOfNotNull
import kotlin.text.toDoubleOrNull

class OrderDetailsActivity : BaseBindingActivity<OrderDetailsPresenter, ActivityOrderDetailsBinding>(), OrderDetailsMvp.View {

    override val bindingInflater: (LayoutInflater) -> ActivityOrderDetailsBinding = ActivityOrderDetailsBinding::inflate

    companion object {
        fun start(launcher: Launcher, order: Order) {
            val intent = Intent(launcher.context(), OrderDetailsActivity::class.java).apply {
                // The key must match the one read in `onCreate`, because the order itself is not
                // passed.
                putExtra("order_id.str", order.id)
            }
            launcher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must be assigned before `presenter.onCreate` is called. If the extra is
        // missing, no order is requested at all.
        presenter = OrderDetailsPresenter(this)

        intent.getStringExtra("order_id.str")?.let {
            presenter.onCreate(it)
        }

        setSupportActionBar(binding.toolbarOrderDetail)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DesignR.drawable.mercury_ic_chevron_left_neutral_01)
        }
    }

    override fun showOrderDetails(order: Order) {
        // `NONE` leaves the method text empty rather than showing a label.
        binding.tvOrderDetailsSendMethod.text = when (order.collectionMethod) {
            Order.Method.PARCELSHOP -> getString(R.string.order_details_method_drop_off)
            Order.Method.COURIER -> getString(R.string.order_details_method_courier)
            Order.Method.NONE -> ""
        }

        binding.tvOrderDetailsRecipientDetails.text = order.toAddressee.multiLine()
        binding.tvOrderDetailsReturnAddress.text = order.fromAddressee.multiLine()

        // The email and phone rows are only ever set to `VISIBLE` here, and only when their value
        // is non-empty.
        if (!order.toAddressee.email.isNullOrEmpty()) {
            binding.tvOrderDetailsEmail.text = order.toAddressee.email
            binding.tvOrderDetailsEmail.visibility = VISIBLE
        }

        if (!order.toAddressee.telephone.isNullOrEmpty()) {
            binding.tvOrderDetailsPhone.text = order.toAddressee.telephone
            binding.tvOrderDetailsPhone.visibility = VISIBLE
        }

        // Nulls are dropped before joining. For example, "Porch" and "Ring bell" become "Porch.
        // Ring bell". If both are null the result is empty and the section is left untouched.
        listOfNotNull(order.deliverySafePlace, order.deliveryInstructions)
            .joinToString(". ")
            .takeIf { it.isNotEmpty() }
            ?.let {
                binding.tvOrderDetailsSafePlace.text = it
                binding.tvOrderDetailsSafePlaceTitle.visibility = VISIBLE
                binding.tvOrderDetailsSafePlace.visibility = VISIBLE
            }

        // The price arrives as text and is parsed to `Double?` before formatting, so "12.50"
        // becomes 12.5.
        binding.tvOrderDetailsPrice.text = order.price.toDoubleOrNull().run(CurrencyUtil.currencyFormatter::format)

        binding.tvOrderDetailsReference.text = order.barcode

        // Existing rows are cleared first so that a repeated call does not duplicate the
        // breakdown.
        binding.vgOrderDetailsBreakdown.removeAllViews()
        order.invoiceLines.forEach {
            addItemView(it.first, it.second)
        }
        // The content group is revealed only after every field above has been set.
        binding.vgOrderDetails.visibility = VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Each invoice line gets its own inflated row, which is appended in list order.
     */
    private fun addItemView(name: String, price: Double) {
        ItemAddonBinding.inflate(LayoutInflater.from(this))
            .apply {
                tvSummaryAddon.text = name
                tvSummaryAddonPrice.text = CurrencyUtil.currencyFormatter.format(price)
            }
            .also { binding.vgOrderDetailsBreakdown.addView(it.root) }
    }

    /**
     * Dismissing the dialog closes the screen, because there is nothing to show without the order.
     */
    override fun showNoNetworkErrorMsg() {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR_NETWORK_CONNECTION)
            .setOnDismissListener { finish() }
            .show(supportFragmentManager)
    }

    override fun hideLoading() {
        binding.pvOrderDetails.setLoading(false)
    }

    override fun showFatalError() {
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .setOnDismissListener { finish() }
            .show(supportFragmentManager)
    }
}

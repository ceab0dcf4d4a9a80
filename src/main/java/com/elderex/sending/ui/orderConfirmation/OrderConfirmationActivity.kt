/*
 * Shows the confirmation screen for a sending order, loaded by order id and driven by
 * OrderConfirmationPresenter. Button taps are forwarded to the presenter, which calls back through
 * the OrderConfirmationMvp.View methods to fill in order, collection and drop-off details and to
 * open other screens. The EXTRA_NEW flag set by the two start overloads is read again in onCreate
 * and animateQrButton, so it must stay in the intent for the activity's lifetime.
 */
package com.elderex.sending.ui.orderConfirmation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.baseapp.arch.Launcher
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.templates.CollectionDatesTemplate
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.ui.ParcelShopActivity
import com.elderex.qr_label.data.models.QrLabel
import com.elderex.qr_label.ui.LabelActivity
import com.elderex.qr_label.ui.returnslabel.enums.LabelUsageMode
import com.elderex.qr_label.ui.returnslabel.enums.ParcelCollectionMethod
import com.elderex.qr_label.ui.returnslabel.enums.ParcelDropOffMode
import com.elderex.ratings.Location
import com.elderex.ratings.showRatingsDialog
import com.elderex.sending.R
import com.elderex.sending.data.models.Order
import com.elderex.sending.databinding.ActivityOrderConfirmationBinding
import com.elderex.sending.ui.orderDetails.OrderDetailsActivity
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class OrderConfirmationActivity : BaseBindingActivity<OrderConfirmationPresenter, ActivityOrderConfirmationBinding>(), OrderConfirmationMvp.View {

    /**
     * Joda emits the quoted %s literally, so printing gives text such as "<weekday> 3%s <month>";
     * showCollectionDetails then passes that to String.format to insert the day's suffix.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("EEEEE d'%s' MMMM")

    override val bindingInflater : (LayoutInflater) -> ActivityOrderConfirmationBinding get() = ActivityOrderConfirmationBinding::inflate

    companion object {
        private const val EXTRA_ORDER_ID = "order_id.str"
        private const val EXTRA_NEW = "is_new.bool"

        /**
         * Starting by id marks the order as new (EXTRA_NEW true), which selects the collection
         * title and enables the QR button shake.
         */
        fun start(launcher: Launcher, orderId: String) {
            val intent = Intent(launcher.context(), OrderConfirmationActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_NEW, true)
            launcher.launch(intent)
        }

        /**
         * Starting with an Order sends only its id and marks it as not new, so the drop-off title
         * is shown and no animation runs.
         */
        fun start(launcher: Launcher, order: Order) {
            val intent = Intent(launcher.context(), OrderConfirmationActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, order.id)
            intent.putExtra(EXTRA_NEW, false)
            launcher.launch(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is created before anything else uses it; if the id extra is missing,
        // presenter.onCreate is skipped and no order data is requested.
        presenter = OrderConfirmationPresenter(this)
        intent.getStringExtra(EXTRA_ORDER_ID)?.let {
            presenter.onCreate(it)
        }

        setSupportActionBar(binding.toolbarOrderSummary)
        // Up navigation is turned off, so the screen is left only through the close button, the
        // close menu item or back.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        binding.btnOrderSummaryClose.setOnClickListener {
            finish()
        }

        binding.btnOrderSummaryMoreDropOff.setOnClickListener {
            presenter.onOpenParcelshopsClick()
        }

        binding.btnOrderSummaryDetails.setOnClickListener {
            presenter.onOrderDetailsClick()
        }

        binding.btnOrderSummaryLocker.setOnClickListener {
            presenter.onQrLabelClick(ParcelDropOffMode.LOCKER)
        }

        binding.btnOrderSummaryParcelshop.setOnClickListener {
            presenter.onQrLabelClick(ParcelDropOffMode.SHOP)
        }

        // The collection button starts the same SHOP label flow as the parcelshop button;
        // showQrLabelButtonCollection swaps one for the other.
        binding.btnOrderSummaryCollection.setOnClickListener {
            presenter.onQrLabelClick(ParcelDropOffMode.SHOP)
        }

        // The same EXTRA_NEW flag that start set picks the title: true gives the collection title,
        // false or absent gives the drop-off title.
        if (intent.getBooleanExtra(EXTRA_NEW, false)) {
            binding.tvOrderSummaryTitle.setText(R.string.order_summary_title_collection)
        } else {
            binding.tvOrderSummaryTitle.setText(R.string.order_summary_title_drop_off)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.close, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the close item is handled; returning false for anything else leaves the event to
        // other handlers.
        if (item.itemId == R.id.send_action_close) {
            finish()
            return true
        }

        return false
    }

    override fun animateQrButton() {
        // The shake only plays for new orders, and it is posted to the button so it starts on a
        // later UI-thread pass rather than during onCreate's callbacks.
        if (intent.getBooleanExtra(EXTRA_NEW, false)) {
            val animation = com.elderex.baseapp.R.anim.shake_animation
            binding.btnOrderSummaryParcelshop.post {
                binding.btnOrderSummaryParcelshop.startAnimation(AnimationUtils.loadAnimation(this, animation))
            }
        }
    }

    override fun openOrderDetails(order: Order) {
        OrderDetailsActivity.start(this, order)
    }

    override fun showOrderDetails(order: Order) {
        // The recipient's first name, last name and multi-line address fill the detail string, and
        // the group is made visible only after its text is set.
        binding.tvOrderSummaryParcelName.text = order.contents
        binding.tvOrderSummaryParcelInfo.text = getString(
            R.string.order_summary_sending_detail,
            order.toAddressee.firstName,
            order.toAddressee.lastName,
            order.toAddressee.address.multiLine()
        )

        binding.vgOrderSummary.visibility = View.VISIBLE
    }

    override fun showParcelshopDetails(fromPostcode: String, parcelshop: ParcelShopItem) {
        // The passed item is changed in place to its expanded-detail state before the layout
        // renders it; the layout's error callback shows its message in an error dialog.
        parcelshop.visualState = ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL
        binding.tvOrderSummaryDropOffTitle.text = getString(R.string.order_summary_parcelshop_label, fromPostcode)
        binding.layoutOrderSummaryDropOff.setParcelShop(parcelshop) { message ->
            val dialog = MercuryDialog.Builder(this, MercuryDialogType.ERROR)
                .setMessage(message)
            dialog.show(supportFragmentManager)

        }
        binding.tvOrderSummaryDropOffTitle.visibility = View.VISIBLE
        binding.layoutOrderSummaryDropOff.visibility = View.VISIBLE
        binding.btnOrderSummaryMoreDropOff.visibility = View.VISIBLE

    }

    override fun showCollectionDetails(order: Order) {
        binding.vgOrderSummaryCollecting.visibility = View.VISIBLE
        // The sender's details fill this line, while the date line below is left untouched when
        // the order has no collection date.
        binding.tvOrderSummaryCollectingFromInfo.text = getString(R.string.order_summary_collecting_from_detail,
            order.fromAddressee.firstName,
            order.fromAddressee.lastName,
            order.fromAddressee.address.multiLine()
        )

        order.collectionDate?.let {
            binding.tvOrderSummaryCollectingOnInfo.text = String.format(
                dateFormatter.print(it),
                CollectionDatesTemplate.dateSuffix(it.dayOfMonth)
            )
        }
    }

    override fun showQrLabelScreen(qrLabel: QrLabel, barcode: String, mode: OrderConfirmationMvp.Mode, parcelDropOffMode: ParcelDropOffMode) {
        // Maps each presenter Mode to the label module's collection method one to one; the when is
        // exhaustive, so a new Mode value must be added here. The label is always opened in SEND
        // usage mode.
        val collectionMethod: ParcelCollectionMethod = when (mode) {
            OrderConfirmationMvp.Mode.PARCELSHOP -> ParcelCollectionMethod.PARCELSHOP
            OrderConfirmationMvp.Mode.COURIER -> ParcelCollectionMethod.COURIER
        }
        LabelActivity.launch(this, qrLabel, barcode, LabelUsageMode.SEND, collectionMethod, parcelDropOffMode)
    }

    override fun showQrLabelButton(isDropOff: Boolean) {
        binding.tvOrderSummarySubtitle.visibility = View.VISIBLE
        binding.btnOrderSummaryParcelshop.visibility = View.VISIBLE
        // The locker button is only ever made visible here; when isDropOff is false its existing
        // visibility is kept.
        if (isDropOff) binding.btnOrderSummaryLocker.visibility = View.VISIBLE
    }

    override fun showQrLabelButtonCollection() {
        binding.tvOrderSummarySubtitle.visibility = View.VISIBLE
        // For collections the parcelshop button is hidden and the collection button shown in its
        // place.
        binding.btnOrderSummaryParcelshop.visibility = View.GONE
        binding.btnOrderSummaryCollection.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // Only stops the loading indicator; this view has no matching call to start it.
        binding.pvOrderSummary.setLoading(false)
    }

    override fun showParcelshopError() {
        // The "more drop-off" button is shown with the error so the user can still search for a
        // parcelshop.
        binding.vgOrderSummaryDropOffError.visibility = View.VISIBLE
        binding.btnOrderSummaryMoreDropOff.visibility = View.VISIBLE
    }

    override fun openParcelshops(postcode: String) {
        // The analytics event is logged before the parcelshop finder opens for the given postcode.
        logAnalyticsEvent(AnalyticsEvents.SEND_CONFIRMATION_FIND_A_DROP_OFF)
        ParcelShopActivity.start(this, postcode)
    }

    override fun showFatalError() {
        val dialog = MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .setOnDismissListener { finish() }
        dialog.show(supportFragmentManager)
    }

    override fun showRatingsDialog() {
        // The dialog's completion callback is empty, so nothing happens on this screen once it
        // closes.
        showRatingsDialog(Location.SENDING) {}
    }

}

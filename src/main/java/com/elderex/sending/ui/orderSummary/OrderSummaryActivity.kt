/*
 * Shows the summary of one order and routes the user to labels, order details or parcel shops. The
 * activity reads an order id from its launch intent and hands it to OrderSummaryPresenter, which
 * then calls back through the OrderSummaryMvp.View methods below to fill in and reveal sections.
 * Clicks are sent back to the presenter, so the presenter must be assigned before any listener can
 * fire. The QR buttons each pass a ParcelDropOffMode to the presenter. The subtitle is hidden at
 * creation and shown only once showQrLabelButton runs.
 */
package com.elderex.sending.ui.orderSummary

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elderex.baseapp.arch.BaseActivity
import com.elderex.baseapp.arch.Launcher
import com.elderex.baseapp.ui.views.HermesDialog
import com.elderex.baseapp.ui.views.ProgressView
import com.elderex.baseapp.ui.webview.WebViewActivity
import com.elderex.hercules.data.templates.CollectionDatesTemplate
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.ui.ParcelShopActivity
import com.elderex.parcelshops.ui.ParcelShopItemRowLayout
import com.elderex.qr_label.data.models.QrLabel
import com.elderex.qr_label.ui.LabelActivity
import com.elderex.qr_label.ui.returnslabel.enums.LabelUsageMode
import com.elderex.qr_label.ui.returnslabel.enums.ParcelCollectionMethod
import com.elderex.qr_label.ui.returnslabel.enums.ParcelDropOffMode
import com.elderex.ratings.Location
import com.elderex.ratings.showRatingsDialog
import com.elderex.sending.R
import com.elderex.sending.data.models.Order
import com.elderex.sending.ui.orderDetails.OrderDetailsActivity
import com.elderex.sending.ui.orderSummary.OrderSummaryMvp.Companion.Mode

import org.joda.time.format.DateTimeFormat

class OrderSummaryActivity : BaseActivity<OrderSummaryPresenter>(), OrderSummaryMvp.View {

    // %s is filled in with the day-of-month suffix
    private val dateFormatter = DateTimeFormat.forPattern("EEEEE d'%s' MMM")

    companion object {
        private const val EXTRA_ORDER_ID = "order_id.str"
        private const val EXTRA_IS_NEW = "is_new.bool"

        // Used when opening an existing order, so EXTRA_IS_NEW is false and the title uses the
        // "from list" text.
        fun start(launcher: Launcher, order: Order) {
            launcher.launch(Intent(launcher.context(), OrderSummaryActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, order.id)
                putExtra(EXTRA_IS_NEW, false)
            })
        }

        // Used when only an id is known; EXTRA_IS_NEW is true, which selects the "from payment"
        // title in onCreate.
        fun start(launcher: Launcher, orderId: String) {
            launcher.launch(Intent(launcher.context(), OrderSummaryActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
                putExtra(EXTRA_IS_NEW, true)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_summary)
        //light status bar: dark status bar icons in this activity
        this.window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        presenter = OrderSummaryPresenter(this)
        // The !! throws if the activity is launched without an order id; both start helpers always
        // put one in.
        presenter.onCreate(intent.getStringExtra(EXTRA_ORDER_ID)!!)

        // Both close controls simply finish the activity.
        findViewById<View>(R.id.order_summary_close).setOnClickListener { finishActivityReturnToParcelsReadyToSend() }
        findViewById<View>(R.id.order_summary_close_button).setOnClickListener { finishActivityReturnToParcelsReadyToSend() }
        findViewById<View>(R.id.order_summary_help).setOnClickListener {
            WebViewActivity.start(this, "https://support.example/help-and-support/index.html", getString(R.string.generic_help))
        }
        findViewById<View>(R.id.order_summary_more_parcelshops).setOnClickListener { presenter.onOpenParcelshopsClick() }
        findViewById<View>(R.id.order_summary_order_details).setOnClickListener{ presenter.onOrderDetailsClick() }
        if(intent.getBooleanExtra(EXTRA_IS_NEW, false)){
            findViewById<TextView>(R.id.order_summary_title).setText(R.string.order_summary_title_from_payment);
        }
        else{
            findViewById<TextView>(R.id.order_summary_title).setText(R.string.order_summary_title_from_list);
        }
        // Each print button passes its own drop-off mode: NONE for this button, SHOP and LOCKER
        // for the two below; the presenter chooses what to do with it.
        findViewById<View>(R.id.ready_to_print).setOnClickListener{
            presenter.onQrLabelClick(ParcelDropOffMode.NONE)
        }
        findViewById<View>(R.id.order_summary_ready_to_print).setOnClickListener{
            presenter.onQrLabelClick(ParcelDropOffMode.SHOP)
        }
        findViewById<View>(R.id.order_summary_ready_to_print_locker).setOnClickListener{
            presenter.onQrLabelClick(ParcelDropOffMode.LOCKER)
        }

        // Kept hidden until the presenter calls showQrLabelButton.
        findViewById<TextView>(R.id.order_summary_subtitle).visibility = View.GONE

    }

    private fun finishActivityReturnToParcelsReadyToSend() {
        this.finish()
    }


    /**
     * The start is posted to the view's message queue so the shake runs after any pending layout
     * of the button.
     */
    override fun animateQrButton() {
        var animation = R.anim.shake_animation
        findViewById<ConstraintLayout>(R.id.ready_to_print).post { findViewById<ConstraintLayout>(R.id.ready_to_print).startAnimation(AnimationUtils.loadAnimation(this, animation)) }
    }

    override fun openOrderDetails(order: Order) {
        OrderDetailsActivity.start(this, order)
    }

    override fun showOrderDetails(order: Order) {
        // Shows contents, recipient first and last name and recipient postcode, then reveals the
        // scroll view holding the summary.
        findViewById<TextView>(R.id.order_summary_sending_details).text = getString(R.string.order_summary_sending_detail, order.contents, order.toAddressee.firstName, order.toAddressee.lastName, order.toAddressee.address.postcode)
        findViewById<ScrollView>(R.id.order_summary_scroll).visibility = View.VISIBLE
    }

    override fun showParcelshopDetails(fromPostcode: String, parcelshop: ParcelShopItem) {
        findViewById<TextView>(R.id.order_summary_parcelshop_label).text = getString(R.string.order_summary_parcelshop_label, fromPostcode)
        // The visual state is set before the item is handed to the row, so the row draws it with
        // expanded detail.
        parcelshop.setVisualState(ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL)
        // The row uses the callback to report an error message, which is shown in an error dialog.
        findViewById<ParcelShopItemRowLayout>(R.id.order_summary_parcelshop).setParcelShopAsStatic(parcelshop) {
            HermesDialog.showErrorAlertDialog(this, it)
        }
        findViewById<TextView>(R.id.order_summary_parcelshop_label).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.order_summary_parcelshop).visibility = View.VISIBLE
        findViewById<Button>(R.id.order_summary_more_parcelshops).visibility = View.VISIBLE
        findViewById<View>(R.id.order_summary_sending_image).visibility = View.VISIBLE
    }

    override fun showCollectionDetails(order: Order) {
        findViewById<ConstraintLayout>(R.id.order_summary_collecting).visibility = View.VISIBLE
        findViewById<TextView>(R.id.order_summary_collecting_from_detail).text = getString(R.string.order_summary_collecting_from_detail, order.fromAddressee.firstName, order.fromAddressee.lastName, order.fromAddressee.address.postcode)
        // The collection date is optional; when it is null the "collecting on" text keeps whatever
        // the layout already holds.
        if (order.collectionDate != null) {
            // The formatter gives text such as "Tuesday 3%s Mar", and String.format puts the
            // suffix for day 3 in place of %s.
            findViewById<TextView>(R.id.order_summary_collecting_on_detail).text = String.format(dateFormatter.print(order.collectionDate), CollectionDatesTemplate.dateSuffix(order.collectionDate!!.dayOfMonth))
        }
    }

    override fun showQrLabelScreen(qrLabel: QrLabel, barcode: String, mode: Mode, parcelDropOffMode: ParcelDropOffMode) {
        // Any mode other than PARCELSHOP maps to COURIER collection.
        val parcelCollection = if (mode == Mode.PARCELSHOP) ParcelCollectionMethod.PARCELSHOP else ParcelCollectionMethod.COURIER
        LabelActivity.launch(this, qrLabel, barcode, LabelUsageMode.SEND, parcelCollection, parcelDropOffMode)
    }

    /**
     * Drop-off orders get both the shop and locker print buttons; other orders get the wrapper
     * layout instead.
     */
    override fun showQrLabelButton(isDropOff: Boolean) {
        findViewById<TextView>(R.id.order_summary_subtitle).visibility = View.VISIBLE;
        if (isDropOff) {
            findViewById<ConstraintLayout>(R.id.order_summary_ready_to_print).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.order_summary_ready_to_print_locker).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ready_to_print_wrapper).visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        findViewById<ProgressView>(R.id.order_summary_progress).setLoading(false)
    }

    override fun showParcelshopError() {
        findViewById<TextView>(R.id.order_summary_parcelshop_error).visibility = View.VISIBLE
    }

    override fun openParcelshops(postcode: String) {
        ParcelShopActivity.start(this, postcode)
    }

    override fun showFatalError() {
        // Finishes the activity from the dialog's callback, so a fatal error leaves this screen.
        HermesDialog.somethingWentWrong(this) {
            finish()
        }
    }

    override fun showRatingsDialog() {
        // The dialog is shown for the sending location with a callback that does nothing.
        showRatingsDialog(Location.SENDING) {}
    }

}

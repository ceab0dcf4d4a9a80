/*
 * Frame view that inflates its layout, asks a presenter to load the delivery-attempt photo and
 * sets the title label. The presenter answers through showPhoto or showError: a photo swaps the
 * loading view for the content, and a failure hides both.
 */
package com.elderex.tracking.ui.tracking.detail.views.delivery

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elderex.tracking.databinding.ViewPointDeliveryAttemptBinding

@SuppressLint("ViewConstructor")
internal class DeliveryAttemptView(context: Context, id: String, url: String, title: String, postcode: String) : FrameLayout(context), DeliveryAttemptMvp.View {
    var binding: ViewPointDeliveryAttemptBinding? = null
    private val presenter: DeliveryAttemptPresenter = DeliveryAttemptPresenter(this)

    init {
        binding = ViewPointDeliveryAttemptBinding.inflate(LayoutInflater.from(context), this)
        // The binding is assigned before the load starts, so a callback from the presenter finds
        // inflated views rather than null.
        presenter.onCreate(id, url, postcode)
        binding?.deliveryAttemptLabel?.text = title
    }

    override fun showPhoto(bitmap: Bitmap) {
        binding?.deliveryAttemptImage?.setImageBitmap(bitmap)
        binding?.deliveryAttemptLoading?.visibility = GONE
        binding?.deliveryAttemptContent?.visibility = VISIBLE
    }

    /**
     * Unlike showPhoto, this leaves the image unset and keeps the content hidden.
     */
    override fun showError() {
        binding?.deliveryAttemptContent?.visibility = GONE
        binding?.deliveryAttemptLoading?.visibility = GONE
    }
}

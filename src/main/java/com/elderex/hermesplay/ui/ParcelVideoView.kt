/*
 * Fills a self-inflated layout from a PlayVideo. The availability text is set at once, while the
 * retailer logo, name, barcode and logo visibility wait for an asynchronous retailer lookup.
 * setParcel passes a callback to loadRetailerLogo, which fetches on the computation scheduler and
 * delivers on the UI scheduler. The retailerRequest counter lets only the newest call's result
 * reach the views. A null result shows the placeholder logo and the video's client name.
 */
package com.elderex.hermesplay.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.RequestOptions
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.baseapp.utils.glideManager.HermesGlideManager
import com.elderex.baseapp.utils.glideManager.HermesGlideManagerImpl
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.model.RetailerData
import com.elderex.hermesplay.R
import com.elderex.hermesplay.databinding.ElementParcelVideoBinding
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.RetailersManager
import timber.log.Timber

class ParcelVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: ElementParcelVideoBinding

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated views become children of this layout, and binding
        // is ready before any setParcel call.
        binding = ElementParcelVideoBinding.inflate(inflater, this, true)
    }

    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl()
    private val retailersManager: RetailersManager = TrackingDataModule.retailersManager
    private val glideManager: HermesGlideManager = HermesGlideManagerImpl()
    private val transform: RequestOptions = RequestOptions.circleCropTransform()
    /**
     * Each loadRetailerLogo call increments this and captures the new value. If setParcel runs
     * twice, calls 1 and 2 capture 1 and 2, and only call 2's result passes the check.
     */
    private var retailerRequest = 0

    fun setParcel(video: PlayVideo) {
        binding.apply {
            parcelVideoAvailability.text = context.getString(
                R.string.parcel_video_play_b2c_available_no_days,
                video.daysRemaining.dayRemainingString()
            )

            // Everything in this block runs only when loadRetailerLogo calls back. If the fetch
            // emits null, the barcode and the logo's visibility are never set.
            loadRetailerLogo(video) {

                if (it != null) {
                    glideManager.load(context, it.logoUrl, parcelVideoSenderLogo, R.drawable.ic_client_no_logo, transform)
                }
                // The else branch covers both a null retailer and a retailer without a name; in
                // the second case a placeholder load is requested into the same logo view after
                // the one above.
                if (it != null && it.name != null) {
                    parcelVideoRetailer.text = it.name ?: video.clientName
                } else {
                    glideManager.load(context, R.drawable.ic_client_no_logo, parcelVideoSenderLogo, R.drawable.ic_client_no_logo, transform)
                    parcelVideoRetailer.text = video.clientName
                }

                parcelVideoBarcode.text = video.parcelBarcode
                parcelVideoSenderLogo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only exactly 1 picks the singular word; 0, any other count and null take the plural, and
     * null prints as "null" in the template.
     */
    private fun Int?.dayRemainingString(): String {
        return when (this) {
            1 -> "${this} ${context.getString(com.elderex.arsceneform.R.string.video_message_day)}"
            else -> "${this} ${context.getString(com.elderex.arsceneform.R.string.video_message_days)}"
        }
    }

    @SuppressLint("CheckResult")
    private fun loadRetailerLogo(video: PlayVideo, onCompletion: (RetailerData?) -> Unit) {
        // If either id is null the callback runs with null. Both ids must parse as Int, or toInt
        // throws before the fetch starts.
        val request = ++retailerRequest
        if (video.clientId == null || video.childClientId == null) {
            onCompletion(null)
            return
        }
        video.clientId?.let { clientId ->
            video.childClientId?.let { childClientId ->
                retailersManager.fetchRetailerById(
                    clientId.toInt(),
                    childClientId.toInt()
                )
                    .subscribeOn(schedulerProvider.computation())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        // Compares the captured number with the current counter, so a result
                        // arriving after a newer call is dropped.
                        it?.let { if (request == retailerRequest) onCompletion(it) }
                    }, {
                        Timber.e("Failed to load retailer data")
                        // A current request that fails falls back to null, which shows the
                        // placeholder logo and the client name.
                        if (request == retailerRequest) onCompletion(null)
                    })
            }
        }
    }
}

/*
 * Compound view that shows one parcel as a card with its tracking number or nickname, delivery
 * date when delivered, retailer logo, stage title, ETA text and a video badge. It inflates its
 * layout into itself, forces match-parent width and wrap-content height, and creates its own
 * TrackingHelper. setParcel stores the parcel and redraws every field from it. setRetailerName
 * reads the same stored parcel, so it needs setParcel first. The trailing String extension reads
 * the nickname stored in preferences under the barcode as key.
 */
package com.elderex.tracking.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.model.JourneyEvent
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelVideoPlay
import com.elderex.hercules.utils.tbpExt.TemporalFormat
import com.elderex.hercules.utils.tbpExt.specialFormat
import com.elderex.tracking.R
import com.elderex.tracking.arch.TrackingLookupTextModule
import com.elderex.tracking.databinding.ElementParcelBinding
import com.elderex.tracking.ui.helper.TrackingHelper

/**
 * View that shows parcel details.
 */
class ParcelView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable, though it is assigned in init and never cleared in this class.
     */
    var binding: ElementParcelBinding?
    private lateinit var parcel: Parcel

    private val helper: TrackingHelper

    init {
        binding = ElementParcelBinding.bind(View.inflate(context, R.layout.element_parcel, this))
        // Existing params are edited in place. When there are none, new ones are created. Both
        // paths give full width and wrapped height.
        layoutParams = layoutParams?.also<ViewGroup.LayoutParams> {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
        } ?: run {
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        helper = TrackingHelper()
    }

    /**
     * Sets parcel data to element.
     */
    fun setParcel(parcel: Parcel) {
        // The parcel is lateinit, so calling setRetailerName or updateUi before this throws
        // UninitializedPropertyAccessException.
        this.parcel = parcel
        updateUi()
    }

    /**
     * Fills the retailer name through the helper and hides the label when the name is null or
     * empty.
     */
    fun setRetailerName() {
        helper.setRetailerName(context, parcel) { retailerName ->
            binding?.tvName?.text = retailerName
            binding?.tvName?.isVisible = !retailerName.isNullOrEmpty()
            true
        }
    }

    private fun updateUi() {
        // Barcode or nickname
        binding?.tvParcelTrackingNumber?.apply {
            // A non-empty nickname stored for this barcode, such as "Camera", is shown. An empty
            // string falls back to the raw barcode.
            text = parcel.barcode.getNickNameFromPrefs()
                .takeIf(CharSequence::isNotEmpty)
                ?: parcel.barcode
        }

        // Runs only for a non-empty postcode. The label text is set, but the view stays hidden in
        // this branch.
        parcel.recipient?.postcode?.takeIf { it.isNotEmpty() }?.let { postcode ->
            // Sending to
            binding?.tvParcelRecipient?.isVisible = false
            binding?.tvParcelRecipient?.text = context.getString(R.string.parcel_label_sending, postcode)
        }

        // Delivery date
        binding?.tvParcelDeliveryDate?.isVisible = false
        if (parcel.currentEvent.stage == JourneyEvent.Stage.DELIVERED) {
            binding?.tvParcelDeliveryDate?.text =
                "on ${parcel.currentEvent.dateTime.specialFormat(TemporalFormat.DELIVERED)}"
            binding?.tvParcelDeliveryDate?.isVisible = true
        }

        // Retailer logo
        binding?.ivParcelSenderLogo?.let {
            // The reported visibility decides the fallback: GONE loads the default logo, and the
            // image view is made visible in either case.
            helper.loadRetailerLogo(parcel, context, it) { visibility ->
                if (visibility == View.GONE) {
                    helper.loadDefaultLogo(context, it)
                }
                it.isVisible = true
            }
        } ?: run {
            binding?.ivParcelSenderLogo?.isVisible = false
        }

        // Current status
        binding?.tvParcelStatus?.let {
            // The stage code, not the enum, is what the lookup module maps to a localized title.
            val stage = parcel.currentEvent.stage.code
            it.text = TrackingLookupTextModule.getStageTitle(stage, context)
        }

        // Delivery owner
        binding?.tvParcelDeliveryType?.let {
            // The ETA text is resolved with this view's resources and shown in the delivery-type
            // field.
            it.text = parcel.getEta(resources)
        }

        // Video icon
        parcel.video?.let {
            // The badge appears only for valid videos. PLAY and B2C share white text on a dark
            // navy background and differ only in label, and any other type hides the badge.
            if (it.hasValidVideos) {
                binding?.tvParcelVideoReceived?.isVisible = true
                when (it.getVideoType) {
                    ParcelVideoPlay.VideoType.PLAY -> {
                        binding?.tvParcelVideoReceived?.apply {
                            setTextColor(context.getColor(R.color.white))
                            setBackgroundResource(R.drawable.parcel_video_dark_navy_bg)
                            text = context.getString(R.string.parcel_label_video_normal)
                        }
                    }
                    ParcelVideoPlay.VideoType.B2C -> {
                        binding?.tvParcelVideoReceived?.apply {
                            setTextColor(context.getColor(R.color.white))
                            setBackgroundResource(R.drawable.parcel_video_dark_navy_bg)
                            text = context.getString(R.string.parcel_label_b2c_video)
                        }
                    }
                    else -> { binding?.tvParcelVideoReceived?.isVisible = false }
                }
            } else {
                hideParcelVideo()
            }
        } ?: run {
            // A parcel without video data also hides the badge, so a reused view does not keep an
            // old one.
            hideParcelVideo()
        }
    }

    private fun hideParcelVideo() {
        binding?.tvParcelVideoReceived?.isVisible = false
    }

    /**
     * Sets the content background color.
     */
    fun setContentBackgroundColor(color: Int) {
        binding?.lytParcelContentContainer?.setBackgroundColor(color)
    }

    fun disableSwipeGestures() {
        // Nothing in this class turns swiping back on.
        binding?.swipeLayoutParcel?.isSwipeEnabled = false
    }
}

/**
 * Returns the string preference whose key is this string, for example a parcel barcode.
 */
fun String.getNickNameFromPrefs(): String{
    return PreferenceModule.dynamicKeySharedStringPref(this).get()
}

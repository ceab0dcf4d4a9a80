/*
 * Renders one tracking event as a row: a history indicator, the formatted time and description,
 * and a container to which optional extra views are appended. HistoryStageView creates a row and
 * calls setPoint first. It then calls any of the add methods, and calls setIsLastPoint on the
 * final row of a stage. Each add call appends a child to vgHistoryPoint, so the order of the calls
 * sets the stacking order of the extras.
 */
package com.elderex.tracking.ui.tracking.detail.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.elderex.hercules.data.model.JourneyHistory.PointViewModel
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.utils.tbpExt.TemporalFormat
import com.elderex.hercules.utils.tbpExt.format
import com.elderex.tracking.R
import com.elderex.design.R as DesignR
import com.elderex.tracking.databinding.ViewHistoryPointBinding
import com.elderex.tracking.ui.tracking.detail.views.delivery.DeliveryAttemptView
import com.elderex.tracking.ui.tracking.detail.views.location.GeoLocationView
import com.elderex.tracking.ui.tracking.detail.views.neighbour.NeighbourView
import com.elderex.tracking.ui.tracking.detail.views.signature.SignatureView

class HistoryPointView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ViewHistoryPointBinding =
        ViewHistoryPointBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Every row starts with the indicator in point mode; setIsLastPoint later adds to these bits
     * rather than replacing them.
     */
    init {
        binding.hivHistoryPoint.flags = HistoryIndicatorView.HISTORY_POINT
    }

    fun setPoint(event: PointViewModel) {
        binding.apply {
            // The stage label is always hidden in a point row, which shows only time and
            // description.
            tvHistoryPointStage.isVisible = false
            tvHistoryPointTime.text = event.time.format(TemporalFormat.TRACKING_POINT)
            tvHistoryPointDescription.text = event.description
        }
    }

    fun setIsLastPoint() {
        // 0x20 marks the last point of a stage
        binding.hivHistoryPoint.flags = binding.hivHistoryPoint.flags or HistoryIndicatorView.HISTORY_PUDO_LAST
        // The bottom padding comes from the design dimension, and setPadding also zeroes the left,
        // top and right padding.
        val paddingBottom = resources.getDimension(DesignR.dimen.padding_normal).toInt()
        setPadding(0, 0, 0, paddingBottom)
    }

    fun addSignature(point: PointViewModel, parcel: Parcel) {
        // Nothing is added when the point has no signature URL; a null parcel postcode is passed
        // on as an empty string.
        point.signatureUrl?.let { signatureUrl ->
            binding.vgHistoryPoint.addView(SignatureView(context, signatureUrl, parcel.postcode.orEmpty()))
        }
    }

    fun addDeliveryImage(point: PointViewModel, webId: String, postcode: String) {
        // Adds nothing when the point has no delivery image, so callers may call this for every
        // point.
        point.deliveryImage?.let { image ->
            binding.vgHistoryPoint.addView(
                DeliveryAttemptView(
                    context,
                    id = webId,
                    url = image,
                    title = getImageLabelTitle(point),
                    postcode = postcode
                )
            )
        }
    }

    /**
     * Picks the photo label from two tests: whether the point is delivered (directly or at a
     * node), and whether it is a delivery or a collection. Example: a collection point that is not
     * delivered gets collection_attempt, and a point that is neither a delivery nor a collection
     * gets an empty title.
     */
    private fun getImageLabelTitle(point: PointViewModel): String {
        val isDone = point.isDelivered() || point.isNodeDelivered()
        return when {
            isDone && point.isDelivery() -> context.getString(R.string.delivery_photo)
            isDone && point.isCollection() -> context.getString(R.string.collection_photo)
            !isDone && point.isDelivery() -> context.getString(R.string.delivery_attempt)
            !isDone && point.isCollection() -> context.getString(R.string.collection_attempt)
            else -> ""
        }
    }

    /**
     * The url is passed through as given, including null; HistoryStageView only calls this with a
     * non-null URL.
     */
    fun addGeoLocationMap(url: String?, title: String) {
        binding.vgHistoryPoint.addView(GeoLocationView(context, url, title))
    }

    /**
     * Adds the neighbour view unconditionally; the caller checks hasNeighbourInfo before calling.
     */
    fun addNeighbourInfo(event: PointViewModel) {
        binding.vgHistoryPoint.addView(
            NeighbourView(
                context,
                freeFormText = event.neighbourFreeFormText,
                name = event.neighbourName,
                address = event.neighbourAddress
            )
        )
    }
}

/*
 * Shows one journey stage as a title row with an expand arrow and a collapsible list of
 * HistoryPointView rows. setStage fills in the title and builds the point rows. The owner then
 * writes flags and previousFlags, which are forwarded to the stage indicator and decide the title
 * font and whether the list starts expanded. The expanded field tracks the current state so that a
 * click toggles between expand and collapse. setStage must be called before flags are written,
 * because the flags setter reads overrideFlagActive.
 */
package com.elderex.tracking.ui.tracking.detail.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.elderex.baseapp.utils.extensions.getFontHandleException
import com.elderex.baseapp.utils.matches
import com.elderex.hercules.data.model.JourneyHistory.PointViewModel
import com.elderex.hercules.data.model.JourneyHistory.StageViewModel
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.R
import com.elderex.design.R as DesignR
import com.elderex.tracking.arch.TrackingLookupTextModule
import com.elderex.tracking.databinding.ViewHistoryStageBinding

class HistoryStageView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ViewHistoryStageBinding =
        ViewHistoryStageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Mirrors whether vgHistoryStage is visible; only expand and collapse write it.
     */
    private var expanded = false

    /**
     * Set by setStage; when true, every flags write ends with the stage expanded, whatever bit 1
     * says.
     */
    private var overrideFlagActive = false

    var previousFlags: Long = 0L
        set(value) {
            field = value
            // Forwarded so the indicator can draw using the preceding stage's bits.
            binding.hivHistoryStage.previousFlags = value
        }

    // Bit flags: 1 expanded, 2 active, 32 last stage
    var flags: Long = 0L
        set(value) {
            field = value
            binding.hivHistoryStage.flags = value
            if (flags.matches(HistoryIndicatorView.HISTORY_COMPLETE)) {
                binding.tvHistoryStageTitle.typeface =
                    context.getFontHandleException(DesignR.font.poppins_semibold)
            }
            // Each flags write resets the expanded state from bit 1: set means expand and clear
            // means collapse. With overrideFlagActive, the stage is collapsed and then expanded
            // again, so it ends expanded.
            if (flags.matches(1L)) {
                expand()
            } else {
                collapse()
            }
            if (overrideFlagActive) {
                expand()
            }
        }

    fun setStage(parcel: Parcel, stageModel: StageViewModel, overrideFlagActive: Boolean) {
        this.overrideFlagActive = overrideFlagActive
        binding.tvHistoryStageTitle.text =
            TrackingLookupTextModule.getStageTitle(stageModel.stage.code, context)
        // A stage with points becomes clickable; a stage with none hides its arrow and gets no
        // click listener.
        if (stageModel.pointViewModels.isNotEmpty()) {
            setupExpanding()
        } else {
            binding.ivHistoryStage.isVisible = false
        }
        addEventViews(parcel, stageModel.pointViewModels)
    }

    private fun addEventViews(parcel: Parcel, events: List<PointViewModel>) {
        if (events.isEmpty()) {
            // Reached for stages with no points. It switches the arrow from the GONE state set in
            // setStage to INVISIBLE, so the arrow stays hidden but keeps its layout space.
            binding.ivHistoryStage.isInvisible = true
            return
        }
        // Each point row is added before its extras are appended, and the extras go in a fixed
        // order: neighbour, signature, delivery image, map.
        events.forEach { event ->
            val view = HistoryPointView(context).apply { setPoint(event) }
            binding.vgHistoryStage.addView(view)
            showNeighbourInfo(view, event, parcel)
            showSignatureImage(event, view, parcel)
            showDeliveryImage(event, view, parcel)
            showMapPin(event, view, parcel)
            // Events are compared by equality, so any event equal to the last one also gets the
            // last-point styling.
            if (events.last() == event)
                view.setIsLastPoint()
        }
    }

    private fun showNeighbourInfo(
        view: HistoryPointView,
        event: PointViewModel,
        parcel: Parcel
    ) {
        // Every show method requires parcel.isParcelValidated(), so for an unvalidated parcel no
        // point gets any extras.
        if (event.hasNeighbourInfo() && parcel.isParcelValidated()) {
            view.addNeighbourInfo(event)
        }
    }

    private fun showSignatureImage(
        event: PointViewModel,
        view: HistoryPointView,
        parcel: Parcel
    ) {
        if (event.hasSignature() && parcel.isParcelValidated()) {
            view.addSignature(event, parcel)
        }
    }

    private fun showDeliveryImage(
        event: PointViewModel,
        view: HistoryPointView,
        parcel: Parcel
    ) {
        // There is no event check here, because addDeliveryImage itself skips points without a
        // delivery image.
        if (parcel.isParcelValidated()) {
            view.addDeliveryImage(event, parcel.webId, parcel.postcode.orEmpty())
        }
    }

    private fun showMapPin(
        event: PointViewModel,
        view: HistoryPointView,
        parcel: Parcel
    ) {
        if (event.showStageGeolocation() && parcel.isParcelValidated()) {
            // The attempted-delivery map takes precedence over the general geolocation map; with
            // neither, url is null and no map view is added.
            val url = if (event.hasAttemptedDeliveryMapImage()) {
                event.attemptedDeliveryMapUrl
            } else if (event.hasGeoLocationMap()) {
                event.mapUrl
            } else {
                null
            }
            url?.let {
                view.addGeoLocationMap(it, context.getString(R.string.verified_gps_location))
            }
        }
    }

    private fun setupExpanding() {
        // The listener reads expanded at click time, so it stays in step with expand calls made
        // from outside, such as JourneyHistoryView.expandLast.
        setOnClickListener {
            if (expanded)
                collapse()
            else
                expand()
        }
    }

    fun expand() {
        expanded = true
        // The arrow rotation is animated; 180 degrees marks the open state, and collapse returns
        // it to 0.
        binding.ivHistoryStage.animate().rotation(180f)
        // Only a stage whose flags match HISTORY_PUDO_LAST updates the indicator's expandedLast;
        // other stages leave it untouched.
        if (flags.matches(HistoryIndicatorView.HISTORY_PUDO_LAST)) {
            binding.hivHistoryStage.expandedLast = true
        }
        binding.vgHistoryStage.isVisible = true
    }

    private fun collapse() {
        expanded = false
        binding.ivHistoryStage.animate().rotation(0f)
        if (flags.matches(HistoryIndicatorView.HISTORY_PUDO_LAST)) {
            binding.hivHistoryStage.expandedLast = false
        }
        binding.vgHistoryStage.isVisible = false
    }

    companion object
}

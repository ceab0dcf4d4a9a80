/*
 * Shows a parcel's delivery header, with an ETA or completion-time row, a recipient address row
 * and a safe-place row, and hides the whole header when neither the ETA row nor the address row
 * applies. setParcel runs the ETA and address steps, and each one sets its own child views and
 * reports whether it showed anything. The address step also fills the safe-place text and then
 * calls the visibility rule that refreshParcelDetails reuses by itself. The safe-place edit
 * control posts an event on the shared UiModule event bus.
 */
package com.elderex.tracking.ui.tracking.detail.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elderex.baseapp.arch.UiModule
import com.elderex.hercules.data.model.JourneyEvent
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.utils.tbpExt.TemporalFormat
import com.elderex.hercules.utils.tbpExt.specialFormat
import com.elderex.tracking.R
import com.elderex.tracking.ui.Event
import kotlinx.android.synthetic.main.view_delivery_header.view.*

class DeliveryHeaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // The layout is inflated before anything else because the synthetic child-view properties used
    // by the other methods look up the views it adds.
    init {
        inflate(context, R.layout.view_delivery_header, this)
        // The 16dp value is converted to pixels for the current display, so at density 2.0 the
        // sides get 32px, the top 0 and the bottom 64px.
        val paddingSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        setPadding(paddingSize, 0, paddingSize, paddingSize * 2)
    }

    fun setParcel(parcel: Parcel) {
        // Both helpers run before the check so that each one updates its own rows, even when the
        // other one hides everything it owns.
        val hasEta = showEta(parcel)
        val hasAddress = showAddress(parcel)
        visibility = if (!hasEta && !hasAddress)
            View.GONE
        else View.VISIBLE
    }

    // Returns true if Eta is shown
    private fun showEta(item: Parcel): Boolean {

        // ETA rows are hidden for REDACTED scope, for returns parcels, and for a parcel still in
        // progress with no ETA; a final-stage parcel with no ETA still shows a row, because it
        // uses the current event's time.
        if (item.scope == Parcel.Scope.REDACTED || item.isReturnsParcel() || (!item.getCurrentEvent().stage.isFinalStage && (item.getEtaAsDateTime() == null))) {
            details_delivery_eta_label.visibility = View.GONE
            details_delivery_eta.visibility = View.GONE
            return false
        }

        details_delivery_eta_label.visibility = View.VISIBLE
        details_delivery_eta.visibility = View.VISIBLE

        // DELIVERED and COLLECTED show when the current event happened, and every other stage
        // shows the formatted ETA.
        when (item.getCurrentEvent().stage) {
            JourneyEvent.Stage.DELIVERED -> {
                details_delivery_eta_label.setText(R.string.details_delivery_eta_label_delivered_special)
                details_delivery_eta.text = item.getCurrentEvent().dateTime.specialFormat(context, TemporalFormat.DELIVERED)
            }
            JourneyEvent.Stage.COLLECTED -> {
                details_delivery_eta_label.setText(R.string.details_delivery_eta_label_collected_special)
                details_delivery_eta.text = item.getCurrentEvent().dateTime.specialFormat(context, TemporalFormat.DELIVERED)
            }
            else -> {
                details_delivery_eta_label.setText(R.string.details_delivery_eta_label_special)
                // The safe call leaves the text null when the stage is final but is neither
                // DELIVERED nor COLLECTED and there is no ETA.
                details_delivery_eta.text = item.getEtaAsDateTime()?.specialFormat(context, TemporalFormat.DELIVERY_ETA)
            }
        }

        return true
    }

    // Returns true if address is shown
    private fun showAddress(item: Parcel): Boolean {
        // The later !! calls depend on getRecipient() still returning non-null after this check.
        if (item.getRecipient() == null || item.getRecipient()!!.noAddress() || item.scope == Parcel.Scope.REDACTED) {
            hideAddress()
            return false
        } else {
            // A COLLECTED parcel hides the address rows but still returns true, so the header
            // stays visible and the safe-place step below still runs.
            if (item.getCurrentEvent().stage == JourneyEvent.Stage.COLLECTED) {
                hideAddress()
            } else {
                details_delivery_address.text = item.getRecipient()!!.nameAndFirstLineAddress()
                details_delivery_address.visibility = View.VISIBLE
                details_delivery_address_label.visibility = View.VISIBLE
                // Only DELIVERED swaps in the delivered label, and no other path here sets this
                // label's text back.
                if (item.getCurrentEvent().stage == JourneyEvent.Stage.DELIVERED) {
                    details_delivery_address_label.setText(R.string.details_delivered_address_label)
                }
            }
        }

        // Only RECEIVING parcels get the click handler and the safe-place text, and whether these
        // rows are visible is decided in the step after this.
        when (item.scope) {
            Parcel.Scope.RECEIVING -> {
                details_delivery_safeplace_edit.setOnClickListener { showDiversionTab() }
                details_delivery_safeplace.text = item.getSafePlaceDesc()
            }
            else -> {
                // no safe place
            }
        }

        setSafePlaceVisibility(item)

        return true
    }

    private fun hideAddress() {
        details_delivery_address.visibility = View.GONE
        details_delivery_address_label.visibility = View.GONE
    }

    private fun showDiversionTab() {
        // The event goes on the shared bus, and whatever subscriber handles
        // Event.SelectNotGoingToBeIn reacts to it.
        UiModule.eventbus.post(Event.SelectNotGoingToBeIn)
    }

    private fun setSafePlaceVisibility(item: Parcel) {
        when (item.scope) {
            Parcel.Scope.SENDING -> {
                details_delivery_safeplace.visibility = View.GONE
                details_delivery_safeplace_edit.visibility = View.GONE
                details_delivery_safeplace_label.visibility = View.GONE
            }
            Parcel.Scope.RECEIVING -> {
                // Any of the three strings counts as a set safe place, so "SAFEPLACE" and
                // "SAFE_PLACE" give the same result, while null or a value such as "NO_PREFERENCE"
                // hides the rows. The edit control stays GONE in both branches.
                if (item.safePlace == null || !listOf("SAFEPLACE", "NEIGHBOUR", "SAFE_PLACE").contains(item.safePlace)) {
                    details_delivery_safeplace.visibility = View.GONE
                    details_delivery_safeplace_edit.visibility = View.GONE
                    details_delivery_safeplace_label.visibility = View.GONE
                } else {
                    details_delivery_safeplace.visibility = View.VISIBLE
                    details_delivery_safeplace_edit.visibility = View.GONE
                    details_delivery_safeplace_label.visibility = View.VISIBLE
                }
            }
            // Scopes other than SENDING, RECEIVING and REDACTED leave these three views as they
            // already were.
            Parcel.Scope.REDACTED -> {
                details_delivery_safeplace.visibility = View.GONE
                details_delivery_safeplace_edit.visibility = View.GONE
                details_delivery_safeplace_label.visibility = View.GONE
            }
            else -> {}
        }
    }

    // Only the safe-place visibility is recomputed here, while the ETA, address and safe-place
    // text keep the values set by the last setParcel.
    fun refreshParcelDetails(parcel: Parcel) {
        setSafePlaceVisibility(parcel)
    }

}

/*
 * Shows a parcel's current delivery preference (designated safe place, neighbour or no preference)
 * as a set of checkboxes with explanatory header and body text. Each setParcel call first resets
 * every view to its default text, visibility and unchecked state, and then applies the branch that
 * matches the parcel's safePlace string. Returns parcels get a fixed header and body and no
 * options. The child views are looked up by id on every access and are not cached.
 */
package com.elderex.tracking.ui.tracking.detail.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.elderex.baseapp.utils.androidExt.getCompatColor
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.R
import java.util.Locale

class DiversionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Each getter calls findViewById every time it is read, so these only work after init has
     * inflated the layout into this view.
     */
    private val details_diversion_options get() = findViewById<View>(R.id.details_diversion_options)
    private val details_diversion_header get() = findViewById<TextView>(R.id.details_diversion_header)
    private val details_diversion_body get() = findViewById<TextView>(R.id.details_diversion_body)
    private val details_diversion_designated_safeplace get() = findViewById<CheckBox>(R.id.details_diversion_designated_safeplace)
    private val details_diversion_neighbour get() = findViewById<CheckBox>(R.id.details_diversion_neighbour)
    private val details_diversion_neighbour_body get() = findViewById<TextView>(R.id.details_diversion_neighbour_body)
    private val details_diversion_no_preference get() = findViewById<CheckBox>(R.id.details_diversion_no_preference)
    private val details_diversion_no_preference_body get() = findViewById<TextView>(R.id.details_diversion_no_preference_body)

    init {
        inflate(context, R.layout.view_diversion, this)
        // The bold font is applied in code to the three preference checkboxes.
        setBackgroundColor(context.getCompatColor(R.color.details_diversion_bg))

        val font = ResourcesCompat.getFont(context, R.font.montserrat_bold)
        details_diversion_no_preference.typeface = font
        details_diversion_designated_safeplace.typeface = font
        details_diversion_neighbour.typeface = font
    }

    fun setParcel(parcel: Parcel) {
        // The reset comes first because each branch below changes only some of the views and
        // relies on the defaults for the rest.
        resetView()

        // Returns parcels hide the options and replace the header and body text, and the early
        // return skips the safe-place matching.
        if (parcel.isReturnsParcel()) {
            details_diversion_options.visibility = View.GONE
            details_diversion_header.text = context.getString(R.string.diversions_off_header)
            details_diversion_body.text = context.getString(R.string.diversions_off_body)
            return
        }

        // "SAFE_PLACE" and "SAFEPLACE" are handled alike, and a null or unmatched value keeps the
        // reset state with no box checked.
        when (parcel.safePlace) {
            "SAFE_PLACE", "SAFEPLACE" -> {
                details_diversion_designated_safeplace.isChecked = true
                // The description fills the selected-safe-place string, and a null description is
                // formatted as the text "null".
                details_diversion_designated_safeplace.text = String.format(
                    context.getString(R.string.diversions_safeplace_selected),
                    parcel.safePlaceDesc
                )
                // The description is lower-cased with the device's default locale before it goes
                // into the body text.
                details_diversion_body.text =
                    String.format(context.getString(R.string.diversions_body_safe_place),
                        parcel.safePlaceDesc?.lowercase(Locale.getDefault()))
                details_diversion_header.visibility = View.GONE

            }
            "NEIGHBOUR" -> {
                details_diversion_neighbour.isChecked = true
                details_diversion_body.text = context.getString(R.string.diversions_body_neighbour)
                details_diversion_neighbour.text = context.getString(R.string.diversions_neighbour_selected)
                details_diversion_neighbour_body.visibility = View.VISIBLE
                details_diversion_neighbour_body.text = parcel.safePlaceDesc
                details_diversion_header.visibility = View.GONE
            }
            "NO_PREFERENCE" -> {
                // This branch keeps the default header visible, and the body text it sets is the
                // same default that the reset already applied.
                details_diversion_no_preference.isChecked = true
                details_diversion_no_preference_body.visibility = View.VISIBLE
                details_diversion_body.text = context.getString(R.string.diversions_body)
            }
            else -> {
            }
        }

    }

    /**
     * The no-preference body is made visible in setParcel and hidden again here, so it does not
     * stay visible for later parcels.
     */
    private fun resetView() {
        // The options block is made visible again after the returns-parcel path hid it.
        details_diversion_options.visibility = View.VISIBLE
        details_diversion_header.visibility = View.VISIBLE
        details_diversion_header.text = context.getString(R.string.diversions_header)
        details_diversion_body.text = context.getString(R.string.diversions_body)
        details_diversion_designated_safeplace.isChecked = false
        details_diversion_neighbour.isChecked = false
        details_diversion_no_preference.isChecked =false
        // The checkbox labels go back to their plain text because the safe-place and neighbour
        // branches replace them with selected wording.
        details_diversion_designated_safeplace.text = context.getString(R.string.diversions_safeplace_checkbox)
        details_diversion_neighbour.text = context.getString(R.string.diversions_neighbour_checkbox)
        details_diversion_neighbour_body.visibility = View.GONE
        details_diversion_no_preference_body.visibility = View.GONE
    }
}

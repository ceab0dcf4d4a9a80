/*
 * Binds one parcel shop into an inflated row: a subclass assigns parcelShopItem, then calls
 * setMainContent for the summary and setDetailContent for the tab strip and its content. Both read
 * the lateinit parcelShopItem, so it must be set before either call, or Kotlin throws
 * UninitializedPropertyAccessException. The detail tabs share one container that every tab click
 * empties and refills, so only one tab's content shows at a time. Click listeners read
 * parcelShopItem when tapped, so they follow the item bound last. setProgressBar swaps the whole
 * content for a spinner, apart from binding.
 */
package com.elderex.parcelshops.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elderex.baseapp.utils.androidExt.setVisible
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A row showing one parcel shop: a summary section and a tabbed detail section
 * with opening times, services and an optional photo.
 */

abstract class ParcelShopItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up once in init and exposed to subclasses; this class never changes it.
     */
    protected var chevronImageView: View
    protected lateinit var parcelShopItem: ParcelShopItem

    init {
        // attachToRoot is true, so the row's views become children of this layout and the
        // findViewById calls below search them directly.
        LayoutInflater.from(context).inflate(R.layout.row_item, this, true)
        chevronImageView = findViewById(R.id.detail_toggle_image_view)
    }

    /**
     *  Fills in the summary: name, service icons, address, today's opening hours,
     *  distance, directions and phone number.
     *
     *  [errorCallback] receives a message when no maps app can show the directions.
     */
    protected fun setMainContent(errorCallback: (error: String) -> Unit) {
        // Drops null and empty lines, then lowercases each line, capitalises its first letter and
        // trims trailing commas, so "HIGH STREET," becomes "High street".
        val addressLines = listOf(parcelShopItem.line1, parcelShopItem.line2, parcelShopItem.line3)
                .filterNotNull()
                .filter { it.isNotEmpty() }
                .map { it.toLowerCase().capitalize().trimEnd(',') }
                .toMutableList<String?>()

        // The postcode is appended as given, without the case change, and may be null, which is
        // why the list holds String?.
        addressLines.add(parcelShopItem.postcode)

        findViewById<TextView>(R.id.shop_address_text_view).apply {
            // A second filter removes a null or empty postcode before joining, so no dangling ", "
            // is left at the end.
            val address = addressLines.filterNot { it.isNullOrEmpty() }.joinToString(", ")
            text = address
        }

        // With exactly one opening-hours entry, its day text is shown verbatim and no weekday
        // matching is done.
        if (parcelShopItem.openingHours.size == 1) {
            findViewById<TextView>(R.id.opening_times_text_view).apply {
                text = parcelShopItem.openingHours.first().day
            }
        } else {
            val now = Date()
            // In Locale.UK, "EEE" gives short names such as "Mon" and "EEEE" full names such as
            // "Monday", so day fields in either form match today.
            val dayStringThreeChar = SimpleDateFormat("EEE", Locale.UK).format(now)
            val dayStringFull = SimpleDateFormat("EEEE", Locale.UK).format(now)
            val openingHours = parcelShopItem
                    .openingHours
                    .filter { it.day == dayStringThreeChar || it.day == dayStringFull }

            // If several entries match today, only the first is used; if none match, the shop is
            // shown as closed today.
            if (openingHours.isNotEmpty()) {
                val openingHoursToday = openingHours.first()
                findViewById<TextView>(R.id.opening_times_text_view).apply {
                    val openingHoursStringFormat = context.getString(R.string.parcel_shop_finder_open_today_title)
                    text = String.format(openingHoursStringFormat, openingHoursToday.opening, openingHoursToday.closing)
                }
            } else {
                findViewById<TextView>(R.id.opening_times_text_view).apply {
                    text = context.getString(R.string.parcel_shop_finder_closed_today_title)
                }
            }
        }

        findViewById<TextView>(R.id.distance_text_view).apply {
            val stringDistance = context.getString(R.string.parcel_shop_finder_distance_metric_title)

            // One decimal place, so a distance of 1.26 shows as "1.3" followed by the unit string.
            text = String.format("%.1f %s", parcelShopItem.distance, stringDistance)
        }


        // The phone shows only when isLocker is exactly false and a number exists; in every other
        // case the label and number are hidden.
        if (parcelShopItem.isLocker == false && parcelShopItem.phone != null) {
            findViewById<TextView>(R.id.phone_no_prefix).visibility = VISIBLE
            findViewById<TextView>(R.id.phone_no_text_view).visibility = VISIBLE
            findViewById<TextView>(R.id.phone_no_text_view).text = parcelShopItem.phone
        } else {
            findViewById<TextView>(R.id.phone_no_prefix).visibility = GONE
            findViewById<TextView>(R.id.phone_no_text_view).visibility = GONE
        }

        findViewById<TextView>(R.id.shop_title_text_view).apply {
            text = parcelShopItem.name
        }

        // Both icons use exact, case-sensitive string matches against the services list.
        if (parcelShopItem.servicesAndFacilities.contains("Print in Store")) {
            findViewById<ImageView>(R.id.ps_print_in_store).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.ps_print_in_store).visibility = GONE
        }

        if (parcelShopItem.servicesAndFacilities.contains("Next Day")) {
            findViewById<ImageView>(R.id.ps_next_day).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.ps_next_day).visibility = GONE
        }

        findViewById<LinearLayout>(R.id.get_directions_layout).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // Builds a geo URI with the shop's latitude and longitude, zoom 15 and the
                // formatted address as the search query.
                val uristring = String.format("geo:" + parcelShopItem.latitude + "," + parcelShopItem.longitude + "?z=15&q=" + parcelShopItem.formatAddress())

                val gmmIntentUri = Uri.parse(uristring)

                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // Restricting the intent to the Google Maps package means that, if that app is
                // absent, resolveActivity returns null and no other maps app is offered.
                mapIntent.setPackage("com.google.android.apps.maps")

                // Without this check, startActivity would throw ActivityNotFoundException when the
                // package is missing; here the error callback is invoked instead.
                if (mapIntent.resolveActivity(context.packageManager) != null) {
                    ContextCompat.startActivity(context, mapIntent, null)
                } else {
                    errorCallback.invoke(context.getString(R.string.error_google_maps_package_missing))
                }
            }
        })
    }

    protected fun setDetailContent() {
        fun clearContainerViews() {
            // Both columns are looked up before detail_tabs_container is emptied; once detached
            // they could no longer be found from this view, so the held references are what gets
            // re-added.
            val leftColumn = findViewById<LinearLayout>(R.id.detail_tab_container_left).apply { removeAllViews() }
            val rightColumn = findViewById<LinearLayout>(R.id.detail_tab_container_right).apply { removeAllViews() }
            rightColumn.setVisible(true)
            // Emptying the container also removes any photo ImageView added by addPhoto, then the
            // two columns are put back, left before right.
            findViewById<LinearLayout>(R.id.detail_tabs_container).removeAllViews()
            findViewById<LinearLayout>(R.id.detail_tabs_container).addView(leftColumn)
            findViewById<LinearLayout>(R.id.detail_tabs_container).addView(rightColumn)
        }

        fun addOpeningTimesRows() {
            clearContainerViews()
            // Rows 0 to 3 go to the left column and the rest to the right, so a seven-day week
            // gives four left and three right.
            for (i in 0..(parcelShopItem.openingHours.size - 1)) {
                val openingHoursWeekRow = parcelShopItem.openingHours[i]

                val layoutInflater = LayoutInflater.from(context)
                val view = layoutInflater.inflate(R.layout.row_opening_hours_item, this, false)

                // A row needs both opening and closing times to get the "opening - closing"
                // format; otherwise its day text goes into the time view.
                if (openingHoursWeekRow.opening.length > 0 && openingHoursWeekRow.closing.length > 0) {
                    view.findViewById<TextView>(R.id.day_text_view).apply {
                        text = openingHoursWeekRow.day
                    }
                    view.findViewById<TextView>(R.id.time_text_view).apply {
                        text = String.format("%s - %s", openingHoursWeekRow.opening, openingHoursWeekRow.closing)
                    }
                } else {
                    // A row without both times hides the whole right column when no rows need it;
                    // clearContainerViews shows it again on later tab switches.
                    findViewById<LinearLayout>(R.id.detail_tab_container_right).setVisible(parcelShopItem.openingHours.size > 4)
                    view.findViewById<TextView>(R.id.time_text_view).apply {
                        text = openingHoursWeekRow.day
                    }
                }

                if (i <= 3) {
                    findViewById<LinearLayout>(R.id.detail_tab_container_left).addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                } else {
                    findViewById<LinearLayout>(R.id.detail_tab_container_right).addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                }
            }
        }

        fun addServices() {
            clearContainerViews()
            val servicesAndFacilities = parcelShopItem.servicesAndFacilities

            // Half the service count rounded down; indices up to and including it go left, so 5
            // services split 3 left and 2 right, and 4 split 3 and 1.
            val servicesDivision = Math.floor(servicesAndFacilities.size / 2.toDouble())

            for (i in 0..(servicesAndFacilities.size - 1)) {
                val layoutInflater = LayoutInflater.from(context)
                val view = layoutInflater.inflate(R.layout.row_service_item, this, false)

                view.findViewById<TextView>(R.id.service_text_view).apply {
                    text = servicesAndFacilities[i]
                }

                if (i <= servicesDivision) {
                    findViewById<LinearLayout>(R.id.detail_tab_container_left).addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                } else {
                    findViewById<LinearLayout>(R.id.detail_tab_container_right).addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                }
            }
        }

        fun addPhoto() {
            clearContainerViews()
            val imageView = ImageView(context)
            // A new ImageView is created on each photo tab click; Glide shows the error drawable
            // if loading photoUrl fails.
            Glide.with(context).load(parcelShopItem.photoUrl).apply(RequestOptions.errorOf(R.drawable.hermes_logo)).into(imageView)
            // Added after the two emptied columns, full width, as the only visible content of the
            // photo tab.
            findViewById<LinearLayout>(R.id.detail_tabs_container).addView(imageView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        }

        fun addDetailTab(tabButton: ParcelShopFinderTabButton, weight: Float) {
            findViewById<LinearLayout>(R.id.parcelshop_tabs).addView(tabButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, weight))
        }

        // Opening times is the initial tab whenever the item is bound.
        addOpeningTimesRows()
        findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_opening_times).setSelectedState(true)
        findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_services).setSelectedState(false)
        findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_photo).setSelectedState(false)

        // Each listener rebuilds its own content and then marks exactly one tab selected, matching
        // the initial state set above.
        findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_opening_times).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                addOpeningTimesRows()
                findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_opening_times).setSelectedState(true)
                findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_services).setSelectedState(false)
                findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_photo).setSelectedState(false)
            }
        })

        findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_services).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                addServices()
                findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_opening_times).setSelectedState(false)
                findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_services).setSelectedState(true)
                findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_photo).setSelectedState(false)
            }
        })

        findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_photo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                addPhoto()
                findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_opening_times).setSelectedState(false)
                findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_services).setSelectedState(false)
                findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_photo).setSelectedState(true)
            }
        })

        // The buttons are captured before the tab strip is emptied, because findViewById cannot
        // reach them once they are removed.
        val openingTimesTab = findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_opening_times)
        val servicesTab = findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_services)
        val photoTab = findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_photo)

        if (parcelShopItem.photoUrl == null) {
            findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_photo).visibility = GONE

            findViewById<LinearLayout>(R.id.parcelshop_tabs).removeAllViews()

            // Without a photo the two visible tabs share the width equally and the photo tab gets
            // weight 0.
            addDetailTab(openingTimesTab, 0.5f)
            addDetailTab(servicesTab, 0.5f)
            // Kept in the strip while GONE, so later binds can still find it.
            addDetailTab(photoTab, 0f)
        } else {
            findViewById<ParcelShopFinderTabButton>(R.id.parcelshop_tab_photo).visibility = VISIBLE

            findViewById<LinearLayout>(R.id.parcelshop_tabs).removeAllViews()

            // With a photo, all three tabs get equal weight.
            addDetailTab(openingTimesTab, 0.33f)
            addDetailTab(servicesTab, 0.33f)
            addDetailTab(photoTab, 0.33f)
        }
    }

    /**
     * The spinner and parent_layout are always set to opposite visibilities, so only one of them
     * shows.
     */
    fun setProgressBar(isLoading: Boolean) {
        if (isLoading == true){
            findViewById<ProgressBar>(R.id.progress_bar).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.parent_layout).visibility = GONE
        } else {
            findViewById<ProgressBar>(R.id.progress_bar).visibility = GONE
            findViewById<LinearLayout>(R.id.parent_layout).visibility = VISIBLE
        }
    }

}

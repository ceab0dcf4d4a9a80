/*
 * Renders one parcel shop as a card inside this FrameLayout: the summary row shows the name,
 * badges, address, today's closing time, distance and phone, and a detail area has up to three
 * tabs (map photo, opening hours, facilities). parcelShopItem is lateinit, so it must be assigned
 * before any fill, marker or state method runs. setDetailContent first resets and wires the tabs,
 * then loads the map photo. The load result decides which tabs are visible, and setIndexStates
 * then turns those visibilities into tab positions. The tab click listener reads those positions
 * to rebuild the shared left and right containers.
 */
package com.elderex.parcelshops.ui.view.parcelshop

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elderex.baseapp.utils.androidExt.setVisible
import com.elderex.baseapp.utils.extensions.capitalizeAddress
import com.elderex.design.R.color
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.databinding.LayoutMercuryParcelShopBinding
import com.elderex.parcelshops.databinding.LayoutParcelshopDaysBinding
import com.elderex.parcelshops.databinding.LayoutParcelshopHoursBinding
import com.elderex.parcelshops.databinding.LayoutParcelshopServiceBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

/**
 * Subclasses supply parcelShopItem and call setMainContent and setDetailContent. The constructor
 * overloads cover both code and XML inflation.
 */
abstract class BaseMercuryParcelShop @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Written by showPackageless and read by addServices to decide whether the "Packageless
     * returns" facility is listed.
     */
    private var enablePackageLess: Boolean = false

    protected lateinit var parcelShopItem: ParcelShopItem

    /**
     * Inflating with this as the parent attaches the layout during construction. Every bound view
     * therefore exists before any setter runs.
     */
    protected val binding: LayoutMercuryParcelShopBinding =
        LayoutMercuryParcelShopBinding.inflate(LayoutInflater.from(context), this)

    /**
     * When true, setDetailContentAddMapPhoto skips the image load and lays out the tabs as if no
     * photo exists.
     */
    private var hideMap: Boolean = false

    // Tab indexes: (position among the visible tabs, tab id)
    internal var mapIndex = Pair(0, 0)
    /**
     * Until setIndexStates or setDetailContentDefaultState runs, all three positions are 0. A
     * click at position 0 would then match mapIndex first in the listener's when.
     */
    internal var openIndex = Pair(0, 1)
    internal var serviceIndex = Pair(0, 2)

    /**
     * Fills the summary row from parcelShopItem; errorCallback is only used by the directions
     * button when no maps app can handle the request.
     */
    protected open fun setMainContent(errorCallback: (String) -> Unit) {
        binding.tvParcelShopTitle.text = parcelShopItem.name

        // The match is exact and case-sensitive, so "print in store" would not count.
        val printInStore = parcelShopItem.servicesAndFacilities.any { it == "Print in Store" }

        with(binding.tvParcelShopPrintInStore) {
            // Every locker shows this line, with text chosen by the print flag. A shop shows it
            // only when it prints. A shop that doesn't print hides it.
            isVisible = (parcelShopItem.isShop && printInStore) || parcelShopItem.isLocker

            if (parcelShopItem.isLocker) {
                text =
                    if (printInStore) {
                        context.getString(R.string.locker_print_in_store)
                    } else {
                        context.getString(R.string.locker_print_isnt_available)
                    }

                // The drawable is replaced only in the locker branch; shops keep whatever the
                // layout defines.
                setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_no_printer_locker,
                        context.theme
                    ), null, null, null
                )
            }
        }

        binding.tvParcelShopNextDayDropOff.isVisible =
            parcelShopItem.servicesAndFacilities.any { it == "Next Day" }

        // Always hidden here; showPackageless is the only method that can reveal it.
        binding.tvParcelShopPackageless.isVisible = false
        setAddress()
        setOpeningTimesToday()
        setDistance()
        setGetDirectionsOnClickListener(binding.btnParcelShopGetDirections, errorCallback)
        setTelephoneNo()
    }

    /**
     * Matches today's UK English day name, short ("Tue") or full ("Tuesday"), against each entry's
     * day and uses the first match's closing time. No match gives the closed-today text. Example:
     * Tuesday, entry "Tue" closing "17:30" gives the open-until title with "17:30".
     */
    private fun setOpeningTimesToday() {
        val todaysDate = Date()
        val shortDay = SimpleDateFormat("EEE", Locale.UK).format(todaysDate)
        val fullDay = SimpleDateFormat("EEEE", Locale.UK).format(todaysDate)
        val closingTime =
            parcelShopItem.openingHours.filter { it.day == shortDay || it.day == fullDay }
                .takeIf { it.isNotEmpty() }?.firstOrNull()?.closing?.run {
                    // "23:59" is treated as round-the-clock. The rewritten "24/7" then selects the
                    // open title instead of the open-until title below.
                    return@run if (this == "23:59") "24/7" else this
                }

        with(binding.tvParcelShopTime) {
            text = closingTime?.let {
                if (it == "24/7") {
                    String.format(context.getString(R.string.parcel_shop_finder_open_title), it)
                } else {
                    String.format(
                        context.getString(R.string.parcel_shop_finder_open_until_title),
                        it
                    )
                }
            }
                ?: context.getString(R.string.parcel_shop_finder_closed_today_title)
        }
    }

    /**
     * Two decimals, so distance 1.234 shows "1.23" followed by the metric title. The decimal
     * separator follows the device's default locale.
     */
    protected fun setDistance() {
        binding.tvParcelShopDistance.text = String.format(
            "%.2f %s",
            parcelShopItem.distance, context.getString(R.string.parcel_shop_finder_distance_metric_title)
        )
    }

    /**
     * Hides the phone for lockers or when no number exists; otherwise shows it.
     */
    protected open fun setTelephoneNo() {
        Timber.i("setTelephoneNo: ${parcelShopItem.position} - ${parcelShopItem.name}")
        if (parcelShopItem.isLocker || parcelShopItem.phone == null) {
            with(binding.tvParcelShopPhone) {
                visibility = View.GONE
            }
        } else {
            with(binding.tvParcelShopPhone) {
                text = parcelShopItem.phone ?: ""
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Must run after parcelShopItem is set. The badge needs both the flag and a "Packageless
     * returns" entry, while the stored flag also changes what addServices lists.
     */
    open fun showPackageless(visible: Boolean) {
        enablePackageLess = visible
        with(binding.tvParcelShopPackageless) {
            isVisible = visible && parcelShopItem.servicesAndFacilities.any { it == "Packageless returns" }
        }
    }

    /**
     * Same as setTelephoneNo(), but the locker decision comes from the argument instead of
     * parcelShopItem.isLocker.
     */
    fun setTelephoneNo(isLocker: Boolean) {
        Timber.i("setTelephoneNo: ${parcelShopItem.position} - ${parcelShopItem.name}")
        if (isLocker || parcelShopItem.phone == null) {
            with(binding.tvParcelShopPhone) {
                visibility = View.GONE
            }
        } else {
            with(binding.tvParcelShopPhone) {
                text = parcelShopItem.phone ?: ""
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Drops null or empty lines, lowercases the rest, applies capitalizeAddress, strips trailing
     * commas, appends the postcode and joins with ", ". Example: line2 empty gives "line1, line3,
     * postcode".
     */
    protected fun setAddress() {
        binding.tvParcelShopAddress.text =
            listOf(parcelShopItem.line1, parcelShopItem.line2, parcelShopItem.line3)
                .filterNot { it.isNullOrEmpty() }
                .map { it?.lowercase(Locale.getDefault())?.capitalizeAddress()?.trimEnd(',') }
                .toMutableList().apply {
                    // The postcode is added after the first filter, so the second filterNot
                    // removes it when it is null or empty.
                    add(parcelShopItem.postcode)
                }
                .filterNot { it.isNullOrEmpty() }
                .joinToString(", ")
    }

    /**
     * On click, builds a geo: URI from latitude and longitude with zoom 15 and the formatted
     * address as query. The intent is limited to the Google Maps package; if no activity resolves,
     * errorCallback receives the localized error instead.
     */
    protected fun setGetDirectionsOnClickListener(view: View, errorCallback: (String) -> Unit) {
        view.setOnClickListener {
            val mapUri =
                String.format("geo:${parcelShopItem.latitude},${parcelShopItem.longitude}?z=15&q=${parcelShopItem.formatAddress()}").toUri()
            val mapIntent = Intent(Intent.ACTION_VIEW, mapUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            if (mapIntent.resolveActivity(context.packageManager) != null) {
                ContextCompat.startActivity(context, mapIntent, null)
            } else {
                val errorMessage = context.getString(R.string.error_google_maps_package_missing)
                errorCallback.invoke(errorMessage)
            }
        }
    }

    /**
     * Both columns are shared by every tab, so each tab builder empties them first to avoid
     * stacking rows from the previous tab.
     */
    private fun clearContainerViews() {
        binding.vgParcelShopDetailsLeft.removeAllViews()
        binding.vgParcelShopDetailsRight.removeAllViews()
    }

    //region Tab state
    /**
     * @summary Add Opening days and times to container left and right
     */
    internal fun addOpeningTimesRows() {
        clearContainerViews()
        binding.imgMap.visibility = View.GONE

        // Each entry adds one view to each column in the same order, so day labels and hours line
        // up row by row.
        for (day in 0 until parcelShopItem.openingHours.size) {
            val openingHoursItem = parcelShopItem.openingHours[day]
            val leftLayout = LayoutParcelshopDaysBinding.inflate(LayoutInflater.from(context))
            val rightLayout = LayoutParcelshopHoursBinding.inflate(LayoutInflater.from(context))

            // Entries with an empty opening or closing time put only the day text in the right
            // column. The left column's visibility is set on every pass, so the last entry decides
            // it.
            if (openingHoursItem.opening.isNotEmpty() && openingHoursItem.closing.isNotEmpty()) {
                binding.vgParcelShopDetailsLeft.setVisible(true)
                with(leftLayout.tvParcelShopOpeningDays) {
                    text = openingHoursItem.day
                }

                with(rightLayout.tvParcelShopOpeningHours) {
                    text = String.format("%s - %s", openingHoursItem.opening, openingHoursItem.closing)
                }
            } else {
                binding.vgParcelShopDetailsLeft.setVisible(false)
                with(rightLayout.tvParcelShopOpeningHours) {
                    text = openingHoursItem.day
                }
            }

            // The left row is added even when its text was left unset, which keeps both columns at
            // the same row count.
            binding.vgParcelShopDetailsLeft.addView(
                leftLayout.root, FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
            )

            binding.vgParcelShopDetailsRight.addView(
                rightLayout.root, FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * @summary Add available services to container
     */
    internal fun addServices() {
        clearContainerViews()
        binding.imgMap.visibility = View.GONE
        val facilities = parcelShopItem.servicesAndFacilities.filter {
            // && binds tighter than ||, so this reads (!enable && not packageless) || enable.
            // Enabled keeps everything; disabled drops only the exact "Packageless returns" entry.
            !enablePackageLess && (it != "Packageless returns") || enablePackageLess
        }

        if (facilities.isNotEmpty()) {
            for (item in 0 until facilities.size) {
                // This local binding shadows the class property, so the container is reached
                // through this.binding.
                val binding: LayoutParcelshopServiceBinding =
                    LayoutParcelshopServiceBinding.inflate(LayoutInflater.from(context))
                binding.tvParcelShopService.text = facilities[item]
                this.binding.vgParcelShopDetailsLeft.setVisible(false)
                this.binding.vgParcelShopDetailsRight.addView(
                    binding.root, FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
    }

    /**
     * Resets every position to -1, then numbers visible tabs consecutively in Map, Opening,
     * Facilities order. Example: Map hidden gives map (-1,0), open (0,1), service (1,2). -1 never
     * equals a clicked position, so a hidden tab's branch can't fire.
     */
    private fun setIndexStates() {
        var currentIndex = 0
        val invalidIndex = -1
        mapIndex = Pair(invalidIndex, 0)
        openIndex = Pair(invalidIndex, 1)
        serviceIndex = Pair(invalidIndex, 2)

        if (binding.tcvParcelShopTab1.visibility == View.VISIBLE) {
            mapIndex = Pair(currentIndex, 0)
            ++currentIndex
        }

        if (binding.tcvParcelShopTab2.visibility == View.VISIBLE) {
            openIndex = Pair(currentIndex, 1)
            ++currentIndex
        }

        if (binding.tcvParcelShopTab3.visibility == View.VISIBLE) {
            serviceIndex = Pair(currentIndex, 2)
        }
    }

    /**
     * @summary Hides the tab views and resets the tab indexes
     */
    private fun setDetailContentDefaultState(shop: BaseMercuryParcelShop) {
        with(shop.binding) {
            tlParcelShopTabs.isVisible = false
            tcvParcelShopTab1.setVisible(false)
            tcvParcelShopTab2.setVisible(false)
            tcvParcelShopTab3.setVisible(false)
        }

        // Positions assume all three tabs are visible until setDetailContentUpdateUI recomputes
        // them from actual visibility.
        shop.mapIndex = Pair(0, 0)
        shop.openIndex = Pair(1, 1)
        shop.serviceIndex = Pair(2, 2)
    }

    /**
     * Shows the map image slot, then either resolves immediately (hideMap) or waits for the load.
     * Both load callbacks hand off to setDetailContentUpdateUI with the outcome.
     */
    private fun setDetailContentAddMapPhoto(shop: BaseMercuryParcelShop) {
        shop.clearContainerViews()
        shop.binding.imgMap.visibility = View.VISIBLE
        val mapPhotoListener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                setDetailContentUpdateUI(shop, hasPhoto = false)
                // Returning false lets Glide continue its normal handling of the target instead of
                // treating the event as consumed.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                setDetailContentUpdateUI(shop, hasPhoto = true)
                return false
            }
        }

        if (shop.hideMap) {
            setDetailContentUpdateUI(shop, hasPhoto = false)
        } else {
            Glide.with(shop.context)
                .load(shop.parcelShopItem.mapUrl?.toUri())
                .listener(mapPhotoListener)
                .into(shop.binding.imgMap)
        }
    }

    /**
     * @summary Update visibility of tab views and select view
     */
    private fun setDetailContentUpdateUI(shop: BaseMercuryParcelShop, hasPhoto: Boolean) {
        // The Map tab shows only with a photo, Opening always, and Facilities when hasFacilities
        // is true. setIndexStates must come after these visibility changes because it reads them.
        shop.binding.vgParcelShopContainer.invalidate()
        shop.binding.imgMap.visibility = if (hasPhoto) View.VISIBLE else View.GONE
        shop.binding.tcvParcelShopTab1.setVisible(hasPhoto)
        shop.binding.tcvParcelShopTab2.setVisible(true)
        shop.binding.tcvParcelShopTab3.setVisible(shop.parcelShopItem.hasFacilities)
        shop.binding.tlParcelShopTabs.isVisible = true
        shop.setIndexStates()

        // Position 0 is selected in both branches: it is the Map tab with a photo and the Opening
        // tab without one, since Map is then hidden.
        if (!hasPhoto) {
            shop.binding.tlParcelShopTabs.selectedTab(0)
        } else {
            shop.binding.tlParcelShopTabs.setSelectedTab(if (hasPhoto) 0 else 1)
        }
    }

    /**
     * @summary Set the names on the tabs
     */
    private fun setDetailContentSetTabsNames(shop: BaseMercuryParcelShop) {
        with(shop.binding) {
            tcvParcelShopTab1.text = "Map"
            tcvParcelShopTab2.text = "Opening"
            tcvParcelShopTab3.text = "Facilities"
        }
    }

    /**
     * @summary Sets the initial state of the tabs and binds click handlers
     */
    private fun setDetailContentSetupTabs(shop: BaseMercuryParcelShop) {
        // Resets the tabs to their default state before the photo outcome is known. The listener
        // reads the index fields at click time, so later setIndexStates updates still take effect.
        shop.binding.btnParcelShopGetDirections.visibility = View.GONE
        setDetailContentDefaultState(shop)
        setDetailContentSetTabsNames(shop)
        shop.clearContainerViews()
        shop.binding.tlParcelShopTabs.onTabClickListener = { position ->
            when (position) {
                // Branches are tried in order and compared by position only; positions of -1 never
                // match.
                shop.mapIndex.first -> setDetailContentAddMapPhoto(shop)
                shop.openIndex.first -> shop.addOpeningTimesRows()
                shop.serviceIndex.first -> shop.addServices()
            }
        }
    }

    /**
     * Tabs must be set up before the photo load because its callback overwrites the default tab
     * state; the subclass hook runs last.
     */
    protected open fun setDetailContent() {
        setDetailContentSetupTabs(this)
        setDetailContentAddMapPhoto(this)
        showBottomDirectionButton()
    }

    /**
     * Selected: marker brand_02 with neutral_01 text. Unselected: marker brand_01 for shops or
     * brand_01_tint_20 otherwise, with text neutral_01 for shops or brand_02 otherwise.
     */
    open fun setSelectedMarkerImage(selected: Boolean) {
        val colourNeutral01 = context.getColor(color.neutral_01)
        val colourBrand02 = context.getColor(color.brand_02)
        val colourBrand01 = if (parcelShopItem.isShop) {
            context.getColor(color.brand_01)
        } else {
            context.getColor(color.brand_01_tint_20)
        }
        val tintColour = if (parcelShopItem.isShop) {
            colourNeutral01
        } else {
            colourBrand02
        }

        with(binding) {
            ivParcelShopMarker.setColorFilter(if (selected) colourBrand02 else colourBrand01)
            tvParcelShopMarker.setTextColor(if (selected) colourNeutral01 else tintColour)
        }
    }

    /**
     * The parameter shadows the property, so both selection (expanded detail) and shop type come
     * from the passed item. It also colours and labels the shop/locker card.
     */
    protected open fun updateMarkerImage(parcelShopItem: ParcelShopItem) {
        val isSelected =
            parcelShopItem.visualState == ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL

        val colourNeutral01 = context.getColor(color.neutral_01)
        val colourBrand02 = context.getColor(color.brand_02)
        val colourBrand01 = if (parcelShopItem.isShop) {
            context.getColor(color.brand_01)
        } else {
            context.getColor(color.brand_01_tint_20)
        }
        val tintColour = if (parcelShopItem.isShop) {
            colourNeutral01
        } else {
            colourBrand02
        }

        with(binding) {
            ivParcelShopMarker.setColorFilter(if (!isSelected) colourBrand01 else colourBrand02)
            tvParcelShopMarker.setTextColor(if (!isSelected) tintColour else colourNeutral01)
            vgParcelShopLabel.setCardBackgroundColor(colourBrand01)
            tvParcelShopLabel.setText(if (parcelShopItem.isShop) R.string.parcel_shop_parcel_shop else R.string.parcel_shop_locker)
            tvParcelShopLabel.setTextColor(tintColour)
        }
    }

    /**
     * Same colouring as the item overload, but shop type comes from the argument while selection
     * is still read from the stored parcelShopItem.
     */
    open fun updateMarkerImage(isShop: Boolean) {
        val isSelected =
            parcelShopItem.visualState == ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL

        val colourNeutral01 = context.getColor(color.neutral_01)
        val colourBrand02 = context.getColor(color.brand_02)
        val colourBrand01 = if (isShop) {
            context.getColor(color.brand_01)
        } else {
            context.getColor(color.brand_01_tint_20)
        }
        val tintColour = if (isShop) {
            colourNeutral01
        } else {
            colourBrand02
        }

        with(binding) {
            ivParcelShopMarker.setColorFilter(if (!isSelected) colourBrand01 else colourBrand02)
            tvParcelShopMarker.setTextColor(if (!isSelected) tintColour else colourNeutral01)
            vgParcelShopLabel.setCardBackgroundColor(colourBrand01)
            tvParcelShopLabel.setText(if (isShop) R.string.parcel_shop_parcel_shop else R.string.parcel_shop_locker)
            tvParcelShopLabel.setTextColor(tintColour)
        }
    }

    open fun setMarkerText(text: String) {
        binding.tvParcelShopMarker.text = text
    }

    /**
     * The progress bar and the content group are always toggled in opposite directions, so only
     * one is visible.
     */
    open fun setProgressBar(isLoading: Boolean) {
        if (isLoading) {
            binding.pbParcelShop.visibility = View.VISIBLE
            binding.vgParcelShop.visibility = View.GONE
        } else {
            binding.pbParcelShop.visibility = View.GONE
            binding.vgParcelShop.visibility = View.VISIBLE
        }
    }

    open fun setMoreButtonVisibility(isVisible: Boolean) {
        binding.btnParcelShopMore.setVisible(isVisible)
    }

    /**
     * Toggles the padding view independently of the More button itself.
     */
    open fun setMoreButtonPadding(isVisible: Boolean) {
        binding.vgParcelMapPadding.setVisible(isVisible)
    }

    //region Setters
    open fun setClickListener(onClickListener: () -> Unit) {
        binding.btnParcelShopMore.setOnClickListener {
            onClickListener.invoke()
        }
    }

    /**
     * Collapsed rotates the More icon to 0 and hides details; expanded rotates to 180 and shows
     * them. HIDDEN hides the card but leaves the detail visibility untouched. Any other state
     * changes no views.
     */
    open fun setVisualState(requestedState: ParcelShopItem.VisualState) {
        when (requestedState) {
            ParcelShopItem.VisualState.HIDDEN -> {
                binding.vgParcelShop.visibility = View.GONE
            }
            ParcelShopItem.VisualState.VISIBLE -> {
                binding.ivParcelShopMore.animate().rotation(0f)
                binding.vgParcelShop.visibility = View.VISIBLE
                binding.vgParcelShopDetails.visibility = View.GONE
            }
            ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL -> {
                binding.ivParcelShopMore.animate().rotation(180f)
                binding.vgParcelShop.visibility = View.VISIBLE
                binding.vgParcelShopDetails.visibility = View.VISIBLE
            }
            else -> {
            }
        }

        // Stored after the view changes so updateMarkerImage can read the current state for
        // selection colouring.
        parcelShopItem.visualState = requestedState
    }

    /**
     * Only read on the next setDetailContentAddMapPhoto call, so set it before setDetailContent or
     * a Map tab click.
     */
    open fun setHideMapTab(hide: Boolean) {
        this.hideMap = hide
    }

    /**
     * Called at the end of setDetailContent, after the tabs and photo load have been started.
     */
    protected open fun showBottomDirectionButton() {
        // No-op by default; subclasses may override
    }
}

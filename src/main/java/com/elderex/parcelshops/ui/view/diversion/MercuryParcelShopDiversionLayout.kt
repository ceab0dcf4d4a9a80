/*
 * Shows one parcel shop or locker as a numbered card in the diversion list, built on the base
 * diversion layout's binding and item state. Construction hides the time, drop-off and print rows
 * and most diversion extras, shows the directions button and wires the more button to expand or
 * collapse the detail. A caller then uses one of the two setParcelShop overloads, which store the
 * item and callbacks, fill the content, pick locker or shop mode and install listeners. The locker
 * flag drives the marker image and the disclaimer text, and the item's visualState decides whether
 * the detail is expanded.
 */
package com.elderex.parcelshops.ui.view.diversion

import android.content.Context
import android.util.AttributeSet
import com.elderex.analytics.AnalyticsParameter
import com.elderex.base.extension.automateToggleText
import com.elderex.design.R
import com.elderex.parcelshops.data.models.ParcelShopItem

/**
 * Specialization of [MercuryBaseParcelShopDiversionLayout].
 */
class MercuryParcelShopDiversionLayout : MercuryBaseParcelShopDiversionLayout {

    companion object {
        enum class IconState {
            OFF, FULL, NUMBER
        }
    }

    /**
     * Public and overwritten by each setParcelShop call; it stays OFF only until the first of
     * those calls.
     */
    var iconState = IconState.OFF

    /**
     * Receives the displayed phone text when the phone view is tapped; it does nothing until
     * setParcelShop supplies a callback.
     */
    private var phoneNumberTapped: (String) -> Unit = {}

    /**
     * Both constructors run the same three setup steps, so the card starts with the extras hidden
     * however it is created.
     */
    constructor(context: Context) : super(context) {
        setClickListeners()
        setInitialViewState()
        updateVisibilityDiversionUi()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setClickListeners()
        setInitialViewState()
        updateVisibilityDiversionUi()
    }

    /**
     * False until setParcelShop or setLocker sets it; updateDisclaimerText reads it, and
     * setParcelShop passes it to the marker and phone calls.
     */
    private var isLocker = false

    /**
     * Decides from the item's own isLocker, not from the isLocker field, and the tap handler reads
     * the view's current text, so the callback gets exactly what is displayed.
     */
    override fun setTelephoneNo() {
        if (!parcelShopItem.isLocker && parcelShopItem.phone != null) {
            binding.tvParcelShopPhone.apply {
                visibility = VISIBLE
                text = parcelShopItem.phone ?: ""
                setOnClickListener {
                    phoneNumberTapped(binding.tvParcelShopPhone.text.toString())
                }
            }
        } else {
            binding.tvParcelShopPhone.visibility = GONE
        }
    }

    /**
     * Hides the image, borders, selection button, description and change button inside the
     * diversion part, plus the details group; the first setParcelShop overload shows the selection
     * button again unless disableSelect is set.
     */
    private fun setInitialViewState() {
        binding.diversionContainer.mercuryDiversionPartContainer.visibility = VISIBLE
        binding.diversionContainer.apply {
            this.img.visibility = GONE
            this.horizontalBorder2.visibility = GONE
            this.horizontalBorder1.visibility = GONE
            this.diversionParcelshopButtonSelected.visibility = GONE
            this.descriptionText.visibility = GONE
            this.btnDiversionParcelshopChange.visibility = GONE
        }
        binding.btnParcelShopGetDirectionsDiversion.visibility = VISIBLE
        binding.vgParcelShopDetails.visibility = GONE
    }

    private fun updateVisibilityDiversionUi() {
        binding.tvParcelShopTime.visibility = GONE
        binding.tvParcelShopNextDayDropOff.visibility = GONE
        binding.tvParcelShopPrintInStore.visibility = GONE
    }

    /**
     * Default-argument entry point: iconState defaults to NUMBER and every callback to a no-op. It
     * does not set analyticsCallback, so the more-button tap reports to whatever callback is
     * already stored.
     */
    fun setParcelShop(
        parcelShopItem: ParcelShopItem,
        disableSelect: Boolean = false,
        position: Int = 0,
        selected: Boolean = false,
        iconState: MercuryParcelShopDiversionLayout.Companion.IconState = IconState.NUMBER,
        type: PanelType? = null,
        tapPhoneNumCallback: (String) -> Unit = {},
        selectedListener: (Int) -> Unit = {},
        errorCallback: (String) -> Unit = {}
    ) {
        this.parcelShopItem = parcelShopItem
        phoneNumberTapped = tapPhoneNumCallback
        this.disableSelect = disableSelect
        updateInitialView(position)
        this.iconState = iconState
        setMainContent(errorCallback)
        setDetailContent()
        // A given type wins: PARCELSHOP with an item whose isLocker is true gives false, and only
        // a null type falls back to the item.
        isLocker = type?.let { it == PanelType.LOCKER } ?: parcelShopItem.isLocker
        binding.diversionContainer.diversionParcelshopButtonSelected.visibility =
            if (disableSelect) GONE else VISIBLE
        binding.diversionContainer.diversionParcelshopButtonSelected.automateToggleText()
        // Reports the position first and then flips the checked state, so the listener runs while
        // the button still shows its old state.
        binding.diversionContainer.diversionParcelshopButtonSelected.setOnClickListener {
            selectedListener(position)
            binding.diversionContainer.diversionParcelshopButtonSelected.isChecked =
                !binding.diversionContainer.diversionParcelshopButtonSelected.isChecked
        }
        setMoreButtonClickListener()
        updateMarkerImage(!isLocker)
        setTelephoneNo(isLocker)
        setDistance()
        updateDisclaimerText()
    }

    /**
     * Switches between VISIBLE and VISIBLE_EXPANDED_DETAIL through setVisualState, depending on
     * the item's current state.
     */
    private fun setMoreButtonClickListener() {
        super.setClickListener {
            if (parcelShopItem.visualState == ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL) {
                setVisualState(ParcelShopItem.VisualState.VISIBLE)
            } else {
                setVisualState(ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL)
            }
        }
    }

    /**
     * Row-adapter entry point: unlike the other overload it stores analyticsCallback, and it does
     * not change the selection button's visibility.
     */
    fun setParcelShop(
        parcelShopItem: ParcelShopItem,
        rowPosition: Int,
        disableSelect: Boolean,
        type: PanelType?,
        iconState: MercuryParcelShopDiversionLayout.Companion.IconState,
        selectedListener: (Int) -> Unit,
        detailToggleListener: (Int) -> Unit,
        errorCallback: (String) -> Unit,
        analyticsCallback: (AnalyticsParameter) -> Unit,
        tapPhoneNumCallback: (String) -> Unit
    ) {
        this.parcelShopItem = parcelShopItem
        this.analyticsCallback = analyticsCallback
        this.disableSelect = disableSelect
        phoneNumberTapped = tapPhoneNumCallback
        updateInitialView(rowPosition)
        isLocker = type?.let { it == PanelType.LOCKER } ?: parcelShopItem.isLocker
        this.iconState = iconState
        setMainContent(errorCallback)
        setDetailContent()
        setMoreButtonClickListener()
        // Replaces that "more" listener with one that flips the item's visual state directly,
        // reports the row to detailToggleListener and sends the analytics event.
        setClickListeners(rowPosition, detailToggleListener, selectedListener)
        updateMarkerImage(!isLocker)
        setTelephoneNo(isLocker)
        setDistance()
        updateDisclaimerText()
    }

    /**
     * Set the marker text of the card.
     */
    override fun setMarkerText(text: String) {
        binding.tvParcelShopMarker.text = text
    }

    /**
     * Lets the base class handle the flag, then hides the packageless label whatever visible is.
     */
    override fun showPackageless(visible: Boolean) {
        super.showPackageless(visible)
        binding.tvParcelShopPackageless.visibility = GONE
    }

    /**
     * rowPosition is zero-based, so row 0 shows the marker 1.
     */
    private fun updateInitialView(rowPosition: Int) {
        // set card marker to display position number in list (e.g. '6')
        binding.tvParcelShopMarker.text = String.format("%s", (rowPosition + 1))
    }

    /**
     * Changes only the item's visualState without calling setVisualState, so nothing is redrawn
     * here; the row position is then passed to detailToggleListener.
     */
    private fun toggleDetail(
        layout: MercuryParcelShopDiversionLayout,
        detailToggleListener: (Int) -> Unit,
        rowPosition: Int
    ) {
        if (layout.parcelShopItem.visualState == ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL) {
            layout.parcelShopItem.visualState = ParcelShopItem.VisualState.VISIBLE
        } else {
            layout.parcelShopItem.visualState =
                ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL
        }
        detailToggleListener(rowPosition)
    }

    private fun setClickListeners(
        rowPosition: Int,
        detailToggleListener: (Int) -> Unit,
        selectedListener: (Int) -> Unit
    ) {
        binding.diversionContainer.diversionParcelshopButtonSelected.automateToggleText()
        binding.diversionContainer.diversionParcelshopButtonSelected.setOnClickListener {
            selectedListener(rowPosition)
            binding.diversionContainer.diversionParcelshopButtonSelected.isChecked =
                !binding.diversionContainer.diversionParcelshopButtonSelected.isChecked
        }
        binding.btnParcelShopMore.setOnClickListener {
            this@MercuryParcelShopDiversionLayout.apply {
                toggleDetail(this, detailToggleListener, rowPosition)
                analyticsCallback(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_TAP_MORE_INFORMATION)
            }
        }
    }

    /**
     * Used by the listener installed at construction; unlike toggleDetail, it goes through
     * expandDetail or closeDetail, which call setVisualState.
     */
    private fun toggleExpandedDetail(layout: MercuryParcelShopDiversionLayout) {
        if (layout.parcelShopItem.visualState == ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL) {
            layout.closeDetail()
        } else {
            layout.expandDetail()
        }
    }

    private fun setClickListeners() {
        binding.btnParcelShopMore.setOnClickListener {
            this@MercuryParcelShopDiversionLayout.apply {
                toggleExpandedDetail(this)
                analyticsCallback(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_TAP_MORE_INFORMATION)
            }
        }
    }

    fun expandDetail() {
        setVisualState(ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL)
    }

    fun closeDetail() {
        setVisualState(ParcelShopItem.VisualState.VISIBLE)
    }

    /**
     * Passing true hides the more button and shows its padding view in its place; false does the
     * reverse.
     */
    fun hideMore(visibility: Boolean) {
        binding.btnParcelShopMore.visibility = if (visibility) GONE else VISIBLE
        binding.paddingParcelShopMore.visibility = if (visibility) VISIBLE else GONE
    }

    /**
     * Passing true hides both the marker group and the distance text; false shows both.
     */
    fun hideDistance(visibility: Boolean) {
        binding.vgParcelShopMarker.visibility = if (visibility) GONE else VISIBLE
        binding.tvParcelShopDistance.visibility = if (visibility) GONE else VISIBLE
    }

    /**
     * Reads isLocker, so both setParcelShop overloads call it last, after isLocker has been set.
     */
    private fun updateDisclaimerText() {
        binding.diversionContainer.descriptionText.text = if (isLocker) {
            context.getString(R.string.description_locker)
        } else {
            context.getString(R.string.description_parcel_shop)
        }
    }

    /**
     * Only stores the flag and redraws nothing; the next setParcelShop overwrites it from type or
     * the item.
     */
    fun setLocker(isLocker: Boolean) {
        this.isLocker = isLocker
    }
}

/*
 * A bottom card on the parcel shop map that shows one shop and reacts to taps and vertical flings.
 * setParcelShop fills the card, stores the phone callback and always resets it to VISIBLE. Taps
 * and flings both read the item's visualState. A tap moves HIDDEN to VISIBLE and switches VISIBLE
 * and VISIBLE_EXPANDED_DETAIL back and forth. A fling moves one step up or down and reports the
 * change through onHidden and onExpand.
 */
package com.elderex.parcelshops.ui.view.parcelshop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import androidx.core.view.isVisible
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.data.models.ParcelShopItem.VisualState
import com.elderex.parcelshops.ui.view.FlingGestureListener

class MercuryParcelShopMapLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseMercuryParcelShop(context, attrs, defStyleAttr), FlingGestureListener.OnFlingListener {

    /**
     * Stays a no-op until setParcelShop replaces it; the phone click listener reads it only when
     * the click happens.
     */
    private var phoneNumberTapped: ((String) -> Unit) = {}
    /**
     * Called with true 200 ms after a downward fling hides the card, and with false when an upward
     * fling shows it again.
     */
    var onHidden: ((Boolean) -> Unit) = {}
    /**
     * Called with true when an upward fling opens the detail, and with false when a fling closes
     * the detail or shows the card from hidden.
     */
    var onExpand: ((Boolean) -> Unit) = {}

    /**
     * Assigned by setupGestureDetection during init, before the touch listener can use it.
     */
    private lateinit var gestureDetector: GestureDetector

    /**
     * Sets up the shared base card for map use: the more button and the map tab are hidden.
     */
    init {
        setMoreButtonVisibility(false)
        setMoreButtonPadding(true)
        setHideMapTab(true)
        setClickListener { toggleVisualState() }
        setupGestureDetection()
    }

    /**
     * The item and the phone callback are stored before the content setters run.
     */
    fun setParcelShop(parcelShopItem: ParcelShopItem, errorCallback: (error: String) -> Unit, tapPhoneNumCallback: (String) -> Unit) {
        // The marker shows the item's list position as text; for example, position 3 gives "3".
        setMarkerText(String.format("%s", parcelShopItem.position))
        super.parcelShopItem = parcelShopItem
        phoneNumberTapped = tapPhoneNumCallback
        setMainContent(errorCallback)
        setDetailContent()
        updateMarkerImage(parcelShopItem)
        setSelectedMarkerImage(true)
        setVisualState(VisualState.VISIBLE)
        showBottomDirectionButton()
    }

    override fun showBottomDirectionButton() {
        binding.btnParcelShopGetDirections.isVisible = true
    }

    override fun setTelephoneNo() {
        binding.tvParcelShopPhone.isVisible = true
        var isEnabled = false
        // Lockers and shops without a phone number show a placeholder text and stay disabled.
        if (parcelShopItem.isLocker || parcelShopItem.phone == null || parcelShopItem.phone.isNullOrEmpty()) {
            binding.tvParcelShopPhone.text = context.getString(R.string.parcel_shop_no_phone_number)
        } else {
            binding.tvParcelShopPhone.text = parcelShopItem.phone ?: ""
            isEnabled = true
        }
        binding.tvParcelShopPhone.enable = isEnabled
        // The listener is attached only for a real number, and it passes on the shown text.
        if (isEnabled) {
            binding.tvParcelShopPhone.setOnClickListener {
                phoneNumberTapped(binding.tvParcelShopPhone.text)
            }
        }
    }

    private fun toggleVisualState() {
        when (parcelShopItem.visualState) {
            VisualState.HIDDEN -> {
                setVisualState(VisualState.VISIBLE)
            }
            VisualState.VISIBLE -> {
                setVisualState(VisualState.VISIBLE_EXPANDED_DETAIL)
            }
            VisualState.VISIBLE_EXPANDED_DETAIL -> {
                setVisualState(VisualState.VISIBLE)
            }
            else -> { }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupGestureDetection() {
        val flingGestureListener = FlingGestureListener()
        flingGestureListener.setOnFlingListener(this)
        gestureDetector = GestureDetector(context, flingGestureListener)

        // Returns what the detector returns, so a touch counts as handled only when the detector
        // takes it.
        this.setOnTouchListener { _, event ->
            return@setOnTouchListener gestureDetector.onTouchEvent(event)
        }
    }

    override fun onFlingUp() {
        when (parcelShopItem.visualState) {
            VisualState.HIDDEN -> {
                setVisualState(VisualState.VISIBLE)
                onHidden(false)
                onExpand(false)
            }
            VisualState.VISIBLE -> {
                setVisualState(VisualState.VISIBLE_EXPANDED_DETAIL)
                onExpand(true)
            }
            else -> { }
        }
        // The marker is set as selected again after every upward fling, even one that changes
        // nothing.
        setSelectedMarkerImage(true)
    }

    override fun onFlingDown() {
        when (parcelShopItem.visualState) {
            VisualState.VISIBLE -> {
                setVisualState(VisualState.HIDDEN)
                // The state is already HIDDEN when this runs; the listener is told 200 ms later on
                // the main thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    onHidden(true)
                }, 200)
            }
            VisualState.VISIBLE_EXPANDED_DETAIL -> {
                setVisualState(VisualState.VISIBLE)
                onExpand(false)
            }
            else -> { }
        }
        setSelectedMarkerImage(true)
    }
}

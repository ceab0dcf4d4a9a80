/*
 * Shows one parcel shop as a map card with three states: HIDDEN collapses the content, VISIBLE
 * shows it without detail, and VISIBLE_EXPANDED_DETAIL also shows the detail. Taps on the parent
 * or content container switch between VISIBLE and expanded detail, and flings reported by
 * FlingGestureListener step one state up or down. setVisualState alone changes visibility and
 * writes the state back onto the ParcelShopItem, which setParcelShop assigns and the handlers
 * read.
 */
package com.elderex.parcelshops.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem

class ParcelShopItemMapLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): ParcelShopItemLayout(context, attrs, defStyleAttr), FlingGestureListener.OnFlingListener {

    /**
     * Relies on the superclass having set up chevronImageView and the child views looked up here.
     */
    init{
        chevronImageView.visibility = View.GONE

        val detailToggleTopLayout = findViewById<FrameLayout>(R.id.detail_toggle_top_layout)
        detailToggleTopLayout.visibility = View.VISIBLE

        findViewById<LinearLayout>(R.id.parent_layout).setOnClickListener { toggleVisualState() }
        findViewById<LinearLayout>(R.id.content_container).setOnClickListener { toggleVisualState() }

        setupGestureDetection()
    }

    /**
     * Assigned by setupGestureDetection from init; lateinit has no initializer, so declaring it
     * below init does not undo that assignment.
     */
    private lateinit var gestureDetector : GestureDetector

    /**
     * The position is written through %s, so position 3 shows "3"; each call resets the card to
     * VISIBLE, whatever visualState the item held.
     */
    fun setParcelShop(parcelShopItem: ParcelShopItem, errorCallback: (String) -> Unit) {
        findViewById<TextView>(R.id.location_number_text_view).text = String.format("%s", parcelShopItem.position)
        this.parcelShopItem = parcelShopItem
        super.setMainContent(errorCallback)
        super.setDetailContent()
        updateMarkerImage(parcelShopItem)

        setVisualState(ParcelShopItem.VisualState.VISIBLE)
    }

    /**
     * Taps never lead to HIDDEN; from HIDDEN they lead to VISIBLE, and only a downward fling
     * collapses the card.
     */
    private fun toggleVisualState() {
        when(parcelShopItem.visualState) {
            ParcelShopItem.VisualState.HIDDEN -> {
                setVisualState(ParcelShopItem.VisualState.VISIBLE)
            }
            ParcelShopItem.VisualState.VISIBLE -> {
                setVisualState(ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL)
            }
            ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL -> {
                setVisualState(ParcelShopItem.VisualState.VISIBLE)
            }
        }
    }

    private fun updateMarkerImage(parcelShopItem: ParcelShopItem){
        if (parcelShopItem.isShop) findViewById<ImageView>(R.id.location_marker_image).clearColorFilter()
        else findViewById<ImageView>(R.id.location_marker_image).setColorFilter(context.getColor(R.color.lightYellow))

        val textColor = if (parcelShopItem.isShop) R.color.white else R.color.black

        findViewById<TextView>(R.id.location_number_text_view).setTextColor(context.getColor(textColor))
    }

    /**
     * The expanded case only shows detail_layout and leaves content_container as it was, which
     * works because every caller reaches it from VISIBLE, where the content is already shown.
     */
    private fun setVisualState(requestedState:ParcelShopItem.VisualState) {
        when (requestedState) {
            ParcelShopItem.VisualState.HIDDEN -> {
                findViewById<LinearLayout>(R.id.content_container).visibility = View.GONE
            }
            ParcelShopItem.VisualState.VISIBLE -> {
                findViewById<LinearLayout>(R.id.content_container).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.detail_layout).visibility = View.GONE
            }
            ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL -> {
                findViewById<LinearLayout>(R.id.detail_layout).visibility = View.VISIBLE
            }
        }

        parcelShopItem.visualState = requestedState
    }

    private fun setupGestureDetection() {
        gestureDetector = GestureDetector(context, FlingGestureListener().apply{ setOnFlingListener(this@ParcelShopItemMapLayout)})

        // Touches on the layout itself go straight to the detector, and its result decides whether
        // they are consumed.
        setOnTouchListener(object: OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return gestureDetector.onTouchEvent(event)
            }
        })
    }

    /**
     * Feeds touches bound for the clickable children to the fling detector as well, and takes the
     * gesture from them once a fling is recognised.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Interception is refused on ACTION_DOWN even when the detector returns true, so children
        // still get the down event and their clicks keep working.
        val flung = gestureDetector.onTouchEvent(ev)
        return (flung && ev?.actionMasked != MotionEvent.ACTION_DOWN) || super.onInterceptTouchEvent(ev)
    }

    /**
     * Steps one state up; when the detail is already expanded nothing changes.
     */
    override fun onFlingUp() {
        when(parcelShopItem.visualState) {
            ParcelShopItem.VisualState.HIDDEN -> {
                setVisualState(ParcelShopItem.VisualState.VISIBLE)
            }
            ParcelShopItem.VisualState.VISIBLE -> {
                setVisualState(ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL)
            }
            else -> Unit
        }
    }

    /**
     * Steps one state down; when already HIDDEN nothing changes.
     */
    override fun onFlingDown() {
        when(parcelShopItem.visualState) {
            ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL -> {
                setVisualState(ParcelShopItem.VisualState.VISIBLE)
            }
            ParcelShopItem.VisualState.VISIBLE -> {
                setVisualState(ParcelShopItem.VisualState.HIDDEN)
            }
            else -> Unit
        }
    }
}

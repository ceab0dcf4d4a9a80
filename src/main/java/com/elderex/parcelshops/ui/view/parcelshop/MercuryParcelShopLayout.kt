/*
 * Binds a ParcelShopItem into the base parcel shop layout and toggles its detail between VISIBLE
 * and VISIBLE_EXPANDED_DETAIL. The first setParcelShop overload binds a single shop: it resets the
 * state to VISIBLE and redraws through setVisualState when tapped. The second binds a list row: it
 * keeps the item's current state, only flips the stored state, and reports the row position to
 * detailToggleListener. Phone taps go to the callback stored by the second overload.
 * packagelessEnabled is read only during that overload, so it has to be set before binding.
 */
package com.elderex.parcelshops.ui.view.parcelshop

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.data.models.ParcelShopItem.VisualState

class MercuryParcelShopLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : BaseMercuryParcelShop(context, attributeSet, defStyle) {

    /**
     * Stays a no-op after the first overload, which never assigns it.
     */
    private var phoneNumberTapped: (String) -> Unit = {}
    var packagelessEnabled: Boolean = false

    fun setParcelShop(parcelShopItem: ParcelShopItem, errorCallback: (String) -> Unit) {
        // Assigned first, because overridden content methods such as setTelephoneNo read
        // parcelShopItem.
        super.parcelShopItem = parcelShopItem

        // Each bind through this overload starts collapsed.
        parcelShopItem.visualState = VisualState.VISIBLE
        setMainContent(errorCallback)
        setDetailContent()
        updateMarkerImage(parcelShopItem)

        setClickListener {
            if (parcelShopItem.visualState == VisualState.VISIBLE_EXPANDED_DETAIL) {
                setVisualState(VisualState.VISIBLE)
            } else {
                setVisualState(VisualState.VISIBLE_EXPANDED_DETAIL)
            }
        }
    }

    fun setParcelShop(
        parcelShopItem: ParcelShopItem,
        rowPosition: Int,
        detailToggleListener: (Int) -> Unit,
        errorCallback: (String) -> Unit,
        tapPhoneNumCallback: (String) -> Unit
    ) {
        // visualState is left as it is, so a re-bound row keeps whether it was expanded.
        super.parcelShopItem = parcelShopItem
        phoneNumberTapped = tapPhoneNumCallback
        // The marker shows the item's position number; for example, position 3 gives "3".
        setMarkerText("${parcelShopItem.position}")
        setMainContent(errorCallback)
        setDetailContent()
        setClickListener(rowPosition, detailToggleListener)
        updateMarkerImage(parcelShopItem)
        showPackageless(packagelessEnabled)
    }

    private fun setClickListener(
        rowPosition: Int,
        detailToggleListener: (Int) -> Unit
    ) {
        // Flips only the stored state without calling setVisualState, then passes rowPosition to
        // detailToggleListener.
        fun toggleDetail(
            it: MercuryParcelShopLayout,
            detailToggleListener: (Int) -> Unit,
            rowPosition: Int
        ) {
            if (it.parcelShopItem.visualState == VisualState.VISIBLE_EXPANDED_DETAIL) {
                it.parcelShopItem.visualState = VisualState.VISIBLE
            } else {
                it.parcelShopItem.visualState = VisualState.VISIBLE_EXPANDED_DETAIL
            }

            detailToggleListener(rowPosition)
        }

        setClickListener {
            toggleDetail(
                it = this,
                detailToggleListener = detailToggleListener,
                rowPosition
            )
        }
    }

    fun expandDetail() {
        setVisualState(VisualState.VISIBLE_EXPANDED_DETAIL)
    }

    override fun showBottomDirectionButton() {
        binding.btnParcelShopGetDirections.isVisible = true
    }

    override fun setTelephoneNo() {
        binding.tvParcelShopPhone.isVisible = true

        // A number is shown only for a non-locker with a non-empty phone. Otherwise, for example
        // for a locker that has a phone, the placeholder string is shown and the field is
        // disabled.
        val setTextEnable =
            if (!parcelShopItem.isLocker && !parcelShopItem.phone.isNullOrEmpty()) {
                binding.tvParcelShopPhone.text = parcelShopItem.phone ?: ""
                true
            } else {
                val text = context.getString(R.string.parcel_shop_no_phone_number)
                binding.tvParcelShopPhone.text = text
                false
            }
        binding.tvParcelShopPhone.enable = setTextEnable
        if (setTextEnable) {
            // Attached only when enabled. It passes on the displayed number text.
            binding.tvParcelShopPhone.setOnClickListener {
                phoneNumberTapped(binding.tvParcelShopPhone.text)
            }
        }
    }

    fun closeDetail() {
        setVisualState(VisualState.VISIBLE)
    }
}

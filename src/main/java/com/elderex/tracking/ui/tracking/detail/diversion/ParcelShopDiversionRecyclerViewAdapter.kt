/*
 * Shows a list of parcel shop items, each in a MercuryParcelShopDiversionLayout built in code. The
 * host sets parcelShops, the flags and the listener properties. On each bind, the adapter gives
 * the row holder fresh listeners that wrap its own. The holder hands these to the view's
 * setParcelShop, then opens or closes the detail panel from the item's visualState.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elderex.analytics.AnalyticsParameter
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.ui.view.diversion.MercuryParcelShopDiversionLayout
import com.elderex.parcelshops.ui.view.diversion.MercuryParcelShopDiversionLayout.Companion.IconState
import com.elderex.parcelshops.ui.view.diversion.PanelType

class ParcelShopDiversionRecyclerViewAdapter : RecyclerView.Adapter<ParcelShopDiversionRecyclerViewAdapter.ViewHolder>() {

    /**
     * The holder keeps its listeners in fields, and bindParcelShop passes their current values to
     * the view, so onBindViewHolder must assign them before calling it.
     */
    class ViewHolder(private val view: MercuryParcelShopDiversionLayout) : RecyclerView.ViewHolder(
            view
    ) {
        var onSelectedListener: (Int) -> Unit = {}
        var onToggleListener: (Int) -> Unit = {}
        var onErrorListener: (String) -> Unit = {}
        var analyticsListener: (AnalyticsParameter) -> Unit = {}
        var tapPhoneNumListener: (String) -> Unit = {}

        fun bindParcelShop(parcelShop: ParcelShopItem, row: Int, state: IconState, isParcelShop: Boolean) {
            val panelType = if (isParcelShop) PanelType.PARCELSHOP else PanelType.LOCKER
            view.setParcelShop(parcelShop, row, false, panelType, state,
                    onSelectedListener,
                    onToggleListener,
                    onErrorListener,
                    analyticsListener,
                    tapPhoneNumListener
            )
            // This runs on every bind because a reused view may still show the previous row's open
            // or closed detail.
            if (parcelShop.visualState == ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL) {
                view.expandDetail()
            } else {
                view.closeDetail()
            }
            view.updateMarkerImage(isParcelShop)
        }

        fun showPackageless(enablePackageLess: Boolean) {
            view.showPackageless(enablePackageLess)
        }
    }

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged.
     */
    var parcelShops: List<ParcelShopItem> = emptyList()
        set(value) {
            field = emptyList()
            field = value
            notifyDataSetChanged()
        }
    /**
     * These flags are read only in onBindViewHolder, so a change shows only on rows bound after
     * it.
     */
    var enablePackageLess: Boolean = false
    var onToggleListener: (Int) -> Unit = {}
    var onErrorListener: (String) -> Unit = {}
    var onSelectedListener: (Int, Boolean) -> Unit = { _: Int, _: Boolean -> }
    var analyticsListener: (AnalyticsParameter) -> Unit = {}
    var tapPhoneNumListener: (String) -> Unit = {}
    var isParcelShop: Boolean = false

    /**
     * getItemViewType returns these values, but onCreateViewHolder builds the same view for both.
     */
    companion object {
        // View types: the last item and every other item.
        private const val NORMAL_SHOP = 0
        private const val LAST_SHOP = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context: Context = parent.context
        val view = MercuryParcelShopDiversionLayout(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 3 shops every row gets NUMBER, and with a single shop that row gets FULL.
        val iconState = if (parcelShops.size > 1) IconState.NUMBER else IconState.FULL
        val parcelShop =
            parcelShops[position]
        // The Boolean is read when the callback runs, from the item bound to this row, and is true
        // only for VISIBLE_EXPANDED_DETAIL.
        holder.onSelectedListener = { it: Int -> onSelectedListener(it, parcelShop.visualState == ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL) }
        holder.onToggleListener = {
            // Reload all items before notifying the listener.
            notifyDataSetChanged()
            onToggleListener(it)
        }
        holder.onErrorListener = {
            onErrorListener(it)
        }
        holder.analyticsListener = {
            analyticsListener(it)
        }
        holder.tapPhoneNumListener = {
            tapPhoneNumListener(it)
        }
        holder.bindParcelShop(parcelShop, position, iconState, isParcelShop)
        holder.showPackageless(enablePackageLess)
    }

    /**
     * With 4 shops, position 3 is LAST_SHOP and positions 0 to 2 are NORMAL_SHOP.
     */
    override fun getItemViewType(position: Int): Int =
        if (position != itemCount - 1) NORMAL_SHOP else LAST_SHOP

    override fun getItemCount(): Int = parcelShops.size
}

/*
 * Shows a list of parcel shops, each row drawn by a MercuryParcelShopLayout. Row redraws are
 * requested through the refresh callback, which the owner must assign. A new list passes null,
 * while a detail toggle passes the affected row indices. When a row is toggled, the other items
 * are first switched out of the expanded state in place.
 */
package com.elderex.parcelshops.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.data.models.ParcelShopItem.VisualState
import com.elderex.parcelshops.ui.view.parcelshop.MercuryParcelShopLayout

class ParcelShopFinderRecyclerViewAdapter() : RecyclerView.Adapter<ParcelShopFinderRecyclerViewAdapter.ViewHolder>() {

    var parcelShops: List<ParcelShopItem> = listOf()
        set(value) {
            field = listOf()
            field = value
            // Each assignment replaces the whole list and calls refresh with null instead of a row
            // list.
            refresh(null)
        }

    /**
     * This is read only in onCreateViewHolder, so changing it later leaves views already created
     * unchanged.
     */
    var enabledPackageless: Boolean = false

    /**
     * The default does nothing, so neither list changes nor toggles redraw anything until the
     * owner sets this.
     */
    var refresh: (rowsToBeUpdated: List<Int>?) -> Unit = { _ -> }

    var onToggleListener: ((row: Int) -> Unit) = { _ -> }
    var onErrorListener: ((message: String) -> Unit) = { _ -> }
    var onTelephoneListener: ((number: String) -> Unit) = { _ -> }

    val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context

        val view =
            MercuryParcelShopLayout(context).apply {
                packagelessEnabled = enabledPackageless
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
            }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The position must be below parcelShops.size, which getItemCount reports.
        val parcelShop = parcelShops[position]
        // For example, if row 2 is expanded and row 5 is toggled, row 2 is set to VISIBLE and
        // refresh receives [2, 5]. Items equal to the tapped one are skipped by the != filter, and
        // indexOf gives the first equal item's index.
        holder.bindParcelShop(
            parcelShop,
            position,
            onToggleListener =
                { index ->
                    val rowsToBeUpdated = mutableListOf<Int>()
                    // collapse any other expanded cell
                    parcelShops
                        .filter { it != parcelShop }
                        .filter { it.visualState == VisualState.VISIBLE_EXPANDED_DETAIL }
                        .forEach { row ->
                            rowsToBeUpdated.add(parcelShops.indexOf(row))
                            row.visualState = VisualState.VISIBLE
                        }
                    // update selected row
                    rowsToBeUpdated.add(index)
                    analyticsManager.logEvent(AnalyticsEvents.DROP_OFF_MORE_INFORMATION_LINK_TAP)
                    refresh(rowsToBeUpdated)
                },
            onErrorListener = { message -> onErrorListener(message) },
            onTelephoneListener = { number -> onTelephoneListener(number) },
        )
    }

    override fun getItemCount(): Int = parcelShops.size

    class ViewHolder(
        private val view: MercuryParcelShopLayout,
    ) : RecyclerView.ViewHolder(view) {

        fun bindParcelShop(
            parcelShop: ParcelShopItem,
            row: Int,
            onToggleListener: ((Int) -> Unit),
            onErrorListener: ((String) -> Unit),
            onTelephoneListener: ((String) -> Unit)
        ) {
            view.setParcelShop(
                parcelShop,
                row,
                onToggleListener,
                onErrorListener,
                onTelephoneListener
            )
            // Holders are recycled, so the expanded or closed look is reapplied from visualState
            // on every bind rather than kept from an earlier item.
            if (parcelShop.visualState == VisualState.VISIBLE_EXPANDED_DETAIL) {
                view.expandDetail()
            } else {
                view.closeDetail()
            }
        }
    }
}

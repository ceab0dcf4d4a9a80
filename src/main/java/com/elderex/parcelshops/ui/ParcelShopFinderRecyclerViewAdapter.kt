/*
 * Shows ParcelShopItem rows, each in a ParcelShopItemRowLayout. Expansion is kept in each item's
 * visualState: when a row reports a toggle, every other item is reset to VISIBLE, all rows are
 * rebound, and onToggleListener receives the value. Row errors go straight to onErrorListener.
 */
package com.elderex.parcelshops.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elderex.parcelshops.data.models.ParcelShopItem

class ParcelShopFinderRecyclerViewAdapter : RecyclerView.Adapter<ParcelShopFinderRecyclerViewAdapter.ViewHolder>() {

  private var parcelShops: List<ParcelShopItem> = emptyList()

  var onToggleListener: (Int) -> Unit = {}
  var onErrorListener: (String) -> Unit = {}

  fun setParcelShops(parcelShops: List<ParcelShopItem>) {
    this.parcelShops = emptyList()
    this.parcelShops = parcelShops
    // Rebinds every row, without diffing.
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(ParcelShopItemRowLayout(parent.context))
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val parcel = parcelShops[position]
    holder.bindParcelShop(parcel, position, { int ->
      parcelShops.filter { it != parcel }.forEach { it.visualState = ParcelShopItem.VisualState.VISIBLE }
      notifyDataSetChanged()
      onToggleListener.invoke(int)
    }, { string -> onErrorListener.invoke(string) } )
  }

  override fun getItemCount(): Int {
    return parcelShops.size
  }

  class ViewHolder(private val view: ParcelShopItemRowLayout)
    : RecyclerView.ViewHolder(view) {

    fun bindParcelShop(parcelShop: ParcelShopItem, row: Int, onToggleListener: (Int) -> Unit, onErrorListener: (String) -> Unit) {
      view.setParcelShop(parcelShop, row, onToggleListener, onErrorListener )

      // Applied on every bind because a recycled view may still show the previous item's
      // expansion.
      if(parcelShop.visualState == ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL)
        view.expandDetail()
      else
        view.closeDetail()
    }
  }
}

/*
 * Scrolls a RecyclerView so that position pos sits 20 pixels below the start edge; the layout
 * manager must be a LinearLayoutManager or the cast throws.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ParcelShopScrollAction(private val recyclerView: RecyclerView) : (Int) -> Unit {

  override fun invoke(pos: Int) {
    (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, 20)
  }
}

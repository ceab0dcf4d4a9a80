/*
 * Function object that builds a new diversion list adapter each time it is invoked.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

internal object ParcelShopFinderAdapterProvider : () -> ParcelShopDiversionRecyclerViewAdapter {

  override fun invoke(): ParcelShopDiversionRecyclerViewAdapter = ParcelShopDiversionRecyclerViewAdapter()
}

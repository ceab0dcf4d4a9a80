/*
 * Decides whether a parcel shop card should appear, and loads its data when it should. The
 * presenter fetches the shop through ParcelApiManager by the parcel's URL and reports the result
 * to the view. The default manager comes from TrackingDataModule, and a different one can be
 * passed in through the constructor. Every call of setup sends the view exactly one of hide,
 * showError or showParcelshop, the last only after the request succeeds.
 */
package com.elderex.tracking.ui.tracking.detail.views.parcelshop

import android.annotation.SuppressLint
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import timber.log.Timber

internal class ParcelshopPresenter constructor(
    private val view: ParcelshopMvp.View,
    private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager
) {

  /***************************************************************************************/
  /** SETUP                                                                             **/
  /***************************************************************************************/

  @SuppressLint("CheckResult")
  fun setup(parcel: Parcel) {
    // A REDACTED scope is handled like a non-parcel-shop parcel, so the card is hidden rather than
    // shown with an error.
    if (parcel.isParcelshop && parcel.scope != Parcel.Scope.REDACTED) {

      // ParcelShop URL provided - Get ParcelShop
      if (parcel.parcelshopUrl != null) {
        parcelApiManager.getParcelShopTracking(parcel.parcelshopUrl!!)
            .applyIoSchedulers()
            .subscribe(
                { parcelShop -> view.showParcelshop(parcelShop) },
                { error ->
                  Timber.e(error, "getting parcelShop")
                  // A failed request is logged with its throwable before the view shows its error
                  // state.
                  view.showError()
                }
            )
      } else {
        // No ParcelShop URL provided - Show error
        view.showError()
      }
    } else {
      // Not a ParcelShop - Hide ParcelShop
      view.hide()
    }
  }
}

/*
 * Contract that the parcel shop presenter uses to drive its view. Each call ends in one of three
 * outcomes: shop details, error, or hidden.
 */
package com.elderex.tracking.ui.tracking.detail.views.parcelshop

import com.elderex.hercules.data.model.ParcelShop

internal interface ParcelshopMvp {

  /** ********************************************************************************************
   *
   * VIEW
   *
   ********************************************************************************************* */

  interface View {

    fun showError()

    fun showParcelshop(parcelShop: ParcelShop)

    fun hide()
  }
}

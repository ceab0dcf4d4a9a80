/*
 * Declares the View contract that the diversion presenter talks to, implemented by
 * ParcelDiversionFragment. Its methods cover setup for the parcel shop, locker, safe place,
 * neighbour and address modes; list and detail updates; email and mobile validation feedback for
 * the locker form; confirmation and completion dialogs; and navigation to parcel details or my
 * places. Int title parameters are string resource ids.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.hercules.data.model.SafePlace
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.parcelshops.data.models.ParcelShopItem

interface ParcelDiversionMvp {

  interface View : BaseMvp.View {

    fun enableSaveButton(enabled: Boolean)

    fun setSelectedParcelShop()

    fun resetParcelShopList(isParcelShopEarly: Boolean)

    fun showLockerCompleteDialog()

    fun showCompleteDialog()

    fun updateContinueButtonVisibility()

    /**
     * Receives the view whose layout changed; the fragment scrolls its scroll container toward the
     * bottom using that view's height.
     */
    fun scrollToBottom(view: android.view.View)

    fun initDiversionLockerListeners()

    fun updateParcelShopUI(isParcelShopEarly: Boolean, title: Int, enablePackageLess: Boolean)

    fun updateLockerUI(isLockerEarly: Boolean, title: Int, enablePackageLess: Boolean)

    fun hideMobileView()

    fun showMobileView()

    fun updateSingleParcelShopUI()

    fun updateSingleLockerUI()

    fun showEmailError()

    fun showMobileError()

    fun resetEmailError()

    fun resetMobileError()

    fun showEmailRequired()

    fun showMobileRequired()

    fun showError()

    fun neighbourAskToDivertToMyPlaces()

    fun neighbourCompleteDialog()

    fun safePlacesAskToDivertToMyPlaces()

    fun safePlacesCompleteDialog()

    fun showCantChangeDialog()

    fun toParcelDetails(parcel: Parcel?, isGuest: Boolean)

    fun toMyPlacesNeighbour(addressWrapper: AddressWrapper)

    fun toMyPlacesSafePlaces(addressWrapper: AddressWrapper)

    fun refreshParcelShopList(parcelShop: List<ParcelShopItem>)

    /**
     * selected and expanded set the chip state and whether the details open; in the fragment a
     * non-early divert always ends expanded.
     */
    fun showParcelShopDetails(
      parcelshop: ParcelShopItem,
      position: Int,
      selected: Boolean,
      expanded: Boolean,
      isParcelShopEarly: Boolean
    )

    fun refreshLockerList(lockers: List<ParcelShopItem>)

    fun showInPostLockerDetails(
      parcelshop: ParcelShopItem,
      position: Int,
      selected: Boolean,
      expanded: Boolean,
      isLockerEarly: Boolean
    )

    /**
     * expanded arrives in the fragment as showResult and is passed on to the presenter as the
     * expanded flag.
     */
    fun showSelectedParcelShop(
      parcelshop: ParcelShopItem,
      position: Int,
      expanded: Boolean,
      isParcelShopEarly: Boolean
    )

    fun showSelectedLocker(
      parcelshop: ParcelShopItem,
      position: Int,
      expanded: Boolean,
      isLockerEarly: Boolean
    )

    fun setupMyAddress(address: String, title: Int)

    fun setupSafePlace(safePlaces: List<SafePlace>, selected: Int)

    fun setupPreferredNeighbour(neighbours: List<String>?)

    fun setupUI()

    fun toMyPlaces()

    fun addressCompleteDialog()

    fun setProgress(isLoading: Boolean)

    fun updateMobile(mobile: String?)

    fun updateEmail(email: String?)

    fun updateParcelShopDistance(parcelShop: ParcelShop)

    fun updateLockerDistance(locker: ParcelShop)
  }

}

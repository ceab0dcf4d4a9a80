/*
 * Declares the view side of the add-safe-place MVP contract, which a presenter drives to push the
 * safe place list, photo errors, loading states, navigation and name or notes changes to the
 * screen.
 */
package com.elderex.more.myplaces.safeplace

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.SafePlace
import com.elderex.more.myplaces.model.AddressWrapper

interface AddSafePlaceMvp {

    interface View : BaseMvp.View {

        /**
         * The list and an index into it are delivered together in one call.
         */
        fun updateSafePlaceList(safePlaces: List<SafePlace>, currentPlaceIndex: Int)
        fun showLoadingError()
        fun openNextPage(userAddressWrapper: AddressWrapper)
        fun showInvalidFileFormat()
        fun showPhotoTooLargeError()
        fun showPhotoError()
        fun loadSafePlacePhoto(photoFilePath: String)
        fun progressLoading(isLoading: Boolean)
        /**
         * Two separate calls toggle the neighbours progress view, unlike progressLoading, which
         * takes a boolean.
         */
        fun preferredNeighboursProgressViewVisible()
        fun preferredNeighboursProgressViewGone()
        fun navigateToPreferredNeighboursFragment(userAddressWrapper: AddressWrapper)
        fun updateSafePlace(userAddressWrapper: AddressWrapper)
        fun updateSafePlaceFromDiversions(userAddressWrapper: AddressWrapper)
        fun updateSafePlaceNotes(notes: String)
        fun updateSafePlaceName(id: String, name: String)
        fun clearSafePlaceName()

    }

}

/*
 * Declares the View contract for the parcel tracking list screen, extending BaseMvp.View so that a
 * presenter can drive it. Its calls cover the list data and single-parcel removal, loading and
 * connection feedback, the parcel code input with its character count and add button, and dialogs.
 * It also covers navigation to parcel details, adding a parcel and courier rating, where most
 * navigation calls carry the isGuest flag.
 */
package com.elderex.tracking.ui.tracking

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.hercules.data.model.Parcel

interface TrackParcelMvp {
    interface View : BaseMvp.View {
        fun setupView(isGuest: Boolean)
        fun removeParcelFromScreen(parcel: Parcel)
        fun disableAddParcelButton(textChanged: Boolean)
        fun enableAddParcelButton()
        fun showNoConnection(show: Boolean)
        fun setLoading(isLoading: Boolean)
        fun setParcelCode(code: String)
        fun closeKeyboard()
        fun updateCharactersCount(count: Int)
        fun initUI(isGuest: Boolean)
        fun setData(data: List<Parcel>)
        fun closeDialog()
        fun openParcelDetails(parcel: Parcel, isGuest: Boolean)
        fun showMsgDialog(titleMsgId: Int, bodyMsgId: Int)
        fun showDeletionError(msgResId: Int)
        fun openAddParcel(redirectTo: String?, isGuest: Boolean)
        /**
         * Receives the current parcel list along with an optional code, which may be null when no
         * code is known.
         */
        fun openNewParcelFragment(parcels: List<Parcel>, code: String?, isGuest: Boolean)
        fun showHighlightMessage()
        fun openCourierStarRating(deepLink: DeepLinkData?, isGuest: Boolean)
    }
}

/*
 * Declares the View contract for the parcel detail screen, extending BaseMvp.View. It covers
 * showing the parcel with its optional shop and journey history, the history stages, and loading,
 * errors and content hiding. It also covers navigation to delivery options, validation, video and
 * courier rating, plus dialogs for ratings, live updates and sharing a delivery.
 */
package com.elderex.tracking.ui.tracking.detail

import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.JourneyHistory
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.tracking.ui.tracking.detail.deliveryoptions.TrackingFlowOptions

interface TrackParcelDetailsMvp {

    interface View : BaseMvp.View {

        fun setLoading(isLoading: Boolean)
        fun hideContent(hide: Boolean)
        fun showNickNameView(nickName: String)
        fun showVideoInstructionDialog(parcel: Parcel)
        /**
         * parcelLocker defaults to null, so callers going through this interface can leave it out.
         */
        fun startParcelDeliveryOptionScreen(
            parcel: Parcel,
            deliveryOptionsEvent: TrackingFlowOptions,
            parcelLocker: ParcelShop? = null
        )

        fun openValidation(deliveryOptionsEvent: TrackingFlowOptions)
        fun startCourierStarRatingScreen()
        fun startParcelVideoScreenFirstTime(playVideo: PlayVideo)
        fun showRatingsDialog()
        fun showParcelAddedSnackBar()
        /**
         * Either the shop or the journey history may be null.
         */
        fun showParcel(parcel: Parcel, parcelShop: ParcelShop?, journeyHistory: JourneyHistory?)
        fun scheduleLiveUpdateDialog()
        fun showGuestLiveUpdateDialog()
        fun showRefreshError(parcel: Parcel)
        fun scrollToProof()
        fun showShareMyDeliveryButton()
        fun shareMyDelivery(parcelCode: String)
        /**
         * allowFeedback is passed alongside the ready-made stage list.
         */
        fun showHistory(
            parcel: Parcel,
            historyList: List<JourneyHistory.StageViewModel>,
            allowFeedback: Boolean
        )

        fun showShareMyDeliveryDialog(parcelCode: String)
    }
}

/*
 * Declares what a parcel details screen must offer: showing the parcel, an error, an issue card
 * and the journey history, a ratings dialog, delivery-sharing actions and two ways to start the
 * parcel video.
 */
package com.elderex.tracking.ui.tracking.detail

import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.JourneyHistory
import com.elderex.hercules.data.model.JourneyPointText
import com.elderex.hercules.data.model.Parcel

interface ParcelDetailsMvp {

    interface View : BaseMvp.View {
        fun showError(parcel: Parcel)
        fun showParcel(parcel: Parcel)
        fun showIssueCard(parcel: Parcel, message: String?)
        /**
         * History comes as stage view models plus a map from string keys to the text for each
         * journey point.
         */
        fun showHistory(parcel: Parcel, historyList: List<JourneyHistory.StageViewModel>, pointText: Map<String, JourneyPointText>)
        fun refreshParcelDetails(parcel: Parcel)
        fun showRatingsDialog()
        fun showShareMyDeliveryButton()
        /**
         * The parcel code is nullable in both sharing methods, so the view must handle a missing
         * code.
         */
        fun showShareMyDeliveryDialog(parcelCode: String?)
        fun shareMyDelivery(parcelCode: String?)
        fun startParcelVideoScreenNew(playVideo: PlayVideo)
        fun startParcelVideoScreen(playVideo: PlayVideo)
    }
}

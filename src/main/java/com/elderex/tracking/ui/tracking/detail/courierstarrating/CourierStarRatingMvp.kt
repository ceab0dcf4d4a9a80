/*
 * Declares the view side of the courier star rating screen: the calls that show the rating,
 * progress, dialogs and courier details, the presets for a given mode, the thank-you and
 * completion states, and the missing-parcel screen.
 */
package com.elderex.tracking.ui.tracking.detail.courierstarrating

import androidx.annotation.StringRes
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.CourierStarRatingPreset
import com.elderex.hercules.data.model.ParcelCourier

interface CourierStarRatingMvp {
    interface View : BaseMvp.View {
        fun setRatings(rating: Float)
        fun setupViews()
        fun progressOn()
        fun progressOff()
        fun showBottomDialogParcelDamaged()
        fun showErrorMessage()
        fun showAlreadyContactedDialog()
        fun showThankYouDialogWithTimeFeedback()
        fun showReminderDialog()
        fun showInvalidKeyDialog(@StringRes title: Int, @StringRes message: Int)
        fun showAlreadyRatedDialog(@StringRes title: Int, @StringRes message: Int)
        fun updateCourierDetail(parcelCourier: ParcelCourier?)
        /**
         * Takes the rating as a whole number, unlike setRatings, together with the presets to show
         * for that rating and mode.
         */
        fun refreshPresets(
            rating: Int,
            presets: List<CourierStarRatingPreset>,
            mode: CourierStarRatingPresenter.RatingMode
        )

        fun thankYou(mode: CourierStarRatingPresenter.RatingMode)
        fun triggerBackPressed()
        fun ratingComplete()
        fun showProgressOnMissingParcelScreen(show: Boolean)
        fun showMissingParcelScreen(depotName: String?, email: String?, mobile: String?)
    }
}

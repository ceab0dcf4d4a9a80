package com.elderex.tracking.ui.tracking.detail.deliveryoptions

import com.elderex.hercules.data.model.Parcel

enum class TrackingFlowOptions {
    None,
    Diversions,
    ViewParcelShop,
    ViewLocker,
    /**
     * View the driver validation proof view
     */
    ViewProof,
    /**
     * Rate the courier with stars.
     */
    CourierStarRating,
    /**
     * Play the driver validation video
     */
    PlayVideo;

    /**
     * Checks if the parcel contains the validation you are looking for.
     *
     * @param parcel - Parcel to check for validation
     *
     * @return True if the parcel has the validation you are looking for and False if the parcel does not.
     */
    fun hasValidation(parcel: Parcel): Boolean {
        // Only PlayVideo also needs the video to be validated. A missing video counts as not
        // validated.
        return when(this) {
            PlayVideo -> {
                parcel.isParcelValidated() && parcel.video?.validated == true
            }

            else -> {
                // Every other option depends only on whether the parcel itself is validated.
                parcel.isParcelValidated()
            }
        }
    }
}

/*
 * Contract through which the presenter hands its view either a loaded photo or a failure.
 */
package com.elderex.tracking.ui.tracking.detail.views.delivery

import android.graphics.Bitmap

internal interface DeliveryAttemptMvp {
    interface View {
        fun showPhoto(bitmap: Bitmap)
        fun showError()
    }
}

/*
 * Callbacks through which a presenter delivers a photo or a failure.
 */
package com.elderex.tracking.ui.tracking.detail.views.safeplace

import android.graphics.Bitmap

interface SafePlaceMvp {
    interface View {
        fun showPhoto(bitmap: Bitmap)
        fun showError()
    }
}

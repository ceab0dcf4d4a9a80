/*
 * Defines the contract through which the share presenter drives its screen: setting the mode and
 * share visibility, showing progress and errors, opening the terms page and launching a share
 * intent.
 */
package com.elderex.arsceneform.ui.share

import android.content.Intent
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.ParcelVideoPlay

interface ShareVideoMvp {

    interface View : BaseMvp.View {

        fun openWebsite(key: String)

        fun setMode(parcelType: ParcelVideoPlay.VideoType)

        fun showProgress(show: Boolean)

        fun startShare(intent: Intent)

        fun showError()

        fun setShareButtonVisibility(hermesPlayShareButtonEnabled : Boolean)
    }
}

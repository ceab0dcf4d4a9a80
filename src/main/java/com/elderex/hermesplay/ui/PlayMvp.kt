/*
 * Declares what a presenter can ask of the play screen: list data, progress, barcode scanning and
 * video playback.
 */
package com.elderex.hermesplay.ui

import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.baseapp.arch.BaseMvp

interface PlayMvp {

    interface View : BaseMvp.View {
        fun setData(videos: List<PlayVideo>)
        fun startScanningBarcode()
        fun startParcelVideoScreenFirst(playVideo: PlayVideo)
        fun showProgress(show: Boolean)
    }
}

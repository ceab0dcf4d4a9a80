/*
 * Holds the share screen's logic. onCreate stores the video, hides sharing and sets the view's
 * mode. A share tap downloads the video file through the manager and applyIoSchedulers, then wraps
 * the file in a FileProvider content URI inside an ACTION_SEND chooser. Downloads sit in a
 * CompositeDisposable that onPause clears, so a download cut off by a pause never reaches the
 * view.
 */
package com.elderex.arsceneform.ui.share

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.elderex.arsceneform.R
import com.elderex.arsceneform.arch.PlayDataModule
import com.elderex.arsceneform.data.manager.contract.ShareVideoManager
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import timber.log.Timber

class ShareVideoPresenter(
    view: ShareVideoMvp.View,
    private val context: Context = AppModule.application,
    private val shareVideoManager: ShareVideoManager = PlayDataModule.shareVideoManager
) : BasePresenter<ShareVideoMvp.View>(view) {

    private lateinit var playVideo: PlayVideo
    /**
     * Uses clear rather than dispose, so the container still accepts new downloads after the
     * screen resumes.
     */
    private val downloadSubscription = CompositeDisposable()

    fun onCreate(playVideo: PlayVideo) {
        this.playVideo = playVideo
        // Share stays hidden until the activity's config refresh decides whether to show it.
        view?.setShareButtonVisibility(false)
        view?.setMode(playVideo.parcelVideoType)
    }

    fun onPause() {
        downloadSubscription.clear()
    }

    fun onTermsClicked() {
        // Passes the key "terms_url" to the view, which hands it to UrlHelper.openUrl.
        view?.openWebsite("terms_url")
    }

    fun onShareClicked() {
        view?.showProgress(true)
        // Needs onCreate to have run first, since playVideo is lateinit.
        shareVideoManager.downloadVideoFile(playVideo)
            .applyIoSchedulers()
            .subscribe(
                {
                    // Progress is hidden on both the success path and the error path.
                    view?.showProgress(false)
                    shareVideo(it)
                },
                {
                    Timber.e(it)
                    view?.showProgress(false)
                    view?.showError()

                }).addTo(downloadSubscription)
    }

    private fun shareVideo(videoFile: File) {
        val shareVideoIntent = Intent(Intent.ACTION_SEND)

        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared for the app. getUriForFile throws if the file lies outside that provider's
        // configured paths.
        val fileProviderUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            videoFile
        )

        shareVideoIntent.type = "video/*"
        shareVideoIntent.putExtra(Intent.EXTRA_STREAM, fileProviderUri)
        shareVideoIntent.putExtra(
            Intent.EXTRA_TEXT, context.getString(
                R.string.share_video_share_text,
                "https://play.google.com/store/apps/details?id=${context.packageName}"
            )
        )
        // Lets the receiving app read the content URI.
        shareVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        if (shareVideoIntent.resolveActivity(context.packageManager) != null) {
            view?.startShare(Intent.createChooser(shareVideoIntent, context.getString(R.string.share_video_share_title)))
        } else {
            view?.showError()
        }
    }
}

/*
 * Builds a fresh player for a PlayVideo on each resume and releases it on pause, reporting its
 * state to the view. onResume sets a per-parcel preference flag, releases any earlier player and
 * the MediaDownloadModule, builds a player that autoplays once, hands it to the view, attaches a
 * listener and loads either an HLS source or the plain video URI. buildMediaSource picks the
 * source type from the URI. When playback ends, the listener calls onCloseActioned, the same path
 * as the close button and back key.
 */
package com.elderex.arsceneform.ui.video

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.arsceneform.R
import com.elderex.arsceneform.arch.MediaDownloadModule
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.model.AppModule
import timber.log.Timber

class VideoPlaybackPresenter(
    view: VideoPlaybackMvp.View,
    private val context: Context = AppModule.application,
    private val preferencesModule: PreferenceModule = PreferenceModule,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) : BasePresenter<VideoPlaybackMvp.View>(view) {

    companion object

    /**
     * Created in onResume; onPause and both prepare methods assume onResume has already run.
     */
    private lateinit var exoPlayer: SimpleExoPlayer

    fun onResume(playVideo: PlayVideo) {
        // This flag is keyed by parcelId and is set to true on every resume, not only the first
        // one.
        preferencesModule.dynamicKeySharedPref(playVideo.parcelId).set(true)

        // reset player
        if (::exoPlayer.isInitialized) {
            // isInitialized is true on any resume after the first, so the old player and download
            // resources are released before a new player replaces the field.
            exoPlayer.release()
            MediaDownloadModule.release()
        }

        exoPlayer = SimpleExoPlayer.Builder(context).build()
        // With no repeat, playback reaches STATE_ENDED, which closes the screen through
        // onCloseActioned.
        exoPlayer.playWhenReady = true
        exoPlayer.repeatMode = Player.REPEAT_MODE_OFF

        view?.setExoPlayer(exoPlayer)

        exoPlayer.let {
            val playerEventListener = object : Player.Listener {
                // BUFFERING shows the progress indicator and READY hides it. ENDED closes the
                // screen, while IDLE and other states are only logged.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    var stateString: String
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            stateString = "ExoPlayer.STATE_IDLE      -"
                        }
                        Player.STATE_BUFFERING -> {
                            view?.showBufferingProgress(true)
                            stateString = "ExoPlayer.STATE_BUFFERING -"
                        }
                        Player.STATE_READY -> {
                            view?.showBufferingProgress(false)
                            stateString = "ExoPlayer.STATE_READY     -"
                        }
                        Player.STATE_ENDED -> {
                            onCloseActioned()
                            stateString = "ExoPlayer.STATE_ENDED     -"
                        }
                        else -> {
                            stateString = "UNKNOWN_STATE             -"
                        }
                    }
                    Timber.d("changed state to $stateString playWhenReady: $playWhenReady")
                }

                // The error is logged and a dialog is shown; the player is not released here but
                // on the next onPause.
                override fun onPlayerError(error: ExoPlaybackException) {
                    Timber.e(error)
                    view?.showError()
                }
            }

            it.addListener(playerEventListener)

            val mediaUrl = getHlsUrl(playVideo)

            // preparePlayerWithHls returns Unit, which is non-null, so the fallback after ?: runs
            // only when getHlsUrl gives null.
            mediaUrl?.let { hlsUrl ->
                preparePlayerWithHls(hlsUrl)
            } ?: preparePlayerWithUrl(playVideo)

            // This event is logged on every resume, including a return from the background.
            analyticsManager.logEvent(AnalyticsEvents.HERMESPLAY_WATCH_VIDEO)
        }
    }

    /**
     * hlsUrl is used first. Otherwise parcelVideoUri counts as HLS if "m3u8" appears anywhere in
     * it, as in ".../index.m3u8". The result is null when neither applies.
     */
    private fun getHlsUrl(playVideo: PlayVideo) =
        playVideo.hlsUrl
            ?: playVideo.parcelVideoUri?.run {
                if (contains("m3u8")) this else null
            }

    private fun preparePlayerWithUrl(playVideo: PlayVideo) {
        // When parcelVideoUri is null, no source is set and prepare is not called, so the player
        // stays idle and no error is shown.
        playVideo.parcelVideoUri?.run {
            val dataSourceFactory: DataSource.Factory =
                if (URLUtil.isFileUrl(this))
                    DefaultDataSourceFactory(context, context.getString(R.string.app_name))
                else
                    MediaDownloadModule.getMediaDataSourceFactory(context)
            exoPlayer.setMediaSource(
                buildMediaSource(
                    uri = Uri.parse(this@run),
                    dataSourceFactory = dataSourceFactory
                )
            )
            exoPlayer.prepare()
        }
    }

    private fun preparePlayerWithHls(hlsUrl: String) {
        // HLS sources always use MediaDownloadModule's factory. buildMediaSource still infers the
        // type from the URI.
        exoPlayer.setMediaSource(
            buildMediaSource(
                uri = Uri.parse(hlsUrl),
                dataSourceFactory = MediaDownloadModule.getMediaDataSourceFactory(context)
            )
        )
        exoPlayer.prepare()
    }

    /**
     * Must follow an onResume, since exoPlayer is lateinit.
     */
    fun onPause() {
        // release player
        exoPlayer.release()
        MediaDownloadModule.release()
    }

    @Suppress("DEPRECATION")
    fun onCloseActioned() {
        // This is reached from the close button, the back key and the end of playback.
        view?.finishWithSuccess()
    }

    private fun buildMediaSource(uri: Uri, dataSourceFactory: DataSource.Factory): MediaSource {
        val mediaItem = MediaItem.fromUri(uri)
        // Util.inferContentType looks at the URI's file extension: .mpd gives DASH, .m3u8 gives
        // HLS, .ism gives SmoothStreaming, and anything else, such as .mp4, is TYPE_OTHER and
        // plays as a progressive file.
        return when (val type = Util.inferContentType(uri)) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }
}

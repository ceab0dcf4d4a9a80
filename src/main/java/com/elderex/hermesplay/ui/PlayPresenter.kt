/*
 * Drives a screen that lists parcel videos. onCreate logs a start event, loads the tracking
 * parcels, keeps those allowed on the play tab, then requests video data for each one separately.
 * Each response adds a B2C entry if its video has not expired, re-sorts the shared list and pushes
 * the whole list to the view. Both play actions store the FIRST video mode before navigating. Rx
 * work runs on the io scheduler and is observed on ui, and every disposable is added to
 * subscription.
 */
package com.elderex.hermesplay.ui

import android.os.Bundle

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.ui.videomessage.VideoMode
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.VideoManagerImpl
import com.elderex.hercules.data.managers.contracts.VideoManager
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelVideoPlay
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelManager

import io.reactivex.rxkotlin.addTo

import timber.log.Timber

class PlayPresenter constructor(
    view: PlayMvp.View,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val parcelDbManager: ParcelManager = TrackingDataModule.parcelManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val preferencesModule: PreferenceModule = PreferenceModule,
    private val videoService: VideoManager = VideoManagerImpl()
) : BasePresenter<PlayMvp.View>(view) {

    /**
     * Shared by every per-parcel response, so the view gets the growing list once per parcel that
     * completes.
     */
    private var videoParcels: MutableList<PlayVideo> = mutableListOf()
    private var parcels: List<Parcel> = emptyList()
    /**
     * One bundle is reused for every analytics event, and each call overwrites the same four keys.
     */
    private val bundle = Bundle()

    fun onCreate() {
        analyticsManager.logEvent(AnalyticsEvents.HERMESPLAY_START)
        // The callback also runs after a load failure, when parcels keeps its previous value, so
        // on a first load no video request starts.
        getParcelVideos {
            parcels.forEach { parcel ->
                updateVideo(parcel)
            }
        }
    }

    private fun getParcelVideos(onComplete: () -> Unit) {
        parcelDbManager.getTrackingParcels()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // Only parcels for which canShowPlayTab returns true get a video request.
                    parcels = it.filter { parcel -> parcel.canShowPlayTab() }
                    onComplete()
                }, {
                    Timber.e(it, "Failed to load tracking parcels")
                    view?.handleError()
                    onComplete()
                }).addTo(subscription)
    }

    private fun updateVideo(parcel: Parcel) {
        // Every parcel request shows progress, and the first response to arrive hides it, even if
        // other requests are still pending.
        view?.showProgress(true)
        videoService.getVideosAndValidation(parcel.barcode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ data ->
                    data.b2c()?.let { video ->
                        if(!video.expired()) {
                            // A null from fromParcelWithType adds nothing, but the view is still
                            // updated with the current list below.
                            PlayVideo.fromParcelWithType(parcel, ParcelVideoPlay.VideoType.B2C)?.let {
                                videoParcels.add(it)
                            }
                        }
                    }
                    view?.showProgress(false)
                    // Newest delivery date first: parcels delivered on the 3rd and the 5th are
                    // listed 5th, then 3rd. A list of zero or one entries skips the sort.
                    if (videoParcels.size > 1) videoParcels.sortByDescending { it.deliveryDate }
                    view?.setData(videoParcels)
                }) {
                    Timber.e(it, "Failed to load tracking parcels")
                    view?.showProgress(false)
                    view?.handleError()
                }.addTo(subscription)
    }

    fun playB2CVideo(play: PlayVideo) {
        // Both play paths reset the stored video mode to FIRST before starting the next screen.
        preferencesModule.videoMode.set(VideoMode.FIRST.id)
        logAnalyticsEvent(play)
        view?.startParcelVideoScreenFirst(play)
    }

    fun playC2CVideo() {
        preferencesModule.videoMode.set(VideoMode.FIRST.id)
        view?.startScanningBarcode()
        analyticsManager.logEvent(AnalyticsEvents.HERMESPLAY_SCAN)
    }

    /**
     * B2C plays use the default first-time event, and the bundle holds the reference, type and
     * both client ids as strings.
     */
    private fun logAnalyticsEvent(
        playVideo: PlayVideo,
        event: AnalyticsEvents = AnalyticsEvents.HERMESPLAY_B2C_FIRST_TIME
    ) {
        bundle.putString(
            AnalyticsParameter.VIDEO_PLAY_REFERENCE.toString(),
            playVideo.parcelVideoReference
        )
        bundle.putString(
            AnalyticsParameter.VIDEO_PLAY_TYPE.toString(),
            playVideo.parcelVideoType.toString()
        )
        bundle.putString(
            AnalyticsParameter.VIDEO_PLAY_CLIENT_ID.toString(),
            playVideo.clientId.toString()
        )
        bundle.putString(
            AnalyticsParameter.VIDEO_PLAY_CHILD_CLIENT_ID.toString(),
            playVideo.childClientId.toString()
        )
        analyticsManager.logEvent(event, bundle)
    }
}

/*
 * Turns a parcel's video data into a serializable play model. Both factories pick one
 * ParcelVideoPlay entry from parcel.video, either by type or as the first entry. They return null
 * when the parcel has no video, and otherwise pass the entry to a shared builder that fills the
 * fields according to the entry's type.
 */
package com.elderex.arsceneform.data.models

import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelVideo
import com.elderex.hercules.data.model.ParcelVideoPlay
import com.elderex.hercules.data.model.ParcelVideoPlay.VideoType
import java.io.Serializable
import org.joda.time.DateTime

/**
 * The PlayVideo represents a parcel video of any type
 *
 * It comes with diff arguments based on the different type of video
 * - B2C and BRAND videos carry hls and mp4 Urls, and share the first mp4 Url
 * - other videos carry the parcelVideoUri, which is also the share uri
 */
data class PlayVideo(
    val parcelVideoUri: String? = null,
    var parcelVideoReference: String,
    val parcelVideoType: VideoType,
    val parcelBarcode: String,
    val parcelId: String,
    val daysRemaining: Int? = null,
    val clientReturnUrl: String? = null,
    val mp4Urls: List<String>? = null,
    val hlsUrl: String? = null,
    val clientName: String? = null,
    val videoShareUri: String? = null,
    val clientId: Int? = null,
    val childClientId: Int? = null,
    val shareable: Boolean = false,
    val deliveryDate: DateTime? = null
) : Serializable {

    /**
     * True when videoShareUri is non-null and non-empty. For B2C and BRAND that value is the first
     * mp4 URL; for other types it is parcelVideoUri.
     */
    fun canDownload(): Boolean {
        return !(videoShareUri.isNullOrEmpty())
    }

    companion object {

        fun fromParcelWithType(
            parcel: Parcel,
            type: VideoType,
            client: String? = null
        ): PlayVideo? {
            // Returns null both when the parcel has no video and when no entry has the requested
            // type; if several entries match, the first one is used.
            parcel.video?.let {
                val videoParcel =
                    it.videos.firstOrNull { parcelVideo -> parcelVideo.type == type } ?: return null
                return createPlayVideo(parcel, client, it, videoParcel)
            }
            return null
        }

        fun fromParcel(parcel: Parcel, client: String?): PlayVideo? {
            parcel.video?.let {
                // first() throws NoSuchElementException when the videos list is empty, so this
                // path yields null only when parcel.video itself is null.
                val videoParcel = it.videos.first()
                return createPlayVideo(parcel, client, it, videoParcel)
            }
            return null
        }

        private fun createPlayVideo(
            parcel: Parcel,
            client: String?,
            parcelVideo: ParcelVideo,
            video: ParcelVideoPlay
        ): PlayVideo {
            // The entry's type, not the parcel-level video, decides which fields are filled; any
            // type other than B2C or BRAND falls to the else branch.
            return when (video.type) {
                // Only B2C fills daysRemaining and clientReturnUrl. A non-null client argument
                // overrides the sender's name, and mp4Urls?.first() throws if the list is present
                // but empty.
                VideoType.B2C -> PlayVideo(
                    video.url,
                    parcelVideo.parcelVideoReference,
                    video.type,
                    parcel.barcode,
                    parcel.webId,
                    parcelVideo.parcelVideoDaysRemaining,
                    video.clientReturnUrl,
                    video.mp4Urls,
                    video.hlsUrl,
                    client
                        ?: parcel.sender?.name,
                    video.mp4Urls?.first(),
                    parcel.sender?.id,
                    parcel.sender?.clientId,
                    video.shareable,
                    parcel.currentEvent.dateTime
                )
                // Same mapping as B2C, except daysRemaining and clientReturnUrl are left at their
                // null defaults.
                VideoType.BRAND -> PlayVideo(
                    video.url,
                    parcelVideo.parcelVideoReference,
                    video.type,
                    parcel.barcode,
                    parcel.webId,
                    mp4Urls = video.mp4Urls,
                    hlsUrl = video.hlsUrl,
                    clientName = client
                        ?: parcel.sender?.name,
                    videoShareUri = video.mp4Urls?.first(),
                    clientId = parcel.sender?.id,
                    childClientId = parcel.sender?.clientId,
                    shareable = video.shareable,
                    deliveryDate = parcel.currentEvent.dateTime
                )

                else -> {
                    // Uses the parcel-level URI for both playback and sharing, and leaves mp4Urls,
                    // hlsUrl and clientName null, so an explicit client argument is ignored here.
                    PlayVideo(
                        parcelVideo.parcelVideoUri,
                        parcelVideo.parcelVideoReference,
                        video.type,
                        parcel.barcode,
                        parcel.webId,
                        videoShareUri = parcelVideo.parcelVideoUri,
                        clientId = parcel.sender?.id,
                        childClientId = parcel.sender?.clientId,
                        shareable = video.shareable,
                        deliveryDate = parcel.currentEvent.dateTime
                    )
                }
            }
        }
    }
}

/*
 * Turns a parcel barcode into a playable video URL, and uploads recorded video as multipart form
 * data. getParcelVideoUrl fetches the validation template, picks a candidate video and a brand
 * URL, then passes them to handleValidatedVideo or handleRedactedVideo. Each of those either emits
 * a URL or fails with an exception whose type tells the caller why playback is refused. No state
 * is held beyond the injected service.
 */
package com.elderex.hercules.data.managers

import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.data.api.VideoService
import com.elderex.hercules.data.managers.contracts.VideoManager
import com.elderex.hercules.data.model.ParcelVideoPlay
import com.elderex.hercules.data.templates.ParcelVideoItemValidationTemplate
import com.elderex.hercules.data.templates.ParcelVideoValidationTemplate
import com.elderex.hercules.utils.tbpExt.DateParser

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The service defaults to the one in ApiModule, and passing another lets tests substitute it.
 */
class VideoManagerImpl(private val videoService: VideoService = ApiModule.videoService) : VideoManager {

    override fun getVideosAndValidation(barcode: String): Single<ParcelVideoValidationTemplate> {
        return videoService.getVideosAndValidation(barcode)
    }

    override fun uploadHermesPlayVideo(
        videoReference: String,
        byteArray: ByteArray,
        filename: String
    ): Completable {
        return videoService.uploadVideo(videoReference, createMultiPartBody(byteArray, filename))
    }

    /**
     * Example: with videos [BRAND, B2C] and validated false, the template is the B2C entry, so
     * handleRedactedVideo returns its hlsUrl unless it has expired. An empty video list leaves the
     * template null and fails with InvalidBarcodeException.
     */
    override fun getParcelVideoUrl(barcode: String, phoneNumber: String?): Single<String> {
        return videoService.getVideosAndValidation(barcode, phoneNumber).flatMap { templateValidation ->
            // get template, preferring a B2C video
            val template = templateValidation.videos.firstOrNull {
                it.type == ParcelVideoPlay.VideoType.B2C
            } ?: templateValidation.videos.firstOrNull()

            // brand video url, preferring HLS
            val brandVideo = templateValidation.videos.firstOrNull {
                it.type == ParcelVideoPlay.VideoType.BRAND
            }
            // Both safe calls keep the URL null when no BRAND video exists; otherwise the HLS URL
            // wins over the plain one.
            val brandVideoHlsUrl = brandVideo?.hlsUrl ?: brandVideo?.url

            if (template != null) {
                // Only a validated result that also has a play video takes the validated route.
                // The PLAY entry is chosen, falling back to the template, which
                // handleValidatedVideo rejects unless it is also PLAY.
                if (templateValidation.validated && templateValidation.hasPlayVideo) {
                    handleValidatedVideo(templateValidation.videos.firstOrNull {
                        it.type == ParcelVideoPlay.VideoType.PLAY
                    } ?: template, brandVideoHlsUrl)
                } else {
                    handleRedactedVideo(template, templateValidation, brandVideoHlsUrl)
                }
            } else {
                Single.error(InvalidBarcodeException())
            }
        }
    }

    /**
     * True when the parsed date lies before the current moment.
     */
    private fun videoExpired(dateString: String): Boolean {
        return DateParser.parseDateOnly(dateString).isBeforeNow
    }

    private fun createMultiPartBody(byteArray: ByteArray, filename: String): MultipartBody.Part {
        return MultipartBody.Part.createFormData(
            "videoData",
            filename,
            byteArray.toRequestBody("video/*".toMediaTypeOrNull(), 0, byteArray.size)
        )
    }

    private fun handleValidatedVideo(video: ParcelVideoItemValidationTemplate, brandVideoUrl: String?): Single<String> {
        return when (video.type) {
            ParcelVideoPlay.VideoType.PLAY -> {
                // A PLAY video with a future expiry yields its URL, a past expiry fails as
                // expired, and a missing expiry fails with the brand URL attached.
                if (video.expiry != null && !videoExpired(video.expiry)) {
                    Single.just(video.url)
                } else if (video.expiry != null) {
                    Single.error(ExpiredVideoException())
                } else {
                    Single.error(BrandVideoException(brandVideoUrl))
                }
            }
            // any other video type can't be played once validated
            else -> Single.error(VideoNotPossibleToPlayException())
        }
    }

    private fun handleRedactedVideo(
        video: ParcelVideoItemValidationTemplate,
        videoValidation: ParcelVideoValidationTemplate,
        brandVideoUrl: String?
    ): Single<String> {
        // When a play video exists but the result is not validated, mobile validation is demanded
        // before the video type is checked.
        return if (videoValidation.hasPlayVideo) {
            Single.error(MobileValidationRequiredException())
        } else {
            when (video.type) {
                ParcelVideoPlay.VideoType.PLAY -> {
                    if (videoValidation.telephoneValidationPossible) {
                        Single.error(MobileValidationRequiredException())
                    } else {
                        Single.error(VideoNotPossibleToPlayException())
                    }
                }
                ParcelVideoPlay.VideoType.B2C -> {
                    if (video.expired()) {
                        Single.error(ExpiredVideoException())
                    } else {
                        Single.just(video.hlsUrl)
                    }
                }
                ParcelVideoPlay.VideoType.BRAND -> {
                    // A brand URL containing m3u8, the HLS playlist extension, selects the HLS
                    // variant of the exception. A null URL or any other URL uses the plain
                    // variant.
                    if (brandVideoUrl != null && brandVideoUrl.contains(("m3u8"))) {
                        Single.error(BrandVideoExceptionHls(brandVideoUrl))
                    } else {
                        Single.error(BrandVideoException(brandVideoUrl))
                    }
                }
                ParcelVideoPlay.VideoType.OTHER -> Single.error(VideoNotPossibleToPlayException())
            }
        }
    }
}

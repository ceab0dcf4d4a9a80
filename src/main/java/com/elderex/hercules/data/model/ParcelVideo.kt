/*
 * Holds a parcel's video validation state and its list of videos. fromTemplate builds an instance
 * only when the template exists and has videos. The getters pick a primary video, which is the
 * first B2C video if there is one and otherwise the first video. Expiry, URL, days remaining and
 * reference all come from that video.
 */
package com.elderex.hercules.data.model

import com.elderex.hercules.data.templates.ParcelVideoValidationTemplate

import java.io.Serializable

data class ParcelVideo(
  private val telephoneValidationPossible: Boolean?,
  val validated : Boolean?,
  private val hasPlayVideo: Boolean?,
  val videos: List<ParcelVideoPlay>
) : Serializable {

  companion object {
    fun fromTemplate(webId: String, validationTemplate: ParcelVideoValidationTemplate?) : ParcelVideo? {

      // A missing template and a template with an empty video list both give null instead of a
      // ParcelVideo.
      if (validationTemplate == null) {
        return null
      }

      if (validationTemplate.videos.isEmpty()) {
        return null
      }

      val telephoneValidationPossible = validationTemplate.telephoneValidationPossible
      val hasPlayVideo                = validationTemplate.hasPlayVideo
      val validated                   = validationTemplate.validated
      // Every video gets the parcel's webId as its reference.
      val videos                      = validationTemplate.videos.map {
        ParcelVideoPlay.fromPlayTemplate(webId, it)
      }

      return ParcelVideo(
        telephoneValidationPossible,
        validated,
        hasPlayVideo,
        videos
      )
    }

  }

  /**
   * True when a play video exists but the parcel is not validated.
   */
  val hasPlayVideoRedacted get() = validated == false && hasPlayVideo == true

  private val hasVideos      get()  = videos.isNotEmpty()
  /**
   * Counts as expired when the expiry date is before today. A missing date is not treated as
   * expired.
   */
  private val expired        get() = video.expiryDateToDays < 0
  /**
   * hasVideos is checked first, so expired, which reads video and calls first(), is not evaluated
   * on an empty list.
   */
  val hasValidVideos         get() = hasVideos && !expired
  private val isB2C          get() = videos.any { it.type == ParcelVideoPlay.VideoType.B2C }
  /**
   * first() throws when there is no B2C video, so this is read only after isB2C is true.
   */
  private val b2cVideo       get() = videos.first { it.type == ParcelVideoPlay.VideoType.B2C }
  /**
   * B2C parcels never need validation, and a null validated value does not count as unvalidated.
   */
  val needsValidation        get() = !isB2C && hasVideos && !expired && validated == false
  /**
   * Throws unless there is at least one video and it has not expired, so callers check
   * hasValidVideos first.
   */
  val getVideoType           get() = if (hasValidVideos) {
                                       video.type
                                     } else {
                                       throw IllegalStateException("Parcel does not contain videos, this must be check before getting video type")
                                     }
  /**
   * A B2C video uses its HLS URL and any other video uses its plain URL; either one may be null,
   * and validUrl treats null and "" the same.
   */
  val parcelVideoUri         get() = if (isB2C) {
                                       b2cVideo.hlsUrl
                                     } else {
                                       videos.first().url
                                     }
  val validUrl               get() = parcelVideoUri.orEmpty().isNotEmpty()
  /**
   * B2C videos use the days count supplied by the server, with null read as 0; other videos count
   * days from their parsed expiry date.
   */
  val parcelVideoDaysRemaining get() = if (isB2C) {
                                         video.daysRemaining ?: 0
                                       } else {
                                         video.expiryDateToDays ?: 0
                                       }
  val parcelVideoReference   get() = video.reference
  /**
   * Throws on an empty video list, because it falls back to videos.first().
   */
  val video                  get() = if (isB2C) {
                                    b2cVideo
                                  } else {
                                    videos.first()
                                  }
}

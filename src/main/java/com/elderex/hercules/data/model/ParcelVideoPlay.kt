/*
 * Holds one playable video built from a validation item template and tagged with the parcel
 * reference. The expiry stays as raw text and is parsed by DateParser only when expiryDate is
 * read. expiryDateToDays then compares that date with today's local date to count the days left.
 */
package com.elderex.hercules.data.model

import com.elderex.hercules.data.templates.ParcelVideoItemValidationTemplate
import com.elderex.hercules.utils.tbpExt.DateParser

import java.io.Serializable

import org.joda.time.DateTime
import org.joda.time.Days

class ParcelVideoPlay(
  private val expiry: String?,
  val reference: String,
  val type: VideoType,
  val url: String?,
  val daysRemaining: Int?,
  val mp4Urls: List<String>?,
  val hlsUrl: String?,
  val clientReturnUrl: String?,
  val shareable: Boolean
) : Serializable {

  /**
   * Each constant's toString returns the same text as its name.
   */
  enum class VideoType {
    PLAY {
      override fun toString(): String = "PLAY"
    },
    BRAND {
      override fun toString(): String = "BRAND"
    },
    B2C {
      override fun toString(): String = "B2C"
    },
    OTHER {
      override fun toString(): String = "OTHER"
    }
  }

  companion object {
    fun fromPlayTemplate(reference: String, template: ParcelVideoItemValidationTemplate): ParcelVideoPlay {

      // The template derives the expiry text through its own method, not through a stored field.
      val expiry           = template.expiryDate()
      val type             = template.type
      val url              = template.url
      val daysRemaining    = template.daysRemaining
      val mp4Urls          = template.mp4Urls
      val hlsUrl           = template.hlsUrl
      val clientReturnUrl  = template.clientReturnUrl
      // A null or false value from the template both become false.
      val shareable        = template.shareable == true

      return ParcelVideoPlay(
        expiry,
        reference,
        type,
        url,
        daysRemaining,
        mp4Urls,
        hlsUrl,
        clientReturnUrl,
        shareable
      )
    }
  }

  /**
   * Return date only
   */
  val expiryDate
    get() = expiry?.let { DateParser.parseDateOnly(expiry) }

  /**
   * A negative result means the expiry date has passed, e.g. an expiry two days ago gives -2. With
   * no expiry date, the result is 0.
   */
  val expiryDateToDays
    get() : Int {
      // Only the dates are compared, so the time of day is dropped: an expiry later today gives 0
      // and one tomorrow gives 1.
      val now = DateTime.now().toLocalDate()
      val end = expiryDate?.toLocalDate() ?: return 0
      return Days.daysBetween(now, end).days
    }
}

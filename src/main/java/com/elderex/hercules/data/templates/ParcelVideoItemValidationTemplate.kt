/*
 * Describes a parcel video's validation result, and derives whether it has expired and what expiry
 * date to show.
 */
package com.elderex.hercules.data.templates

import android.annotation.SuppressLint

import com.elderex.hercules.data.model.ParcelVideoPlay
import com.elderex.hercules.utils.tbpExt.TemporalFormat
import com.elderex.hercules.utils.tbpExt.format

import org.joda.time.DateTime

@SuppressLint("unused")
class ParcelVideoItemValidationTemplate(
    val expiry: String? = null,
    val type: ParcelVideoPlay.VideoType,
    val url: String?,
    val mp4Urls: List<String>?,
    val hlsUrl: String?,
    val egressEndpoints: ParcelVideoEndPointTemplate?,
    val daysRemaining: Int?,
    val shareable: Boolean?,
    val clientReturnUrl: String?
) {
    /**
     * A missing daysRemaining counts as expired, as does any negative count. Zero still counts as
     * valid.
     */
    fun expired(): Boolean = daysRemaining == null || daysRemaining < 0

    fun expiryDate(): String? {
        return if (type == ParcelVideoPlay.VideoType.PLAY) {
            expiry
        } else {
            // For non-PLAY types the date is computed from now, with null treated as zero, so 3
            // gives the date three days from today.
            val time = DateTime.now().plusDays(daysRemaining ?: 0)
            time.format(TemporalFormat.VIDEO_DATE)
        }
    }
}

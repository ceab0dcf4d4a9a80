/*
 * Holds one parcel video play entry; videoType() maps isPersonal true to PLAY, false to B2C and
 * null to OTHER.
 */
package com.elderex.hercules.data.templates

import com.elderex.hercules.data.model.ParcelVideoPlay

class ParcelVideoPlayTemplate constructor(
    val expiry: String,
    val reference: String,
    val isPersonal: Boolean?,
    val daysRemaining: Int?
) {

    fun videoType() = isPersonal?.let {
        if (it) ParcelVideoPlay.VideoType.PLAY else ParcelVideoPlay.VideoType.B2C
    } ?: ParcelVideoPlay.VideoType.OTHER
}

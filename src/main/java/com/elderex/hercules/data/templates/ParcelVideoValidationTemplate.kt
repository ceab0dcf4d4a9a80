/*
 * Holds a parcel's video validation state: three boolean flags plus a list of per-video items that
 * can be looked up by type.
 */
package com.elderex.hercules.data.templates

class ParcelVideoValidationTemplate(
    val telephoneValidationPossible: Boolean,
    val hasPlayVideo: Boolean,
    val validated: Boolean,
    val videos: List<com.elderex.hercules.data.templates.ParcelVideoItemValidationTemplate>
) {
    /**
     * Scans the list in order and returns the first item whose type is B2C, or null when the list
     * is empty or holds no B2C entry.
     */
    fun b2c(): com.elderex.hercules.data.templates.ParcelVideoItemValidationTemplate? {
        return videos.firstOrNull { it.type == com.elderex.hercules.data.model.ParcelVideoPlay.VideoType.B2C }
    }
}

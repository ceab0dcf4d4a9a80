/*
 * Data class combining two Boolean flags with a non-null list of VideoDetails entries.
 */
package com.elderex.hercules.data.templates

data class VideoUploadResponse(
    val telephoneValidationPossible: Boolean,
    val validated: Boolean,
    val videoService: List<VideoDetails>
)

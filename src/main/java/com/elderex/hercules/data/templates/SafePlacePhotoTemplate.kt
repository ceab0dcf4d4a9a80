package com.elderex.hercules.data.templates

/**
 * A safe place or delivery photo as a data URI (base64 image).
 */
class SafePlacePhotoTemplate(val image: String)

/*
 * Declares video operations: fetching validation data by barcode, resolving a playable URL and
 * uploading recorded video bytes.
 */
package com.elderex.hercules.data.managers.contracts

import com.elderex.hercules.data.templates.ParcelVideoValidationTemplate

import io.reactivex.Completable
import io.reactivex.Single

interface VideoManager {
    fun getVideosAndValidation(barcode: String): Single<ParcelVideoValidationTemplate>
    /**
     * The phone number defaults to null, so callers can ask by barcode alone.
     */
    fun getParcelVideoUrl(barcode: String, phoneNumber: String? = null): Single<String>
    fun uploadHermesPlayVideo(
        videoReference: String,
        byteArray: ByteArray,
        filename: String
    ): Completable
}

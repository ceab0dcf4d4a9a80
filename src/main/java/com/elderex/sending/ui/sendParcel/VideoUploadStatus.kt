/*
 * Upload states published by SendVideoRepository as an upload starts, runs and ends.
 */
package com.elderex.sending.ui.sendParcel

enum class VideoUploadStatus {
    NOT_STARTED,
    IN_PROGRESS,
    SUCCESS,
    FAILURE
}

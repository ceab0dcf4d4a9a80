/*
 * Fetches a shared video either as an Rx stream into a local file or through the system download
 * queue, with a completion callback.
 */
package com.elderex.arsceneform.data.manager.contract

import android.content.Intent
import com.elderex.arsceneform.data.models.PlayVideo
import io.reactivex.Single
import java.io.File

interface ShareVideoManager {

    fun downloadVideoFile(video: PlayVideo): Single<File>

    fun downloadVideoFileWithDownloadManager(video: PlayVideo)

    fun downloadVideoFileWithDownloadManagerComplete(
        intent: Intent,
        onComplete: (success: Boolean) -> Unit
    )
}

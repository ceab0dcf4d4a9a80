/*
 * Downloads a shared video in one of two ways. The Rx path fetches videoShareUri through
 * DownloadFileService and copies the streamed body into one fixed cache file, so each call
 * overwrites the previous one. The system path deletes any file of the same name in public
 * Downloads, enqueues a DownloadManager request, and keeps both the manager and the returned id in
 * fields. downloadVideoFileWithDownloadManagerComplete reads those fields, so it needs an enqueue
 * first. Given a completion broadcast, it reports success or failure for that one id.
 */
package com.elderex.arsceneform.data.manager

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.elderex.arsceneform.arch.PlayApiModule
import com.elderex.arsceneform.data.api.DownloadFileService
import com.elderex.arsceneform.data.manager.contract.ShareVideoManager
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.hercules.data.model.AppModule
import io.reactivex.Single
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.buffer
import okio.sink
import retrofit2.Response
import timber.log.Timber
import java.io.File
import java.io.IOException

class ShareVideoManagerImpl(
    private val context: Context = AppModule.application,
    private val downloadFileService: DownloadFileService = PlayApiModule.downloadFileService
) : ShareVideoManager {

    /**
     * -1 means nothing has been enqueued yet; each enqueue overwrites it, so only the latest
     * request is tracked.
     */
    private var downloadManagerId: Long = -1L
    private lateinit var downloadManager: DownloadManager

    override fun downloadVideoFile(video: PlayVideo): Single<File> {
        // The name is fixed inside the app's external cache, so every download replaces the
        // previous file.
        val file = File(context.externalCacheDir, "HermesPlay.mp4")

        return downloadFileService.downloadFile(video.videoShareUri ?: "")
            .flatMap { saveFile(it, file) }
    }

    /**
     * Copies a successful body to the file and emits that file; a non-2xx status or a missing body
     * becomes an IOException error instead.
     */
    private fun saveFile(response: Response<ResponseBody>, file: File): Single<File> {

        return Single.just(response)
            .flatMap {
                val body = response.body()
                if (it.isSuccessful && body != null) {
                    // writeAll drains the whole streamed source into the sink; an exception thrown
                    // here inside flatMap reaches subscribers as an error.
                    val bufferedSink: BufferedSink = file.sink().buffer()
                    bufferedSink.writeAll(body.source())
                    bufferedSink.close()
                    Single.just(file)
                } else {
                    Single.error(IOException("Download request unsuccessful"))
                }
            }
    }

    override fun downloadVideoFileWithDownloadManager(video: PlayVideo) {

        val uri: Uri = Uri.parse(video.videoShareUri)
        // The file name is the last path segment of the URI, for example /v/clip.mp4 gives
        // clip.mp4.
        val fileName = File(uri.path).name
        val downloads = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        val fileDownload = File(downloads.absolutePath + "//" + fileName)
        // Removes any earlier file of that name before the new download targets it.
        if (fileDownload.exists()) {
            fileDownload.delete()
        }

        val request = DownloadManager.Request(uri).apply {
            setDescription("Download")
            setTitle(video.clientName)
            // Mobile or Wi-Fi networks are allowed, but not while roaming.
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            setAllowedOverRoaming(false)
            allowScanningByMediaScanner()
            // The notification stays visible during the download and after it completes.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }

        downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue returns the id that the completion broadcast carries, and it is kept so that
        // broadcast can be matched later.
        downloadManagerId = downloadManager.enqueue(request)
    }

    override fun downloadVideoFileWithDownloadManagerComplete(
        intent: Intent,
        onComplete: (success: Boolean) -> Unit
    ) {

        // Broadcasts for other downloads carry different ids and are ignored.
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (downloadManagerId == id) {
            val q = DownloadManager.Query()
            q.setFilterById(id)
            // The status is read from the first row of a query filtered to this id.
            val cursor = downloadManager.query(q)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val status = cursor.getInt(index)
                // Only final states call onComplete; pending, running or paused statuses are just
                // logged, so the callback does not fire for that intent.
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        onComplete(true)
                    }
                    DownloadManager.STATUS_FAILED -> {
                        onComplete(false)
                    }
                    else -> {
                        Timber.i("Download status: $status")
                    }
                }
            }
        }
    }

    companion object
}

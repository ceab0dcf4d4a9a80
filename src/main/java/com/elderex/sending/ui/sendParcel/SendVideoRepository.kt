/*
 * Uploads videos through a VideoManager and publishes progress as VideoUploadStatus values. A
 * BehaviorSubject, starting at NOT_STARTED, holds the latest status and is exposed as a Flowable
 * that keeps only the newest value under backpressure. Retries reload the file's bytes from
 * external storage by name, and removal deletes the file and clears the saved video location.
 */
package com.elderex.sending.ui.sendParcel

import android.annotation.SuppressLint

import com.f2prateek.rx.preferences2.Preference
import com.elderex.baseapp.utils.files.FileManager
import com.elderex.baseapp.utils.files.FileManagerImpl
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.VideoManagerImpl
import com.elderex.hercules.data.managers.contracts.VideoManager
import com.elderex.hercules.data.model.AppModule

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.io.File

class SendVideoRepository(private val videoManager: VideoManager = VideoManagerImpl(),
                          private val ioScheduler: Scheduler = Schedulers.io(),
                          private val fileManager: FileManager = FileManagerImpl(context = AppModule.application.applicationContext),
                          private val videoLocationPref: Preference<String> =
                              PreferenceModule.videoLocation) {

    private val subject: BehaviorSubject<VideoUploadStatus> = BehaviorSubject.createDefault(VideoUploadStatus.NOT_STARTED)
    val videoUploadStatus: Flowable<VideoUploadStatus> = subject.toFlowable(BackpressureStrategy.LATEST)

    @SuppressLint("CheckResult")
    fun uploadHermesPlayVideo(
        videoReference: String, byteArray: ByteArray, filename: String
    ) {
        // Statuses arrive as IN_PROGRESS on subscribe, then NOT_STARTED from doOnTerminate, which
        // runs just before the terminal signal, and last SUCCESS or FAILURE, so a finished upload
        // leaves its outcome as the latest value.
        videoManager.uploadHermesPlayVideo(videoReference, byteArray, filename).subscribeOn(ioScheduler)
            .doOnTerminate {
                subject.onNext(VideoUploadStatus.NOT_STARTED)
            }
            .doOnSubscribe {
                subject.onNext(VideoUploadStatus.IN_PROGRESS)
            }
            .subscribe(
                {
                    subject.onNext(VideoUploadStatus.SUCCESS)
                },
                {
                    subject.onNext(VideoUploadStatus.FAILURE)
                })
    }

    fun retryUpload(videoFile: String, videoReference: String?) {
        // Takes the last path segment, so "/a/b/clip.mp4" gives "clip.mp4", used both to read the
        // bytes and as the upload filename.
        val lastIndexOfSlash = videoFile.split(File.separator).last()
        val bytes = fileManager.getExternalStorageFileAsBytes(lastIndexOfSlash)
        // Missing bytes or a null reference publish FAILURE without attempting an upload.
        if (bytes != null && videoReference != null) {
            uploadHermesPlayVideo(videoReference,
                bytes,
                lastIndexOfSlash
            )
        } else {
            subject.onNext(VideoUploadStatus.FAILURE)
        }
    }

    fun removeVideo(videoReference: String) {
        fileManager.deleteFileFromExternalStorage(videoReference)
        videoLocationPref.delete()
    }


    companion object {
        /**
         * Created on first use with default dependencies, so all users of instance share one
         * status subject.
         */
        val instance: SendVideoRepository by lazy { SendVideoRepository() }
    }
}

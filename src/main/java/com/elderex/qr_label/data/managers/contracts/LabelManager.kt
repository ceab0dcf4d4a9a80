package com.elderex.qr_label.data.managers.contracts

import io.reactivex.Single
import java.io.File

/**
 * Contract for fetching a label PDF and saving it as a file under the given directory.
 */
interface LabelManager {

    /**
     * @param pdfUrl The unique pdf url to generate and download the file
     *
     * @param directory The directory to save the file on the file system
     *
     * @param filename Name of the file
     *
     * @return Single<File> with the downloaded file
     * In case of any error, OnError will be called
     *
     */
    fun downloadFile(pdfUrl: String, directory: File, filename: String): Single<File>

}

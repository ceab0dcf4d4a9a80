package com.elderex.qr_label.data.managers

import com.elderex.baseapp.utils.files.FileCreator
import com.elderex.baseapp.utils.files.FileCreatorImpl
import com.elderex.qr_label.arch.QrLabelDataModule
import com.elderex.qr_label.data.api.LabelService
import com.elderex.qr_label.data.managers.contracts.LabelManager
import io.reactivex.Single
import java.io.File

/**
 * Defaults pull labelService from QrLabelDataModule, so building this before the module's retrofit
 * is set fails.
 */
class LabelManagerImpl(
    private val labelService: LabelService = QrLabelDataModule.labelService,
    private val fileCreator: FileCreator = FileCreatorImpl()
): LabelManager {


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
    override fun downloadFile(
        pdfUrl: String,
        directory: File,
        filename: String
    ): Single<File> {

        // Network and file errors both end in onError of the returned Single; nothing is retried.
        return labelService.downloadLabelPdf(pdfUrl)
            .map {
                // The stream is read only inside createFromStream; the body is not closed here.
                it.byteStream()
            }
            .flatMap {
                fileCreator.createFromStream(directory, filename, it)
            }

    }

}

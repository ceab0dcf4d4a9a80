/*
 * Lets the Android print framework print an existing PDF file without drawing any pages itself.
 * onLayout describes the document, named after the file and with an unknown page count. onWrite
 * copies the file into the print destination through FileCreator on the io scheduler and reports
 * the result on the ui scheduler. The disposable field is shared by onWrite and onFinish: it keeps
 * writes from overlapping and is disposed when printing ends.
 */
package com.elderex.baseapp.utils.print

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import com.elderex.baseapp.utils.files.FileCreator
import com.elderex.baseapp.utils.providers.SchedulerProvider

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.io.File

class PdfFilePrintAdapter(
    private val pdfFile: File,
    private val fileCreator: FileCreator,
    private val schedulerProvider: SchedulerProvider
) : PrintDocumentAdapter() {

    /**
     * Starts out disposed so that the first onWrite gets past the in-progress check. Each new
     * write subscription replaces it.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun onLayout(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: PrintDocumentAdapter.LayoutResultCallback,
        extras: Bundle
    ) {
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
        } else {
            val pdi = PrintDocumentInfo
                .Builder(pdfFile.name)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build()
            // The layout is reported as changed only when the new print attributes differ from the
            // old ones.
            callback.onLayoutFinished(pdi, newAttributes != oldAttributes)
        }
    }

    override fun onWrite(
        pages: Array<PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: PrintDocumentAdapter.WriteResultCallback
    ) {
        // A write is already in progress
        if (!disposable.isDisposed) return

        // A failure passes only the exception's message to onWriteFailed.
        disposable = fileCreator
            .writeFileForPrinter(pdfFile, destination.fileDescriptor)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                onWriteFinish(cancellationSignal, callback),
                { exception: Throwable -> callback.onWriteFailed(exception.message) }
            )
    }

    private fun onWriteFinish(
        cancellationSignal: CancellationSignal,
        callback: PrintDocumentAdapter.WriteResultCallback
    ): () -> Unit {
        return {
            // Cancellation is checked only after the copy has finished. A successful write always
            // reports all pages, whatever ranges were requested.
            if (cancellationSignal.isCanceled) {
                callback.onWriteCancelled()
            } else {
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        }
    }

    override fun onFinish() {
        // Disposing keeps a pending copy from calling the callbacks after the print job has ended.
        disposable.dispose()
        super.onFinish()
    }
}

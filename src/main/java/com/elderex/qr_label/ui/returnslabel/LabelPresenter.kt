/*
 * Drives a label screen for sent or returned parcels. onCreated stores the label, barcode, usage
 * mode, collection method, drop-off mode and context, then picks a send or return layout for the
 * view. downloadQRLabel saves the base64 QR image as a PNG in the public Downloads folder through
 * MediaStore and reports the result in a toast. onPrintOrShareClicked downloads the PDF label into
 * the external cache once, keeps the File, and reuses it on later taps. The lateinit fields are
 * only set in onCreated, so the download and print actions need onCreated to have run first.
 */
package com.elderex.qr_label.ui.returnslabel

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.Base64ToBitmapUtil
import com.elderex.baseapp.utils.files.DirectoryProvider
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.qr_label.R
import com.elderex.qr_label.arch.QrLabelDataModule
import com.elderex.qr_label.data.managers.contracts.LabelManager
import com.elderex.qr_label.data.models.QrLabel
import com.elderex.qr_label.ui.returnslabel.enums.LabelUsageMode
import com.elderex.qr_label.ui.returnslabel.enums.ParcelCollectionMethod
import com.elderex.qr_label.ui.returnslabel.enums.ParcelDropOffMode

import io.reactivex.rxkotlin.addTo

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import timber.log.Timber

/**
 * The scheduler provider and label manager have defaults, so callers need to pass only the view
 * and a directory provider; tests can supply their own versions.
 */
class LabelPresenter(
    view: LabelMvp.View,
    private val directoryProvider: DirectoryProvider,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val labelManager: LabelManager = QrLabelDataModule.labelManager
) : BasePresenter<LabelMvp.View>(view) {

    /**
     * Set in onCreated and used for string lookup, the toast and the content resolver when the QR
     * image is saved.
     */
    private var context: Context? = null
    /**
     * Reading any lateinit field here before onCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var qrLabel: QrLabel
    private lateinit var labelUsageMode: LabelUsageMode
    private lateinit var methodParcel: ParcelCollectionMethod
    private lateinit var parcelDropOffMode: ParcelDropOffMode
    private lateinit var barcode: String

    /**
     * Set by onFileDownloaded and never cleared in this class, so the PDF is downloaded at most
     * once per presenter unless a download fails.
     */
    private var cachedPdfFile: File? = null

    /**
     * Only assigned in setupForSend; on the RETURN path it stays UNKNOWN.
     */
    private var screenType: ScreenType = ScreenType.UNKNOWN

    private var downloadManagerId: Long = -1L

    /**
     * Must be the first call on this presenter, because every other public action reads the fields
     * it assigns.
     */
    fun onCreated(
        qrLabel: QrLabel,
        barcode: String,
        labelUsageMode: LabelUsageMode,
        methodParcel: ParcelCollectionMethod,
        parcelDropOffMode: ParcelDropOffMode,
        context: Context
    ) {
        this.context = context
        this.qrLabel = qrLabel
        this.labelUsageMode = labelUsageMode
        this.methodParcel = methodParcel
        this.parcelDropOffMode = parcelDropOffMode
        this.barcode = barcode
        // Runs last, since setupUI and its helpers read every field assigned above.
        setupUI()
    }

    /**
     * Instructions are hidden up front, and only updateInstructions on the send path shows them
     * again.
     */
    private fun setupUI() {
        view?.setupListeners()
        view?.hideInstructions()

        when (labelUsageMode) {
            LabelUsageMode.SEND -> {
                setupForSend()
            }
            LabelUsageMode.RETURN -> {
                setupForReturns()
            }
            else -> {
            }
        }
    }

    private fun setupForSend() {
        // The collection method is checked first, so COURIER with a LOCKER drop-off mode still
        // gives COURIER_COLLECTION.
        screenType = getType(methodParcel, parcelDropOffMode)
        view?.setupForSend()
        // Must follow the screenType assignment, because updateInstructions chooses its strings
        // from screenType.
        updateInstructions()

        when (methodParcel) {
            ParcelCollectionMethod.PARCELSHOP -> view?.setupForParcelShop(
                qrLabel.qrCodeImage,
                qrLabel.qrCodeRef,
                barcode,
                parcelDropOffMode
            )
            ParcelCollectionMethod.COURIER -> view?.setupForCourier(R.string.label_courier_collection_instructions_send)
            else -> {
            }
        }

        // The download button is enabled only when a PDF URL is present; an empty URL leaves it
        // disabled.
        view?.enableDownloadButton(qrLabel.pdfLabelUrl.isNotEmpty())
        view?.setupCodeImage(Base64ToBitmapUtil.convertBase64ToBitmap(qrLabel.qrCodeImage), qrLabel)

        // Courier and unknown types return here, so the view receives no send-specific code view
        // and no print prompts.
        when (screenType) {
            ScreenType.PARCELSHOP_DROP_OFF -> {
                view?.setupSendParcelShop()
                view?.setupCodeViewForParcelShop()
                view?.setupForReturn(
                    listOf(
                        R.string.return_label_print_parcelshop_title,
                        R.string.return_label_print_parcelshop_sub,
                        R.string.return_label_print_or_title,
                        R.string.return_label_print_or_parcelshop_sub
                    )
                )
            }

            ScreenType.LOCKER_DROP_OFF -> {
                view?.setupSendLocker()
                view?.setupCodeViewForLocker()
                view?.setupForReturn(
                    listOf(
                        R.string.return_label_print_locker_title,
                        R.string.return_label_print_locker_sub,
                        R.string.return_label_print_or_title,
                        R.string.return_label_print_or_locker_sub
                    )
                )
            }

            else -> return
        }
    }

    private fun updateInstructions() {
        // PARCELSHOP_DROP_OFF and LOCKER_DROP_OFF each map to four instruction strings. Every
        // other type maps to an empty list, which hides the section.
        val instructionStringIds = when (screenType) {
            ScreenType.PARCELSHOP_DROP_OFF -> {
                listOf(
                    R.string.send_confirmation_instructions_parcelshop_one,
                    R.string.send_confirmation_instructions_parcelshop_two,
                    R.string.send_confirmation_instructions_parcelshop_three,
                    R.string.send_confirmation_instructions_parcelshop_four
                )
            }
            ScreenType.LOCKER_DROP_OFF -> {
                listOf(
                    R.string.send_confirmation_instructions_locker_one,
                    R.string.send_confirmation_instructions_locker_two,
                    R.string.send_confirmation_instructions_locker_three,
                    R.string.send_confirmation_instructions_locker_four
                )
            }
            else -> emptyList() // For COURIER_COLLECTION and UNKNOWN
        }

        // If the view or its context is missing, each id becomes an empty string. The list still
        // has four entries, so the instructions are updated with blanks rather than hidden.
        val instructions = instructionStringIds.map { view?.getContext()?.getString(it) ?: "" }

        if (instructions.isEmpty()) {
            view?.hideInstructions()
        } else {
            view?.updateInstructions(instructions)
        }
    }

    /**
     * The return layout depends only on parcelDropOffMode. methodParcel and screenType are not
     * consulted here.
     */
    private fun setupForReturns() {
        view?.enableDownloadButton(qrLabel.pdfLabelUrl.isNotEmpty())
        view?.setupCodeImage(Base64ToBitmapUtil.convertBase64ToBitmap(qrLabel.qrCodeImage), qrLabel)

        when (parcelDropOffMode) {
            ParcelDropOffMode.SHOP -> {
                view?.setupCodeViewForParcelShop()
                view?.setupForReturn(
                    listOf(
                        R.string.return_label_print_parcelshop_title,
                        R.string.return_label_print_parcelshop_sub,
                        R.string.return_label_print_or_title,
                        R.string.return_label_print_or_parcelshop_sub
                    )
                )
            }
            ParcelDropOffMode.LOCKER -> {
                view?.setupCodeViewForLocker()
                view?.setupForReturn(
                    listOf(
                        R.string.return_label_print_locker_title,
                        R.string.return_label_print_locker_sub,
                        R.string.return_label_print_or_title,
                        R.string.return_label_print_or_locker_sub
                    )
                )
            }
            else -> return
        }
    }

    fun downloadQRLabel() {
        // Builds the name from the usage mode's string form and the barcode, as mode, then "-QR-",
        // then the barcode, then ".png".
        val fileName = "${labelUsageMode}-QR-${barcode}.png"
        writeImageToFile(fileName, qrLabel.qrCodeImage) { success ->
            val message = if (success) context?.getString(R.string.label_print_download_complete)
            else context?.getString(R.string.label_print_download_failed)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Saves the base64 image as a PNG into the public Downloads folder once permissions are granted
    private fun writeImageToFile(fileName: String, base64Value: String, onComplete: (Boolean) -> Unit) {
        // The save runs only inside the view's permission callback. Every handled outcome calls
        // onComplete exactly once: denial, a missing resolver, a null Uri, a null stream and a
        // caught I/O exception all report false.
        view?.checkPermissions { permissionGranted ->

            if (permissionGranted) {
                try {
                    val resolver = context?.contentResolver
                    if (resolver != null) {
                        val contentValues = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                        }

                        // Inserting into the external Files collection creates the entry. The
                        // insert returning null is reported as a failure.
                        val imageUri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                        // Mode "wt" opens the entry for writing and truncates it.
                        imageUri?.let { uri ->
                            resolver.openOutputStream(uri, "wt")?.let { outputStream ->
                                val compressed = Base64ToBitmapUtil.convertBase64ToBitmap(base64Value)
                                    ?.compress(Bitmap.CompressFormat.PNG, 0, outputStream) ?: false
                                // The stream is closed before the result is reported, so a success
                                // callback follows the finished write.
                                outputStream.close()
                                onComplete(compressed)
                            } ?: onComplete(false)
                        } ?: onComplete(false)
                    } else {
                        onComplete(false)
                    }
                } catch (e: FileNotFoundException) {
                    onComplete(false)
                    e.printStackTrace()
                } catch (e: IOException) {
                    onComplete(false)
                    e.printStackTrace()
                }
            } else {
                onComplete(false)
            }
        }
    }

    fun onPrintOrShareClicked() {
        // A cached file skips the network and opens the share sheet immediately.
        if (cachedPdfFile != null) {
            view?.showBottomSheetDialog(cachedPdfFile!!, labelUsageMode)
        } else {
            // The PDF is written into the external cache directory under a name chosen by usage
            // mode. Any other mode gets an empty name.
            val targetDirectory = directoryProvider.provideExternalCacheDir()
            val filename = when (labelUsageMode) {
                LabelUsageMode.SEND -> "Parcel Label.pdf"
                LabelUsageMode.RETURN -> "Return Label.pdf"
                else -> ""
            }
            // The loading view is shown before the request starts. The error path hides it, and so
            // does onFileDownloaded on success.
            view?.setLoadingView(true)

            // The download runs on the io scheduler and results come back on the ui scheduler, so
            // the view is only touched from the UI thread. The disposable is added to the
            // presenter's subscription.
            labelManager.downloadFile(
                qrLabel.pdfLabelUrl,
                targetDirectory,
                filename
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { file -> onFileDownloaded(file) },
                    { throwable ->
                        Timber.e(throwable, "downloading and saving file")
                        view?.showError()
                        view?.setLoadingView(false)
                    }
                )
                .addTo(subscription)
        }
    }

    /**
     * Caches the file before showing the sheet, so the next print or share tap reuses it.
     */
    fun onFileDownloaded(file: File) {
        view?.setLoadingView(false)
        cachedPdfFile = file
        view?.showBottomSheetDialog(file, labelUsageMode)
    }

    fun dropOffLinkTapped() {
        view?.openParcelShopFinder()
    }

    fun onPackagingGuideClicked() {
        // Passes a key string to the view, which resolves it to the actual help page.
        view?.openHelpPage("packaging_guide_url")
    }

    fun onLockHelpFaqsClicked() {
        view?.openHelpPage("lockers_faq_url")
    }

    companion object {

        enum class ScreenType {
            COURIER_COLLECTION,
            PARCELSHOP_DROP_OFF,
            LOCKER_DROP_OFF,
            UNKNOWN,
        }

        /**
         * Example: SHOP gives PARCELSHOP_DROP_OFF, LOCKER gives LOCKER_DROP_OFF, and any other
         * drop-off mode gives UNKNOWN. COURIER returns COURIER_COLLECTION before the mode is
         * looked at.
         */
        fun getType(method: ParcelCollectionMethod, mode: ParcelDropOffMode): ScreenType {
            if (method == ParcelCollectionMethod.COURIER) return ScreenType.COURIER_COLLECTION

            return when (mode) {
                ParcelDropOffMode.LOCKER -> ScreenType.LOCKER_DROP_OFF
                ParcelDropOffMode.SHOP -> ScreenType.PARCELSHOP_DROP_OFF
                else -> ScreenType.UNKNOWN
            }
        }
    }
}

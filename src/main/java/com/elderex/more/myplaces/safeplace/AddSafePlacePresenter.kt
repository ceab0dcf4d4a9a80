/*
 * Backs the screen where a user picks a safe place for an address, adds notes and a photo, and
 * then saves them. onViewCreated loads the safe-place list through Rx and preselects one, using a
 * one-shot cached preference or else the wrapper's own name or id. Every later edit changes
 * addressWrapper.safePlace, and a UserSafePlace is created the first time a name, notes or photo
 * is set. Camera and gallery photos both become a local file that is compressed in a coroutine; if
 * the result is too large, the file is downsampled and compressed once more. onSaveSafePlace sends
 * the wrapper and its image to accountAddressManager, and on success it moves to the next page and
 * logs analytics.
 */
package com.elderex.more.myplaces.safeplace

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.f2prateek.rx.preferences2.Preference
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.contracts.AccountAddressManager
import com.elderex.hercules.data.managers.contracts.SafePlaceManager
import com.elderex.hercules.data.model.SafePlace
import com.elderex.hercules.utils.UsageMode
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.more.myplaces.model.UserSafePlace
import com.elderex.more.myplaces.model.toAddressWrapper
import com.elderex.more.myplaces.model.toImageFile
import com.elderex.more.myplaces.model.toMyPlacesTemplate
import com.elderex.more.view.compress
import com.elderex.more.view.isGreaterThanMeg
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The defaults pull collaborators from DataModule and PreferenceModule, so callers only pass the
 * view, the wrapper and the mode.
 */
class AddSafePlacePresenter(
    view: AddSafePlaceMvp.View,
    internal val addressWrapper: AddressWrapper,
    private val mode: UsageMode,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val safePlaceManager: SafePlaceManager = DataModule.safePlaceManager,
    private val analytics: AnalyticsManager = AnalyticsManagerImpl(),
    private val accountAddressManager: AccountAddressManager = DataModule.accountAddressManager,
    private val safePlace: Preference<String> = PreferenceModule.safePlace
) : BasePresenter<AddSafePlaceMvp.View>(view) {

    /**
     * This path is set by createImageFile before a capture and replaced by the compressed file's
     * path afterwards. If it is still null when onImageCaptured runs, a photo error is shown
     * instead.
     */
    private var currentSafePlacePhotoPath: String? = null
    private var selectedSafePLaceName: String? = null
    private val isAmending get() = mode == UsageMode.EDIT
    /**
     * The scope runs on the main dispatcher. SupervisorJob keeps one failed compression from
     * cancelling the others launched in it.
     */
    private var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun onViewCreated() {
        analytics.logEvent(AnalyticsEvents.MYPLACES_SAFE_PLACE_SCREEN)
        // The callback also runs with null when loading fails. In that case an existing safe place
        // has its name and id set to empty strings by updateSafePlace. Saved notes and photo are
        // pushed back to the view only when the wrapper already holds a safe place.
        fetchSafePlaces { selected: SafePlace? ->
            addressWrapper.safePlace?.let {
                it.name = selected?.name
                it.id = selected?.id
                updateSafePlace(it.id.orEmpty(), it.name.orEmpty())
                it.notes?.let { notes -> view?.updateSafePlaceNotes(notes) }
                it.imageUri?.let { img -> view?.loadSafePlacePhoto(img) }
            }
        }
    }

    private fun fetchSafePlaces(onComplete: (SafePlace?) -> Unit) {
        view?.progressLoading(true)
        safePlaceManager.getAllSafePlaces()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ safePlaceList ->
                view?.progressLoading(false)
                // This can be -1, which tells the view there is no selection and makes getOrNull
                // return null below.
                val selectedIndex = findSelectedSafePlaceIndex(safePlaceList)
                view?.updateSafePlaceList(safePlaceList, selectedIndex)

                onComplete(safePlaceList.getOrNull(selectedIndex))
            }, { e ->
                Timber.e(e, "Error loading safePlaces")
                view?.progressLoading(false)
                view?.handleError({ view?.showLoadingError() })
                onComplete(null)
            }).addTo(subscription)
    }

    private fun findSelectedSafePlaceIndex(safePlaceList: List<SafePlace>): Int {
        // A value in the preference takes priority over the wrapper's name. The preference is
        // deleted straight away, so it affects only the first load.
        val fromCache = if (safePlace.isSet) safePlace.get() else addressWrapper.safePlace?.name.orEmpty()
        safePlace.delete()
        if (fromCache.isEmpty()) {
            return -1
        }
        // The match is by name first and falls back to the wrapper's id, so a renamed place can
        // still be found.
        var currentIndex = safePlaceList.indexOfFirst { it.name == fromCache }
        if (currentIndex == -1) {
            currentIndex = safePlaceList.indexOfFirst { it.id == addressWrapper.safePlace?.id }
        }
        return currentIndex
    }

    /**
     * If the wrapper has no safe place yet, a new one is created that holds only this id and name.
     */
    fun updateSafePlace(id: String, name: String) {
        selectedSafePLaceName = name
        addressWrapper.safePlace?.let {
            it.id = id
            it.name = name
        } ?: addSafePlaceWithName(id, name)
    }

    fun clearSafePlaceName() {
        selectedSafePLaceName = null
        addressWrapper.safePlace?.let {
            it.id = null
            it.name = null
        }
    }

    /**
     * As with the name, notes on an empty wrapper create a safe place that holds only the notes.
     */
    fun updateSafePlaceNotes(notes: String) {
        addressWrapper.safePlace?.let {
            it.notes = notes
        } ?: addSafePlaceWithNotes(notes)
    }

    private fun addSafePlaceWithName(id: String, name: String) {
        addressWrapper.safePlace = UserSafePlace(
            id,
            name
        )
    }

    private fun addSafePlaceWithNotes(notes: String) {
        addressWrapper.safePlace = UserSafePlace(
            notes = notes
        )
    }

    fun onSaveSafePlace(notes: String) {
        // The notes are written into the wrapper first, so both toMyPlacesTemplate and the
        // analytics event include them.
        updateSafePlaceNotes(notes)

        view?.progressLoading(true)
        accountAddressManager.saveAddressAndSafePlaces(
            addressWrapper.toMyPlacesTemplate(),
            addressWrapper.toImageFile()
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { address, err ->
                view?.progressLoading(false)
                // The single-result callback receives either a saved address or an error.
                // Analytics is logged only after a successful save.
                address?.let {
                    view?.openNextPage(it.toAddressWrapper())
                    logAnalyticsEvent()
                }
                err?.let {
                    Timber.e(err, "Saving $addressWrapper failed")
                    view?.handleError()
                }
            }
            .addTo(subscription)
    }

    /**
     * Each mode chooses a different view navigation. Any other mode does nothing.
     */
    fun openNextPage(mode: UsageMode, addressWrapper: AddressWrapper) {
        when (mode) {
            UsageMode.ADD -> view?.navigateToPreferredNeighboursFragment(addressWrapper)
            UsageMode.EDIT -> view?.updateSafePlace(addressWrapper)

            UsageMode.FROM_DIVERSIONS -> {
                view?.updateSafePlaceFromDiversions(addressWrapper)
            }

            else -> {}
        }
    }

    fun setupProgressView(mode: UsageMode) {
        when (mode) {
            UsageMode.ADD -> view?.preferredNeighboursProgressViewVisible()
            UsageMode.EDIT -> view?.preferredNeighboursProgressViewGone()
            else -> {}
        }
    }

    fun createImageFile(context: Context): File {
        // createTempFile adds its own random digits after the timestamp prefix, so two captures in
        // the same second still get distinct files. If external storage is unavailable, storageDir
        // is null and Java falls back to the system temp directory.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val imageFile = File.createTempFile(timeStamp, ".jpg", storageDir)
        currentSafePlacePhotoPath = imageFile.absolutePath
        return imageFile
    }

    /**
     * The authority has to match the one declared for the app's FileProvider, or getUriForFile
     * throws.
     */
    fun getPhotoUri(context: Context, photoFile: File):
            Uri = FileProvider.getUriForFile(
        context,
        "${context.packageName}.fileprovider",
        photoFile
    )

    /**
     * Only the path saved by createImageFile is read here; the camera's returned data is not used.
     */
    fun onImageCaptured() {
        currentSafePlacePhotoPath?.let { path ->
            val photoFile = File(path)
            compressAndLoadImage(photoFile)
        } ?: view?.showPhotoError()
    }

    private fun resizeImage(file: File, scaleTo: Int = 2048) {
        // The orientation is read before the file is rewritten, because re-encoding the bitmap
        // drops EXIF. It is restored afterwards. 0 is the value used when the tag is missing.
        val orientation = ExifInterface(file.absolutePath)
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

        val bounds = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // This call fills in only outWidth and outHeight, without allocating pixels.
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        // Division rounds up to whole-number factors. A 4000x3000 image with scaleTo 2048 gives 2
        // and 2. Images up to 2048 on a side give 1, meaning no subsampling.
        val widthScale = (bounds.outWidth + scaleTo - 1) / scaleTo
        val heightScale = (bounds.outHeight + scaleTo - 1) / scaleTo
        // The larger factor is taken so that the longer side is brought down towards scaleTo.
        val scale = maxOf(widthScale, heightScale)
        val opts = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            // BitmapFactory rounds inSampleSize down to a power of two. A 5000 px side gives a
            // factor of 3, which decodes as 2, leaving 2500 px, still above scaleTo.
            inSampleSize = scale
        }
        // If decoding fails, the original file is left untouched.
        val newBitmap = BitmapFactory.decodeFile(file.absolutePath, opts) ?: return

        // The downsampled JPEG overwrites the same file at quality 75, and the bitmap is recycled
        // once it is written.
        FileOutputStream(file).use { out ->
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out)
            newBitmap.recycle()
        }

        // A failure to restore orientation is only logged, so the resized image is still used.
        try {
            val exif = ExifInterface(file.absolutePath)
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
            exif.saveAttributes()
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }
    }

    private fun handleCompressedImage(photoFile: File?) {
        view?.progressLoading(false)
        // The path must be updated before addSafePlaceWithImage runs, because that method reads
        // currentSafePlacePhotoPath. imageId is cleared so that only the new local URI describes
        // the photo.
        currentSafePlacePhotoPath = photoFile?.absolutePath
        addressWrapper.safePlace?.let {
            it.imageId = null
            it.imageUri = currentSafePlacePhotoPath
        } ?: addSafePlaceWithImage()
        currentSafePlacePhotoPath?.let { view?.loadSafePlacePhoto(it) }
    }

    /**
     * There are two attempts. If the first compressed result is too large, the original is resized
     * in place and compressed again. A second oversize result is reported as
     * ImageTooLargeException, and a null result as ImageCompressException.
     */
    private fun compressAndLoadImage(photoFile: File) {
        view?.progressLoading(true)
        try {
            compressImage(
                photoFile,
                { processedImage: File? ->
                    processedImage?.let { handleCompressedImage(it) }
                        ?: handleError(ImageCompressException())
                },
                {
                    // Still too large: downscale the original and compress once more
                    resizeImage(photoFile)
                    try {
                        compressImage(
                            photoFile,
                            { newProcessedImage: File? ->
                                newProcessedImage?.let { handleCompressedImage(it) }
                                    ?: handleError(ImageCompressException())
                            },
                            { handleError(ImageTooLargeException()) }
                        )
                    } catch (e: Exception) {
                        handleError(e)
                    }
                }
            )
        } catch (e: Exception) {
            // This catch covers only exceptions thrown while launching. Compression errors inside
            // the coroutine come back as a null result instead.
            handleError(e)
        }
    }

    /**
     * Every photo error is recorded in Crashlytics and clears the progress indicator. Only the
     * too-large case gets its own message.
     */
    private fun handleError(exception: Exception) {
        view?.progressLoading(false)

        FirebaseCrashlytics.getInstance().recordException(exception)

        if (exception is ImageTooLargeException) {
            Timber.e("Image too large after compression", exception)
            view?.showPhotoTooLargeError()
        } else {
            Timber.e("${exception.javaClass} while compressing photo", exception)
            view?.showPhotoError()
        }
    }

    private fun compressImage(
        photoFile: File,
        success: (File?) -> Unit,
        failed: () -> Unit
    ) {
        scope.launch {
            coroutineScope {
                // If there is no view context, or compress throws, the result is null. success
                // then receives null, which callers treat as a compression failure.
                val processedImage = async {
                    val context = view?.getContext()
                    if (context != null) {
                        try {
                            photoFile.compress(context)
                        } catch (e: Exception) {
                            null
                        }
                    } else null
                }.await()

                // A null result never takes the failed branch. Only a non-null file for which
                // isGreaterThanMeg is true goes there.
                if (processedImage?.isGreaterThanMeg() == true) {
                    failed()
                } else {
                    success(processedImage)
                }
            }
        }
    }

    private fun addSafePlaceWithImage() {
        addressWrapper.safePlace =
            UserSafePlace(
                imageUri = currentSafePlacePhotoPath,
                imageId = null
            )
    }

    /**
     * The file path is looked up only to check its extension. If the query returns no cursor or no
     * rows, the check is skipped and the copy still goes ahead.
     */
    fun onImageSelected(photoUri: Uri?, context: Context) {
        if (photoUri == null) {
            view?.showPhotoError()
            return
        }

        val filePathColumn = arrayOf(MediaStore.Files.FileColumns.DATA)
        context.contentResolver.query(
            photoUri,
            filePathColumn,
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex: Int = cursor.getColumnIndex(filePathColumn[0])
                if (columnIndex > -1) {
                    val filePath = cursor.getString(columnIndex)
                    if (!isValidFileFormat(filePath)) {
                        view?.showInvalidFileFormat()
                        // Returning inside use still closes the cursor.
                        return
                    }
                } else {
                    view?.showPhotoError()
                    return
                }
            }
        }

        // The picked content is copied into the app's own file, because compression and resizing
        // work on a File. createImageFile also records the path for later deletion. Only
        // IOException is caught here.
        try {
            val inputStream = context.contentResolver.openInputStream(photoUri)
            val photoFile = createImageFile(context)
            copyFile(inputStream, photoFile)
            compressAndLoadImage(photoFile)
        } catch (e: IOException) {
            Timber.e("IoException while accessing gallery file", e)
            view?.showPhotoError()
        }
    }

    private fun isValidFileFormat(filePath: String?): Boolean {
        // A null path yields null, which is rejected. A path with no dot yields the whole string,
        // so it is almost always rejected. For example, "img.jpeg" becomes "JPEG" and passes,
        // while "img.heic" fails.
        val fileExtension = filePath?.substringAfterLast('.')?.uppercase(Locale.getDefault())
        return fileExtension in IMAGE_EXTENSIONS
    }

    @Throws(IOException::class)
    private fun copyFile(inputStream: InputStream?, outputFile: File) {
        // A null stream writes nothing, so outputFile stays empty. The loop stops when read
        // returns -1 at end of stream.
        inputStream?.use { input ->
            FileOutputStream(outputFile).use { output ->
                val buffer = ByteArray(1024)
                var length: Int
                while (input.read(buffer).also { length = it } > 0) {
                    output.write(buffer, 0, length)
                }
            }
        }
    }

    fun deleteSafePlacePhoto() {
        // This deletes the file on disk, then clears both image fields so that a save sends no
        // photo.
        currentSafePlacePhotoPath?.let { File(it).delete() }
        currentSafePlacePhotoPath = null
        addressWrapper.safePlace?.imageUri = null
        addressWrapper.safePlace?.imageId = null
    }

    private fun logAnalyticsEvent() {
        val params = Bundle()
        // The flags are sent as the strings "true" and "false". The location type is the safe
        // place's name and may be null.
        val hasPhoto = addressWrapper.safePlace?.imageUri != null
        val hasNotes = !addressWrapper.safePlace?.notes.isNullOrEmpty()

        params.putString(
            AnalyticsParameter.SAFE_PLACE_NOTES.toString(),
            if (hasNotes) "true" else "false"
        )
        params.putString(
            AnalyticsParameter.SAFE_PLACE_PHOTO.toString(),
            if (hasPhoto) "true" else "false"
        )
        params.putString(
            AnalyticsParameter.SAFE_PLACE_LOCATION_TYPE.toString(),
            addressWrapper.safePlace?.name
        )
        params.putString(AnalyticsParameter.IS_AMENDING.toString(), if (isAmending) "true" else "false")
        analytics.logEvent(AnalyticsEvents.MYPLACES_SAVE_SAFE_PLACE, params)
    }

    companion object {
        /**
         * These are compared against the extension after it has been converted to upper case.
         */
        private val IMAGE_EXTENSIONS = arrayOf("JPG", "JPEG", "GIF", "PNG", "BMP", "TIFF", "SVG")
    }
}

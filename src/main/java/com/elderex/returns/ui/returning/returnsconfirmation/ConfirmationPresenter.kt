/*
 * Drives a return-confirmation screen and feeds its view with the instructions, the print-label
 * panel and the nearest drop-off point. onViewCreated builds the QR label, then waits for the
 * remote switch read by prismicHelper; only in that callback is screenType fixed, and the
 * print-label and instruction panels are filled from it. For drop-off methods the view then asks
 * for location permission, and handlePermissionResponse either fetches a location and queries
 * nearby shops or shows the panel's error state. Printing downloads the label PDF once, keeps it
 * in cachedPdfFile and reuses it on later taps. Network work runs on the io scheduler, reports on
 * the ui scheduler and is added to the base presenter's subscription.
 */
package com.elderex.returns.ui.returning.returnsconfirmation

import android.location.Location
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.location.GeolocationFetcher
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.PrismicHelper
import com.elderex.baseapp.utils.files.DirectoryProvider
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.design.R.drawable
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.hercules.data.model.ReturnsLabelDetails
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.qr_label.data.managers.LabelManagerImpl
import com.elderex.qr_label.data.managers.contracts.LabelManager
import com.elderex.qr_label.data.models.QrLabel
import com.elderex.qr_label.ui.returnslabel.enums.ParcelCollectionMethod
import com.elderex.qr_label.ui.returnslabel.enums.ParcelDropOffMode
import com.elderex.returns.R
import com.elderex.returns.data.model.EntryMethod
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import com.elderex.tracking.data.managers.ParcelApiManagerImpl
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import io.reactivex.rxkotlin.addTo
import java.io.File

/**
 * Every collaborator except the view and the directory provider has a default, so callers may pass
 * just those two.
 */
class ConfirmationPresenter(
    view: ConfirmationMvp.View,
    private val directoryProvider: DirectoryProvider,
    private val locationHelpers: LocationHelpers = LocationHelpers(false, 102),
    private val dependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever,
    private val parcelApiManager: ParcelApiManager = ParcelApiManagerImpl(),
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val labelManager: LabelManager = LabelManagerImpl(),
    private val prismicHelper: PrismicHelper = PrismicHelper
) : BasePresenter<ConfirmationMvp.View>(view) {

    companion object {
        /**
         * Maps the entry method to a screen layout. The Quadient flag matters only for lockers and
         * the packageless flag only for parcel shops; for example, LOCKER_DROP_OFF with isQuadient
         * true gives LOCKER_QUADIENT. Any other method, including UNKNOWN, gives
         * ScreenType.UNKNOWN.
         */
        fun getType(method: EntryMethod, isQuadient: Boolean, isPackageless: Boolean): ScreenType = when (method) {
            EntryMethod.LOCKER_DROP_OFF -> if (isQuadient) ScreenType.LOCKER_QUADIENT else ScreenType.LOCKER_DROP_OFF
            EntryMethod.PARCELSHOP_DROP_OFF -> if (isPackageless) ScreenType.PARCELSHOP_DROP_OFF_PACKAGELESS else ScreenType.PARCELSHOP_DROP_OFF_NON_PACKAGELESS
            EntryMethod.COURIER_COLLECTION -> ScreenType.COURIER_COLLECTION
            else -> ScreenType.UNKNOWN
        }

        enum class ScreenType {
            COURIER_COLLECTION,
            PARCELSHOP_DROP_OFF_PACKAGELESS,
            PARCELSHOP_DROP_OFF_NON_PACKAGELESS,
            LOCKER_QUADIENT,
            LOCKER_DROP_OFF,
            UNKNOWN
        }
    }

    /**
     * Assigned in onViewCreated. Reading it earlier, for example from a print tap, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var qrLabel: QrLabel

    /**
     * Read once when the presenter is built, so later changes to the holder are not seen. It
     * becomes an empty string when there is no collection information.
     */
    private val collectionDate: String = dependencyRetriever.collectionInformationHolder.collectionInformation?.collectionDate?.toString ?: ""
    /**
     * Stays UNKNOWN until the Quadient switch callback runs in onViewCreated.
     */
    private var screenType: ScreenType = ScreenType.UNKNOWN
    private var isQuadient = false
    private var labelDetails: ReturnsLabelDetails? = null
    /**
     * Doubles as the download cache: once set, print taps skip the download.
     */
    private lateinit var cachedPdfFile: File

    private fun getRetailerName(): String {
        return dependencyRetriever.retailer?.retailerName ?: ""
    }

    private fun getMethod() : EntryMethod {
        return dependencyRetriever.returnDetailsHolder.entryMethod
    }

    private fun isCollection(): Boolean {
        return getMethod() == EntryMethod.COURIER_COLLECTION
    }

    /**
     * Returns the first shop flagged as a locker, in the order the API returned them, or null if
     * there is none.
     */
    private fun List<ParcelShop>.getGetLocker() : ParcelShop? {
        return find { it.isLocker }
    }

    private fun List<ParcelShop>.getGetParcelshop() : ParcelShop? {
        return find { it.isShop }
    }

    fun onViewCreated(labelDetails: ReturnsLabelDetails) {
        this.labelDetails = labelDetails
        qrLabel = QrLabel(pdfLabelUrl = labelDetails.pdfUrl, qrCodeImage = labelDetails.qrCode, qrCodeRef = labelDetails.referenceCode)

        view?.setListeners()
        showLoading()

        // screenType must be set before updatePrintLabel and updateInstructions, because both
        // branch on it.
        prismicHelper.getQuadientSwitch {
            view?.showRatingsDialog()
            isQuadient = it
            screenType = getType(
                getMethod(),
                isQuadient,
                dependencyRetriever.packagelessSelected
            )
            updatePrintLabel()
            updateInstructions()
            // For drop-off methods the content is hidden again right after loading ends. It stays
            // hidden until handlePermissionResponse shows it.
            hideLoading()
            if (!isCollection()) {
                view?.hideContent()
                view?.requestLocationPermissions()
            }
        }
    }

    fun handlePermissionResponse(allowed: Boolean) {
        view?.showContent()
        if (allowed) {
            findNearestParcelShop()
        } else {
            // Called with its defaults, an empty list and a null location, so the panel shows its
            // error state.
            updateParcelShopPanel()
        }
    }

    fun onBackToReturnsListClicked() {
        view?.postCloseReturningWithUpdatedActiveReturns()
    }

    private fun updateInstructions() {
        val instructions = when (screenType) {
            ScreenType.COURIER_COLLECTION -> listOf(
                R.string.return_confirmation_instructions_collection_one,
                R.string.return_confirmation_instructions_collection_two,
                R.string.return_confirmation_instructions_collection_three,
                R.string.return_confirmation_instructions_collection_four
            )
            ScreenType.PARCELSHOP_DROP_OFF_PACKAGELESS -> listOf(
                R.string.return_confirmation_instructions_packageless_one,
                R.string.return_confirmation_instructions_packageless_two,
                R.string.return_confirmation_instructions_packageless_three,
                R.string.return_confirmation_instructions_packageless_four
            )
            ScreenType.PARCELSHOP_DROP_OFF_NON_PACKAGELESS -> listOf(
                R.string.return_confirmation_instructions_non_packageless_one,
                R.string.return_confirmation_instructions_non_packageless_two,
                R.string.return_confirmation_instructions_non_packageless_three,
                R.string.return_confirmation_instructions_non_packageless_four
            )
            ScreenType.LOCKER_QUADIENT -> listOf(
                R.string.return_confirmation_instructions_quadient_one,
                R.string.return_confirmation_instructions_quadient_two,
                R.string.return_confirmation_instructions_quadient_three,
                R.string.return_confirmation_instructions_quadient_four
            )
            // The locker flow reuses the Quadient first step and takes its other three steps from
            // the non-Quadient strings.
            ScreenType.LOCKER_DROP_OFF -> listOf(
                R.string.return_confirmation_instructions_quadient_one,
                R.string.return_confirmation_instructions_non_quadient_two,
                R.string.return_confirmation_instructions_non_quadient_three,
                R.string.return_confirmation_instructions_non_quadient_four
            )
            else -> emptyList()
        }.map {
            val instruction = view?.getContext()?.getString(it) ?: ""
            // Each "[BRAND]" becomes the retailer name or an empty string, and each "[DATE]"
            // becomes the collection date in bold tags. With no date this yields "<b></b>".
            instruction.replace("[BRAND]", getRetailerName()).replace("[DATE]", "<b>$collectionDate</b>")
        }
        view?.updateInstructions(instructions)
    }

    private fun updatePrintLabel() {
        // The Boolean goes to enablePrintLabelButton, and the icon is passed only when it is
        // false; the Int is the label text id. For example, both parcel-shop types give (false,
        // detail_one), so the chevron icon is sent.
        val data: Pair<Boolean, Int> = when (screenType) {
            ScreenType.COURIER_COLLECTION -> Pair(true, R.string.return_confirmation_print_the_label_detail_two)
            ScreenType.PARCELSHOP_DROP_OFF_PACKAGELESS -> Pair(false, R.string.return_confirmation_print_the_label_detail_one)
            ScreenType.PARCELSHOP_DROP_OFF_NON_PACKAGELESS -> Pair(false, R.string.return_confirmation_print_the_label_detail_one)
            ScreenType.LOCKER_QUADIENT -> Pair(false, R.string.return_confirmation_print_the_label_detail_three)
            ScreenType.LOCKER_DROP_OFF -> Pair(true, R.string.return_confirmation_print_the_label_detail_two)
            else -> {
                // For UNKNOWN the view shows a generic error and still receives 0 as the text id.
                view?.showGenericErrorMsg()
                Pair(false, 0)
            }
        }

        view?.enablePrintLabelButton(data.first, if(data.first) null else drawable.mercury_ic_chevron_circle_right)
        view?.updatePrintLabel(data.second)
    }

    private fun showLoading() {
        view?.hideContent()
        view?.showLoading()
    }

    private fun hideLoading() {
        view?.hideLoading()
        view?.showContent()
    }

    fun findNearestParcelShop() {
        showLoading()
        // If the view is not visible when the location arrives, nothing happens and the loading
        // state set above is left in place.
        locationHelpers.fetchLocation { result ->
            if (view?.viewIsVisible() == true) {
                val location = result.location
                if (location != null) {
                    requestNearestParcelshop(location)
                } else {
                    handleResultError(result)
                }
            }
        }
    }

    /**
     * Any failure of the shop query falls back to the panel's error state, with no dialog.
     */
    private fun requestNearestParcelshop(location: Location) {
        parcelApiManager
            .getParcelShopsNearLocation(location.latitude, location.longitude)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { parcelShops -> updateParcelShopPanel(parcelShops, location) },
                { updateParcelShopPanel() }
            )
            .addTo(subscription)
    }

    /**
     * Picks a shop for parcel-shop returns and a locker for locker returns. Any other method gets
     * null, which leaves the panel in error.
     */
    private fun getNode(parcelShops: List<ParcelShop>) = when (getMethod()) {
        EntryMethod.PARCELSHOP_DROP_OFF -> parcelShops.getGetParcelshop()
        EntryMethod.LOCKER_DROP_OFF -> parcelShops.getGetLocker()
        else -> null
    }

    private fun updateParcelShopPanel(parcelShops: List<ParcelShop> = emptyList(), location: Location? = null) {
        hideLoading()
        // Stays true unless a location, a non-empty list and a matching node are all present.
        var error = true
        if (location != null && parcelShops.isNotEmpty()) {
            val point = getNode(parcelShops)
            if (point != null) {
                view?.showParcelShop(ParcelShopItem.create(point, location))
                error = false
            }
        }
        // Courier collections never show the shop panel's error state.
        if (getMethod() != EntryMethod.COURIER_COLLECTION) {
            view?.showParcelShopError(error)
        }
    }

    private fun handleResultError(result: GeolocationFetcher.Result) {
        hideLoading()
        // A Play Services connection failure uses the message id carried by the result. A
        // suspended connection has its own string, and every other reason falls back to a generic
        // "location unavailable" string.
        val errorStringId = when (result.failureReason) {
            GeolocationFetcher.FailureReason.GOOGLE_PLAY_SERVICES_CONNECTION_FAILED -> result.googlePlayServicesConnectionFailedUserMessage!!
            GeolocationFetcher.FailureReason.GOOGLE_PLAY_SERVICES_CONNECTION_SUSPENDED -> R.string.geo_location_fetcher_gps_fix_failure
            else -> R.string.location_unavailable
        }
        view?.showErrorDialog(errorStringId)
    }

    fun onFindAParcelShopClicked() {
        view?.postOpenParcelShopFinderScreen()
    }

    fun onPrintOrShareClicked() {
        // A file downloaded earlier is reused, so the label is fetched at most once for each
        // successful download.
        if (::cachedPdfFile.isInitialized) {
            handlePrintLabel()
        } else {
            val cacheDir = directoryProvider.provideExternalCacheDir()
            view?.showLoading()
            // The PDF is saved as "Return Label.pdf" in the external cache dir. On failure the
            // view shows a generic error and hides the loader; the content is not hidden here,
            // unlike showLoading.
            labelManager
                .downloadFile(qrLabel.pdfLabelUrl, cacheDir, "Return Label.pdf")
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(::onFileDownloaded, {
                    view?.showGenericErrorMsg()
                    view?.hideLoading()
                })
                .addTo(subscription)
        }
    }

    private fun handlePrintLabel() {
        // Collection and plain locker screens share the PDF through a bottom sheet. All other
        // screen types, UNKNOWN included, open the QR label screen instead.
        when (screenType) {
            ScreenType.COURIER_COLLECTION, ScreenType.LOCKER_DROP_OFF -> view?.showBottomSheetDialog(cachedPdfFile)
            else -> openPrintLabelScreen()
        }
    }

    /**
     * This when has no else branch, so it lists every EntryMethod constant; adding a constant
     * makes it fail to compile until it is mapped. UNKNOWN is treated like courier collection.
     */
    private fun getLabelPrintMode() = when (getMethod()) {
        EntryMethod.LOCKER_DROP_OFF -> Pair<ParcelCollectionMethod, ParcelDropOffMode>(ParcelCollectionMethod.PARCELSHOP, ParcelDropOffMode.LOCKER)
        EntryMethod.PARCELSHOP_DROP_OFF -> Pair<ParcelCollectionMethod, ParcelDropOffMode>(ParcelCollectionMethod.PARCELSHOP, ParcelDropOffMode.SHOP)
        EntryMethod.COURIER_COLLECTION,
        EntryMethod.UNKNOWN -> Pair<ParcelCollectionMethod, ParcelDropOffMode>(ParcelCollectionMethod.COURIER, ParcelDropOffMode.NONE)
    }

    private fun openPrintLabelScreen() {
        val printModes = getLabelPrintMode()
        // An empty barcode is passed when onViewCreated has not stored label details.
        val barcode = labelDetails?.barcode ?: ""
        view?.showQrLabelScreen(qrLabel, barcode, printModes.first, printModes.second)
    }

    private fun onFileDownloaded(file: File) {
        view?.hideLoading()
        // The file is stored before handlePrintLabel runs, so the bottom sheet can read it and
        // later taps skip the download.
        cachedPdfFile  = file
        handlePrintLabel()
    }
}

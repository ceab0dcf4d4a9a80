/*
 * Presenter for the add-ons step of sending a parcel. It loads the active quote, lets the user
 * pick cover and add-on products or switch to next-day delivery, sends each change to the quote
 * manager and redraws the view from the quote that comes back. Network calls run on the io
 * scheduler, deliver results on the ui scheduler and are disposed through subscription. onCreate
 * must succeed before anything else runs, because nearly every method reads the lateinit
 * currentQuote. A video add-on takes a detour through help and recording screens, and the recorded
 * file location is kept in a preference tied to the quote id.
 */
package com.elderex.sending.ui.sendParcel.addons

import androidx.annotation.VisibleForTesting
import com.f2prateek.rx.preferences2.Preference
import com.elderex.analytics.AnalyticsEvent
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.files.FileManager
import com.elderex.baseapp.utils.files.FileManagerImpl
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.contracts.UserManager
import com.elderex.hercules.utils.toFirebaseEvent
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.Screen
import com.elderex.sending.data.calcProgressViewData
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.models.Product
import com.elderex.sending.data.models.Quote
import com.elderex.sending.data.models.isAddon
import com.elderex.sending.data.models.isCover
import com.elderex.sending.data.templates.AddonField
import com.elderex.sending.ui.sendParcel.JourneyFlags
import com.elderex.sending.ui.sendParcel.SendVideoRepository
import io.reactivex.rxkotlin.addTo
import java.io.File
import timber.log.Timber

class SendParcelAddonsPresenter(
    view: SendParcelAddonsMvp.View,
    private val videoRepository: SendVideoRepository = SendVideoRepository.instance,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val quoteManager: QuoteManager = SendingDataModule.quoteManager,
    private val userManager: UserManager = DataModule.userManager,
    private val schedulers: SchedulerProvider = SchedulerProviderImpl(),
    private val videoLocationPref: Preference<String> = PreferenceModule.videoLocation,
    private val fileManager: FileManager = FileManagerImpl()
) : BasePresenter<SendParcelAddonsMvp.View>(view) {

    /**
     * Replaced by every successful load or update through onNewQuote; reading it before the first
     * load completes throws UninitializedPropertyAccessException.
     */
    lateinit var currentQuote: Quote
    /**
     * Decides, through showNextDay, whether the next-day button is offered; it is fixed from the
     * first loaded quote and never updated later.
     */
    private var startedWithoutNextDay: Boolean = false
    /**
     * Remembers the speed of service in use before switching to next day, so that a second toggle
     * can restore it.
     */
    private var currentSpeedOfService: String? = null

    // Set when users select a HermesPlay product; applied to the quote once a video has been recorded.
    private var videoAddon: AddonField? = null
    /**
     * Seeded from the preference on load and replaced by onVideoRecorded; its last path segment
     * names the file to upload.
     */
    private var videoFileLocation: String? = null
    /**
     * isFromTemplate feeds the progress view and closeOnSubmit picks the submit outcome; null
     * counts as false for both.
     */
    internal var flags: JourneyFlags? = null
        private set

    fun onCreate(flags: JourneyFlags?) {
        this.flags = flags

        quoteManager.getActiveQuote()
            .observeOn(schedulers.ui())
            .subscribeOn(schedulers.io())
            .subscribe({ quote ->
                currentQuote = quote

                // Picks up a video recorded earlier for this same quote, since the preference is
                // checked against the quote id.
                videoFileLocation = videoFileLocationPath

                // True only when next day exists and is unselected; a missing nextDay gives null
                // == false, which is false.
                startedWithoutNextDay = currentQuote.nextDay?.selected == false

                onNewQuote(currentQuote)

                val progressViewData = calcProgressViewData(quote, flags?.isFromTemplate ?: false, Screen.ADDONS)
                view?.updateProgressView(progressViewData.first, progressViewData.second)

                // When free cover is the only cover and not yet chosen, it is selected
                // automatically, which starts an update round trip.
                if (currentQuote.isFreeCoverOnly() && !currentQuote.isSelectedAddon("Free Cover")) {
                    onProductSelected(currentQuote.getAddon("Free Cover")?.addOn)
                }
            }, { e ->
                handleError()
                Timber.e(e, "loading active quote")
            }).addTo(subscription)
    }

    /**
     * For each restriction of the chosen add-on, the restricted add-on's name is removed from the
     * user's selection, and the restricted product is added back only when the chosen add-on's own
     * name is in the selection, checked after the removal.
     */
    private fun addRestrictions(addOn: AddonField?) {
        addOn?.name?.let { addOnName ->
            addOn.restrictions?.map {
                it.addonName?.let { addonName ->
                    currentQuote.userSelectedAddOns?.let { addOns ->
                        // remove key/name first
                        currentQuote.userSelectedAddOns?.remove(addonName)
                        if (addOns.contains(addOnName)) {
                            currentQuote.updateQuoteWithAddon(currentQuote.addOnProduct(addonName))
                        }
                    }

                }
            }
        }
    }

    /**
     * The order matters: the selection is applied locally, restrictions adjust it, and only then
     * is the whole quote sent to the server.
     */
    fun onProductSelected(addOn: AddonField?) {
        view?.showLoading()
        currentQuote.updateQuoteWithAddon(addOn)
        addRestrictions(addOn)

        updateQuote(addOn?.name)
    }

    /**
     * Example: with standard selected, the first call stores the standard name and switches to
     * nextDayName; the second call sees isNextDay and restores the stored name. If the quote was
     * already next day before any call, the stored value is null.
     */
    fun onNextDaySelected() {
        val serviceName = if (currentQuote.isNextDay) {
            // toggle back to previously selected speed of service
            currentSpeedOfService
        } else {
            // store current speed of service and toggle for Next Day price
            currentSpeedOfService = currentQuote.userSelectedSpeedOfService
            currentQuote.nextDayName
        }

        currentQuote.toggleSpeedOfService(serviceName)

        updateQuote(serviceName)
    }

    /**
     * The parameter only labels the log message. A response without products is treated as a
     * failure by validateNewQuote.
     */
    private fun updateQuote(error: String?) {
        view?.showLoading()
        quoteManager.updateCustomerQuote(currentQuote)
            .observeOn(schedulers.ui())
            .subscribeOn(schedulers.io())
            .subscribe({ newQuote ->
                view?.hideLoading()
                validateNewQuote(newQuote)
            }, { e ->
                handleError()
                Timber.e(e, "failed to selected $error")
            }).addTo(subscription)
    }

    /**
     * The add-on is kept so that onVideoRecorded can apply it later. An existing video for this
     * quote applies it at once; otherwise the first visit shows help and marks it viewed, and
     * later visits go straight to recording.
     */
    fun onVideoProductSelected(addOn: AddonField?) {
        videoAddon = addOn

        if (hasVideoRecordedForQuote) {
            onProductSelected(addOn)
        } else {
            analyticsManager.logEvent(AnalyticsEvents.HERMESPLAY_SELECTED_ADD_ONS)

            if (userManager.hasViewedVideoHelp()) {
                view?.showRecordingActivity()
            } else {
                view?.showFirstTimeUserHelp()
                userManager.updateViewedVideoHelp(true)
            }
        }
    }

    fun onVideoRecorded(videoLocation: String) {
        videoFileLocation = videoLocation
        // Stored as "quoteId_location" so that videoFileLocationPath can reject a video that
        // belongs to another quote.
        videoLocationPref.set("${currentQuote.quoteId}_$videoLocation")
        onProductSelected(videoAddon)
    }

    /**
     * Cancelling with a video already on file reapplies the selected video add-on; otherwise the
     * unchanged quote is sent again with an empty log label.
     */
    fun onVideoRecordingCancelled() {
        if (hasVideoRecordedForQuote) {
            updateQuoteForVideoProduct()
        } else {
            updateQuote("")
        }
    }

    private fun updateQuoteForVideoProduct() {
        onProductSelected(currentQuote.selectedPlayAddOn)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun updateVideoProductUI() {
        // There are three view states: video and add-on both present shows the message and starts
        // the upload, video without the add-on gets (false, true), and no video gets the defaults.
        // This runs after every onNewQuote, so each refresh with both present uploads again.
        if (hasVideoRecordedForQuote) {
            currentQuote.selectedPlayAddOn?.let {
                view?.updateVideoMsgView(true)
                uploadVideo()
            } ?: view?.updateVideoMsgView(false, true)
        } else {
            view?.updateVideoMsgView()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun uploadVideo() {
        // Example: "/videos/clip.mp4" gives "clip.mp4", which is used both to read the file and as
        // the upload name.
        val fileNameOrVideoReference = videoFileLocation?.split(File.separator)?.last()
        val recordedVideo: ByteArray? = fileManager.getExternalStorageFileAsBytes(fileNameOrVideoReference.orEmpty())
        val videoReference: String? = currentQuote.videoReference

        // The upload needs all three values; if any is missing, the call only logs.
        if (fileNameOrVideoReference != null && recordedVideo != null && videoReference != null) {
            videoRepository.uploadHermesPlayVideo(videoReference, recordedVideo, fileNameOrVideoReference)
        } else {
            Timber.e("Any of these might be null: fileNameOrVideoReference: $fileNameOrVideoReference, recordedVideo: $recordedVideo, videoReference: $videoReference")
        }
    }

    private val hasVideoRecordedForQuote: Boolean
        get() = videoFileLocationPath != null

    private val videoFileLocationPath: String?
        get() {
            val arr =  videoLocationPref.get()
            return if (arr.isNotBlank()) {
                // A limit of 2 keeps underscores in the location intact: "Q1_/a/b_c.mp4" splits
                // into "Q1" and "/a/b_c.mp4".
                with(arr.split("_", limit = 2)) {
                    if (isNotEmpty() && this[QUOTE_ID_POS] == currentQuote.quoteId) {
                        this[VIDEO_URL_POS]
                    } else null
                }
            } else null
        }

    /**
     * The button needs a next-day option that is available, a quote that started without next day,
     * and no collection date.
     */
    private fun showNextDay() =
        currentQuote.nextDay != null && currentQuote.isNextDayAvailable && startedWithoutNextDay && currentQuote.collectionDate == null

    private fun validateNewQuote(quote: Quote) {
        if (quote.hasProducts) {
            onNewQuote(quote)
        } else {
            handleError()
        }
    }

    private fun handleError() {
        view?.hideLoading()
        view?.handleError {
            view?.showFatalError()
        }
    }

    /**
     * Returns false at the first restriction whose add-on is required but not selected; a product
     * with no add-on or no restrictions passes.
     */
    private fun checkForRestrictions(product: Product): Boolean {
        product.addOn?.restrictions?.map {
            it.addonName?.let { addonName ->
                val addOnRequired = currentQuote.isAddOnRequired(addonName)
                val selectedAddon = currentQuote.isSelectedAddon(addonName)
                // if an addon is listed as required, check if the corresponding related addon has been selected
                if (addOnRequired && !selectedAddon) {
                    return false
                }
            }
        }

        return true
    }

    private fun canEnableSubmit(covers: List<Product>): Boolean {
        // With no covers offered, submit is allowed.
        if (covers.isEmpty()) {
            return true
        }

        // The return inside forEach leaves the whole method, so only the first selected cover is
        // checked; with none selected the result is false.
        covers.filter { it.selected }
            .forEach { return checkForRestrictions(it) }

        return false
    }

    private fun nextDayPrice(): Double {
        // Gives the surcharge in pounds: 899 minus 599 pence is 300, returned as 3.0. If either
        // price is missing, it returns 0.0.
        val nextDayPricePence = currentQuote.nextDay?.speedOfService?.fromPrice?.priceIncludingVatPence
        val standardPricePence = currentQuote.standard?.speedOfService?.fromPrice?.priceIncludingVatPence

        return if (standardPricePence != null && nextDayPricePence != null) {
            (nextDayPricePence.minus(standardPricePence)).toDouble() / 100
        } else 0.0
    }

    fun onNewQuote(quote: Quote) {
        currentQuote = quote
        view?.updatePrice(currentQuote.cost)

        val allProducts = quote.compatibleAddons
        // Covers are ordered cheapest first, and a cover with no price sorts before all priced
        // ones.
        val covers = allProducts.filter { isCover(it) }.sortedBy { it.addonProduct?.priceIncludingVatPence }
        val addons = allProducts.filter { isAddon(it) }
        val nextDay = quote.nextDay
        // True only when an add-on is selected on a quote that is not postable.
        val addedProduct = quote.addOnSelected && !quote.isPostable

        view?.setSubmitEnabled(canEnableSubmit(covers))
        view?.updateUi(covers, addons, quote.cost, addedProduct)
        view?.hideLoading()
        if (showNextDay()) {
            view?.showNextDayButton(nextDay, nextDayPrice())
        } else {
            view?.hideNextDayButton()
        }

        updateVideoProductUI()
    }

    fun onSubmit() {
        // A video recorded without the video add-on selected asks the user first;
        // onRemoveVideoAndSubmit handles the removal path.
        if (hasVideoRecordedForQuote && currentQuote.selectedPlayAddOn == null) {
            view?.showConfirmationDialog()
        } else {
            onConfirmedSubmit(hasVideoRecordedForQuote)
        }
    }

    /**
     * Clearing the preference makes hasVideoRecordedForQuote false, so the submit goes ahead
     * without a video.
     */
    fun onRemoveVideoAndSubmit() {
        videoRepository.removeVideo(videoFileLocation.orEmpty())
        videoLocationPref.set("")
        onConfirmedSubmit(false)
    }

    /**
     * When this is false, a submit does nothing: no loading and no request.
     */
    private fun canExit(): Boolean = currentQuote.isPostable || currentQuote.hasSelectedCover

    private fun onConfirmedSubmit(videoProductSelected: Boolean) {
        if (canExit()) {
            view?.showLoading()
            quoteManager.updateCustomerQuote(currentQuote)
                .observeOn(schedulers.ui())
                .subscribeOn(schedulers.io())
                .subscribe({ quote ->
                    if (flags?.closeOnSubmit == true) {
                        view?.closeScreen()
                    } else {
                        val bundle = AnalyticsEvent.bundleFor(AnalyticsParameter.SEND).apply {
                            putString(AnalyticsParameter.ITEM_NAME.toString(), currentQuote.userSelectedNetworkEntryMethod?.toFirebaseEvent())
                            putString(AnalyticsParameter.VALUE.toString(), currentQuote.value)
                            // Uses the default locale and two decimals, so 4.5 becomes "4.50" in
                            // an English locale.
                            putString(AnalyticsParameter.PRICE.toString(), String.format("%.2f", currentQuote.cost))
                            putString(AnalyticsParameter.ITEM_LOCATION.toString(), "uk")
                            putString(AnalyticsParameter.ITEM_CATEGORY.toString(), "send")
                            putInt(AnalyticsParameter.QUANTITY.toString(), 1)
                        }
                        analyticsManager.logEvent(AnalyticsEvents.SELECTED_ADD_ONS, bundle)

                        view?.openRecipientDetails(currentQuote, videoProductSelected)
                    }
                }, { e ->
                    handleError()
                    Timber.e(e, "updating quote")
                }).addTo(subscription)
        }
    }

    /**
     * Index positions of the quote id and the video location in the split preference value.
     */
    companion object {
        private const val QUOTE_ID_POS = 0
        private const val VIDEO_URL_POS = 1
    }
}

/*
 * Presenter for a courier star-rating screen. It loads the parcel either by deep link (urn plus
 * pass key) or by tracking urn and postcode, and handleParcel then either shows the already-rated
 * dialog or sets the starting stars and fetches preset comment badges for that star value. The
 * user toggles badges through updateSelected, types feedback, and submit posts the rating; on
 * success the selected badges decide between a courier-details request that opens a missing-parcel
 * screen, a damaged-parcel dialog or a thank-you. submitIncident then reports the missing parcel
 * using the stored customer rating and account. Every request subscribes on the io scheduler,
 * delivers on the ui scheduler and is added to the inherited subscription, while mode controls
 * what submit and the exit button do.
 */
package com.elderex.tracking.ui.tracking.detail.courierstarrating

import android.content.Context
import android.os.Bundle

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.R
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.barcode.barcodeFromUrn
import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.AccountManager
import com.elderex.hercules.data.managers.contracts.CourierStarRatingApiManager
import com.elderex.hercules.data.model.ContactIncident
import com.elderex.hercules.data.model.CourierRatingDetails
import com.elderex.hercules.data.model.CourierStarRatingCustomerRating
import com.elderex.hercules.data.model.CourierStarRatingIncident
import com.elderex.hercules.data.model.CourierStarRatingPreset
import com.elderex.hercules.data.model.CourierStarRatingPresets
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.UserAccount
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import com.elderex.tracking.ui.helper.TrackingHelper

import io.reactivex.rxkotlin.addTo

import timber.log.Timber

/**
 * Every dependency except the view has a default, taken from a data module or a new
 * implementation, so callers pass only the view.
 */
class CourierStarRatingPresenter(
    view: CourierStarRatingMvp.View,
    private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager,
    private val parcelCourierStarRatingApiManager: CourierStarRatingApiManager = TrackingDataModule.courierStarRatingApiManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val userAccountManager: AccountManager = DataModule.accountManager
) : BasePresenter<CourierStarRatingMvp.View>(view) {

    companion object {
        /**
         * Codes are nullable varargs, so one entry can match several HTTP statuses.
         */
        enum class IncidentResponseCode(vararg val argCode: Int?) {
            SUCCESS(201, 200),
            ALREADY_EXISTED(422),
            FAILED(500, 400);

            companion object {
                /**
                 * True only for the first two codes of SUCCESS, so 201 or 200 returns true.
                 */
                fun isSuccess(value: Int): Boolean = SUCCESS.argCode.firstOrNull() == value || (SUCCESS.argCode.size>1 && SUCCESS.argCode[1] == value)
                /**
                 * Matches only each entry's first code: 422 gives ALREADY_EXISTED, while 400
                 * matches nothing and falls back to FAILED. A 200 would also fall back, which is
                 * why sendIncidentRequest calls isSuccess first.
                 */
                fun getTypeOfCode(value: Int): IncidentResponseCode = values().firstOrNull { it.argCode.firstOrNull() == value } ?: FAILED
            }
        }

        enum class SubmitResponseCode(val code: Int) {
            SUCCESS(201),
            BAD_REQUEST(400),
            INVALID(404),
            NOT_ALLOWED(422),
            FAILED(500);

            companion object {
                /**
                 * Exact match on the status; an unlisted code such as 503 maps to FAILED.
                 */
                fun getCode(value: Int) = values().firstOrNull { it.code == value } ?: FAILED
            }
        }
    }

    /**
     * Starts as HIDE, becomes RATE or OFF once presets load or fail, and VIEW after a successful
     * submission.
     */
    enum class RatingMode {OFF, RATE, VIEW, HIDE}

    var ratingTapped = false
    private var ratingNum = 0
    /**
     * Keyed by comment code, and the value is the preset's allowIncidentCreation flag (false when
     * null); submitResultBySelectedBadges reads it.
     */
    private val selectedBadgesMap = HashMap<String?, Boolean>()

    var mode = RatingMode.HIDE

    private var deepLink: DeepLinkData? = null

    /**
     * Preset comment type ids in selection order; this list goes into the customer rating.
     */
    private val ratingsSelected = ArrayList<Int>()
    private var customerRating: CourierStarRatingCustomerRating? = null
    private var currentParcel: Parcel? = null

    private var depotName: String? = null
    private var details: CourierRatingDetails? = null
    private var userAccount: UserAccount? = null

    private var urn: String? = null
    private var postcode: String? = null
    private var feedback: String? = null
    private var barcode: String = ""
    private var isGuest = false

    /**
     * Also invoked with null when the details request fails, so the missing-parcel screen still
     * opens, then with a null depot name. The account is fetched before the screen is shown, and a
     * failed account fetch leaves email and mobile null.
     */
    private val onDetailsResponseHandler: (CourierRatingDetails?) -> Unit = {
        this.details = it
        this.depotName = it?.depot?.depotName
        getAccountDetails { account ->
            userAccount = account
            view?.showMissingParcelScreen(depotName, userAccount?.email, userAccount?.mobile)
        }
    }

    private fun resetSelected() {
        ratingsSelected.clear()
    }

    private fun submitResultBySelectedBadges() {
        // Order matters: CANTFIND acts only when its flag is true, DAMAGED acts on presence alone,
        // and when both are selected only the courier-details request runs.
        when {
            selectedBadgesMap.getOrElse("CANTFIND"){false} -> sendCourierDetailsRequest()
            selectedBadgesMap.containsKey("DAMAGED") -> view?.showBottomDialogParcelDamaged()
            else -> view?.thankYou(mode)
        }
    }

    /**
     * Toggles a badge and returns true only when it was added. For example, with id 12 not yet
     * selected it is added and true is returned; a second call removes it and returns false. A
     * null preset or id changes nothing and returns false.
     */
    fun updateSelected(rating: CourierStarRatingPreset?): Boolean {
        var result = false
        rating?.presetCommentTypeId?.toInt()?.let {
            val index = ratingsSelected.indexOf(it)
            if (index < 0) {
                ratingsSelected.add(it)
                selectedBadgesMap[rating.commentCode] = rating.allowIncidentCreation ?: false
                result = true
            } else {
                selectedBadgesMap.remove(rating.commentCode)
                ratingsSelected.removeAt(index)
            }
        }
        return result
    }

    /**
     * The deep-link form sends the pass key and no courier id; the tracking form sends the courier
     * id and no pass key. Both carry feedback, postcode, the selected ids, the star value and the
     * parcel webId.
     */
    fun buildCustomerRating(rating: Int): CourierStarRatingCustomerRating = deepLink?.let {
        CourierStarRatingCustomerRating(feedback, null, deepLink?.passKey, postcode, ratingsSelected, rating, currentParcel?.webId)
    } ?: CourierStarRatingCustomerRating(feedback, currentParcel?.parcelCourier?.courier?.id, null, postcode, ratingsSelected, rating, currentParcel?.webId)

    fun postCourierRating(rating: Int) {
        val customerRating = buildCustomerRating(rating)
        // Kept so sendIncidentRequest can reuse its uniqueId, postcode and passkey.
        this.customerRating = customerRating
        updateCourierRating(customerRating) {
            // Only SUCCESS switches to VIEW, so a later submit returns to tracking instead of
            // posting again.
            when(it) {
                SubmitResponseCode.SUCCESS -> {
                    mode = RatingMode.VIEW
                    submitResultBySelectedBadges()
                }
                SubmitResponseCode.NOT_ALLOWED -> submitNotAllowedError()
                SubmitResponseCode.BAD_REQUEST, SubmitResponseCode.FAILED -> submitBadRequest()
                SubmitResponseCode.INVALID -> submitInvalidError()
            }
        }
    }

    private fun submitBadRequest() {
        logEvent(AnalyticsEvents.COURIER_STAR_RATING_SUBMIT_ERROR_BAD_REQUEST)
        view?.showGenericErrorMsg()
    }

    private fun submitInvalidError() {
        logEvent(AnalyticsEvents.COURIER_STAR_RATING_SUBMIT_ERROR_INVALID)
        view?.showInvalidKeyDialog(R.string.courierStarRating_invalid_key_Title, R.string.courierStarRating_invalid_key)
    }

    private fun submitNotAllowedError() {
        logEvent(AnalyticsEvents.COURIER_STAR_RATING_SUBMIT_NOT_ALLOWED)
        view?.showAlreadyRatedDialog(R.string.dialog_already_rated, R.string.courierStarRating_dialog_delivery)
    }

    fun handleExitButton() {
        // After a successful rating, exit goes straight back; otherwise the cancel is logged and a
        // reminder dialog is shown.
        if (mode == RatingMode.VIEW) {
            returnToTracking()
        } else {
            exitCrossEvent()
            view?.showReminderDialog()
        }
    }

    fun returnToTracking() {
        view?.triggerBackPressed()
    }

    private fun exitCrossEvent() {
        logEvent(AnalyticsEvents.COURIER_STAR_RATING_CANCEL)
    }

    fun alreadyRated() {
        logEvent(AnalyticsEvents.COURIER_STAR_RATING_ALREADY_RATED)
        view?.triggerBackPressed()
    }

    fun reminderReturnToTrackingEvent(){
        logEvent(AnalyticsEvents.COURIER_STAR_RATING_REMINDER_TRACKING)
    }
    fun reminderReturnContinueEvent(){
        logEvent(AnalyticsEvents.COURIER_STAR_RATING_REMINDER_CONTINUE)
    }

    private fun logEvent(event: AnalyticsEvents) {
        val bundle = Bundle()
        // Each analytics event carries the guest flag as the string "true" or "false".
        bundle.putString(AnalyticsParameter.TRACKING_GUEST_TRACK.toString(), if(isGuest) "true" else "false")
        analyticsManager.logEvent(event, bundle)
    }

    fun submit(rating: Int) {
        // OFF and HIDE ignore the tap, so nothing is posted without loaded presets.
        when(mode) {
            RatingMode.VIEW -> {
                logEvent(AnalyticsEvents.COURIER_STAR_RATING_RETURN_TO_TRACKING)
                view?.ratingComplete()
            }
            RatingMode.RATE -> {
                logEvent(AnalyticsEvents.COURIER_STAR_RATING_SUBMIT_RATING)
                postCourierRating(rating)
            }
            RatingMode.OFF -> {}
            RatingMode.HIDE-> {}
        }
    }

    fun updatePresets(rating: Int) {
        ratingNum = rating
        // Earlier selections belong to the previous star value and are dropped, badges included.
        resetSelected()
        selectedBadgesMap.clear()
        // The sender's id and clientId become the two client ids of the presets request; a missing
        // parcel or sender goes straight to the error path.
        currentParcel?.sender?.run {
            getPresets(id, clientId, rating) {
                // For example, rating 4 with an empty preset list gives OFF, and a non-empty one
                // gives RATE with presets sorted by displayOrder.
                val presets = it?.presetComments?.sortedBy { it.displayOrder }
                // A detached view is treated like a failed response.
                if (presets != null && view != null) {
                    mode = if(presets.isEmpty()) RatingMode.OFF else RatingMode.RATE
                    view?.refreshPresets(rating, presets, mode)
                }
                else {
                    handlePresetError()
                }
            }
        } ?: handlePresetError()
    }

    /**
     * Resets the screen to zero stars with no presets and discards typed feedback.
     */
    private fun handlePresetError() {
        view?.showGenericErrorMsg()
        mode = RatingMode.OFF
        feedback = null
        view?.refreshPresets(0, emptyList(), mode)
    }

    fun getSenderName(context: Context?, onComplete: (name: String?) -> Unit) {
        // The retailer name found by TrackingHelper is passed straight to onComplete.
        TrackingHelper().setRetailerName(context, currentParcel){
            onComplete(it)
            true
        }
    }

    /**
     * Failures are collapsed into a null account, so the caller always gets exactly one callback.
     */
    private fun getAccountDetails(onComplete: ((UserAccount?) -> Unit)) {
        userAccountManager.getAccountDetails()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                onComplete.invoke(it)
            }, {
                onComplete.invoke(null)
            }).addTo(subscription)
    }

    fun updateFeedBack(feedback: String) {
        this.feedback = feedback
    }

    fun submitIncident(mail: String?, phone: String?, description: String?) {
            // Progress is turned off again when any result, including an error, arrives.
            view?.showProgressOnMissingParcelScreen(true)
        sendIncidentRequest(mail, phone, description) { responseCode ->
            view?.showProgressOnMissingParcelScreen(false)
            when(responseCode){
                // SUCCESS thanks the user, 422 reports an earlier contact, and anything else shows
                // the generic error.
                IncidentResponseCode.SUCCESS -> view?.showThankYouDialogWithTimeFeedback()
                IncidentResponseCode.ALREADY_EXISTED -> view?.showAlreadyContactedDialog()
                else -> view?.showGenericErrorMsg()
            }
        }
    }

    fun onCreate(urn: String?, postcode: String?, deepLink: DeepLinkData?, isGuest: Boolean) {
        view?.setupViews()
        this.isGuest = isGuest
        // A deep link takes precedence, and the urn and postcode arguments are then ignored, so
        // postcode stays null on that path.
        if (deepLink != null) {
            this.urn = deepLink.urn
            // The barcode becomes empty when no urn is present or none can be derived from it.
            this.barcode = this.urn?.barcodeFromUrn() ?: ""
            fromDeepLink(deepLink)
        } else {
            if (urn != null) {
                this.urn = urn
                this.barcode = urn.barcodeFromUrn() ?: ""
            }
            this.postcode = postcode
            fromTracking(urn, postcode)
        }
    }

    /**
     * onCreate From Deeplink flow
     */
    private fun fromDeepLink(deepLink: DeepLinkData) {
        updateDeepLinkParcelFromApi(deepLink) {
            // deepLink is assigned before handleParcel so it can read the link's rating and pass
            // key.
            this.deepLink = deepLink
            handleParcel(it, it?.canRate() ?: false)
        }
    }

    /**
     * onCreate From App Flow
     */
    private fun fromTracking(urn: String?, postcode: String?) {
        this.postcode = postcode
        // Without a urn no request is made and the error message is shown.
        urn?.let {
            updateParcelFromApi(it, postcode) {
                handleParcel(it, it?.canRate() ?: false)
            }
        }?:run {
            view?.showErrorMessage()
        }
    }

    private fun handleParcel(parcel: Parcel?, canRate: Boolean) {
        // Stored even when null, so the presets and rating calls that follow read whatever was
        // last loaded.
        currentParcel = parcel
        parcel?.run {
            if (canRate) {
                view?.updateCourierDetail(parcel.parcelCourier)
                // The deep-link rating is truncated, so 4.7 stars asks for presets of 4; the
                // tracking path starts at 0.
                val ratingScore = deepLink?.rating ?: 0f
                view?.setRatings(ratingScore)
                updatePresets(ratingScore.toInt())
            } else {
                view?.showAlreadyRatedDialog(R.string.dialog_already_rated, R.string.courierStarRating_dialog_delivery)
            }
        } ?: view?.showErrorMessage()
    }

    /*API CALLS*/

    private fun sendCourierDetailsRequest() {
        // Missing values are sent as empty strings rather than skipping the request.
        parcelCourierStarRatingApiManager.getCourierDetails(
            currentParcel?.parcelCourier?.courier?.id ?: "",
            urn ?: "",
            postcode ?: "",
            deepLink?.passKey ?: ""
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(onDetailsResponseHandler) {
                onDetailsResponseHandler.invoke(null)
                Timber.e(it, "preset error")
            }.addTo(subscription)
    }

    fun updateParcelFromApi(urn: String, postcode: String?,onComplete: ((Parcel?) -> Unit)) {
        view?.progressOn()
        parcelApiManager.updateParcel(urn, postcode, null)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                view?.progressOff()
                // Only the first parcel of the first result is used; an empty result gives null.
                onComplete.invoke(it.firstOrNull()?.first)
            }, {
                view?.progressOff()
                onComplete.invoke(null)
                Timber.e(it, "updateParcel error")
            }).addTo(subscription)
    }

    private fun updateDeepLinkParcelFromApi(deepLink: DeepLinkData, onComplete: ((Parcel?) -> Unit)) {
        view?.progressOn()
        parcelApiManager.updateParcelWithPassKey(deepLink.urn.orEmpty(), deepLink.passKey.orEmpty())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                view?.progressOff()
                // Like updateParcelFromApi, only the first parcel of the first result is used.
                onComplete.invoke(it.firstOrNull()?.first)
            }, {
                view?.progressOff()
                onComplete.invoke(null)
                Timber.e(it, "updateParcel error")
            }).addTo(subscription)
    }

    /**
     * Errors reach onComplete as null, which updatePresets turns into handlePresetError.
     */
    fun getPresets(clientId: Int, childClientId: Int ,rating: Int, onComplete: ((CourierStarRatingPresets?) -> Unit)) {
        view?.progressOn()
        parcelCourierStarRatingApiManager.getPresets(clientId, childClientId, rating)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                view?.progressOff()
                onComplete.invoke(it)
            }, {
                view?.progressOff()
                onComplete.invoke(null)
                Timber.e(it, "preset error")
            }).addTo(subscription)
    }

    fun updateCourierRating(customerRating: CourierStarRatingCustomerRating, onComplete: ((SubmitResponseCode) -> Unit)) {
        view?.progressOn()
        parcelCourierStarRatingApiManager.setCustomerRating(customerRating)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                view?.progressOff()
                // The response's HTTP status picks the branch, so 422 shows the already-rated
                // dialog; a thrown error counts as FAILED.
                onComplete.invoke(SubmitResponseCode.getCode(it.code()))
            }, {
                view?.progressOff()
                onComplete.invoke(SubmitResponseCode.FAILED)
                Timber.e(it, "updateCourierRating error")
            }).addTo(subscription)
    }

    private fun sendIncidentRequest(email: String?, phone: String?,description: String?, onComplete: ((IncidentResponseCode) -> Unit)) {

        val reason = "Parcel not found"

        // Email is preferred and the phone is sent only when email is null or empty. Names come
        // from the account loaded for the missing-parcel screen and are null if it was not loaded.
        val contact = if(email.isNullOrEmpty()) {
            ContactIncident(userAccount?.firstName, userAccount?.lastName,null, phone)
        } else {
            ContactIncident(userAccount?.firstName, userAccount?.lastName, email,null)
        }
        // A null or empty description is replaced by a default message; the identifiers are null
        // if no rating was posted first.
        val courierIncident = CourierStarRatingIncident(reason, description.takeIf { !it.isNullOrEmpty() } ?: "No message provided", contact, customerRating?.uniqueId, customerRating?.postcode, customerRating?.passkey)
        parcelCourierStarRatingApiManager.sendCourierIncident(courierIncident)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // 200 and 201 count as success, 422 as ALREADY_EXISTED, and any other status or
                // error as FAILED. Progress here is handled by submitIncident.
                if (IncidentResponseCode.isSuccess(it.code())) {
                    onComplete.invoke(IncidentResponseCode.SUCCESS)
                } else {
                    onComplete.invoke(IncidentResponseCode.getTypeOfCode(it.code()))
                }
            }, {
                onComplete.invoke(IncidentResponseCode.FAILED)
            }).addTo(subscription)
    }
}

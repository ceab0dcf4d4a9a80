/*
 * Runs a dialog that asks for a parcel's postcode and, for video, a phone number, then checks the
 * entries live and verifies them with the API. setData must first supply a non-null parcel,
 * because every other method reads it. updateDialog then derives the type from the delivery option
 * and the mode from the parcel, and handleValidation uses that mode to check each keystroke.
 * onSubmit checks the postcode locally, calls the API, writes the accepted fields to the local
 * database and reports success or which field failed.
 */
package com.elderex.tracking.ui.tracking.detail.views.validation

import android.annotation.SuppressLint

import com.elderex.baseapp.utils.androidExt.isValidUKMobileNumber
import com.elderex.baseapp.utils.androidExt.isValidUKPostcode
import com.elderex.baseapp.utils.androidExt.isValidUKTelephoneNumber
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.design.R as DesignR
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.R
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import com.elderex.tracking.data.managers.contracts.ParcelManager
import com.elderex.tracking.ui.tracking.detail.deliveryoptions.TrackingFlowOptions

import timber.log.Timber

/**
 * The constructor defaults take the managers from TrackingDataModule and a real scheduler
 * provider; passing other instances replaces them.
 */
@SuppressLint("CheckResult")
class ParcelValidationPresenter(
    internal val view: ParcelValidationMvp.View,
    private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager,
    private val parcelDbManager: ParcelManager = TrackingDataModule.parcelManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl()
) {


    private var deliveryOptions: TrackingFlowOptions? = null
    /**
     * Reading this before setData has received a non-null parcel throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var parcel: Parcel

    /**
     * Only updateMode changes this; until it runs, handleValidation sees NONE and only resets
     * errors.
     */
    private var mode: ValidationMode = ValidationMode.NONE
    /**
     * Recomputed on every read, so it follows the latest deliveryOptions: PlayVideo gives VIDEO,
     * anything else including null gives PARCEL.
     */
    private val type: ValidationType
        get() = if (deliveryOptions == TrackingFlowOptions.PlayVideo) ValidationType.VIDEO else ValidationType.PARCEL

    /**
     * The mode is set and shown before the type so the view gets both in one pass.
     */
    fun updateDialog() {
        updateMode()
        view.updateType(type)
    }

    fun updateMode() {
        // For video, a redacted parcel needs the postcode and a video flagged for validation needs
        // the phone; both together need ALL. A null video counts as not needing validation.
        mode = if (type == ValidationType.VIDEO) {
            when {
                (parcel.isParcelRedacted() && parcel.video?.needsValidation == true) -> ValidationMode.ALL
                parcel.video?.needsValidation == true -> ValidationMode.PHONE
                parcel.isParcelRedacted() -> ValidationMode.POSTCODE
                else -> ValidationMode.NONE
            }
        } else {
            // The parcel type never asks for a phone number.
            when {
                parcel.isParcelRedacted() -> ValidationMode.POSTCODE
                else -> ValidationMode.NONE
            }
        }
        view.showValidation(mode)
    }

    fun setData(parcel: Parcel?, deliveryOptions: TrackingFlowOptions?) {
        this.deliveryOptions = deliveryOptions
        // A null parcel keeps the previous one, while deliveryOptions is always overwritten.
        parcel?.let { this.parcel = it }
    }


    //Submit button

    fun onSubmit(postcode: String?, phoneNumber: String?) {
        // The type getter yields only PARCEL or VIDEO, so the else branch handles VIDEO.
        when (type) {
            ValidationType.PARCEL -> verifyPostcode(postcode)
            else -> verifyPostCodeAndPhoneNumber(postcode, phoneNumber)
        }
    }

    // A given postcode is only trimmed; without one the parcel's own postcode is used
    private fun format(postcode: String?): String =
        postcode?.trim()
            ?: if ("".isBlank()) parcel.postcode.orEmpty().uppercase() else "".uppercase()

    private fun verifyPostCodeAndPhoneNumber(postcode: String?, phoneNumber: String?) {
        // Once the parcel is validated, the stored postcode is sent and the typed one is ignored.
        val formattedRef = if (parcel.isParcelValidated()) parcel.postcode else postcode
        val newPostCode = format(formattedRef)
        // A missing phone number is sent as an empty string.
        val newPhoneNumber = phoneNumber?.trim().orEmpty()

        if (isValidPostcode(newPostCode)) {

            view.showLoading()

            parcelApiManager.verifyParcel(parcel.webId, newPostCode, newPhoneNumber)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // On success the postcode and then the phone number are written to the
                    // database, in that order, before the in-memory postcode changes. Both writes
                    // call onComplete even on failure, so a failed write still ends in success.
                    updatePostcode(parcel.webId, newPostCode) {
                        updatePhoneNumber(parcel.webId, newPhoneNumber) {
                            parcel.postcode = newPostCode
                            view.showValidationSuccess()
                        }
                    }
                }, {
                    // With a connection, errors other than the two incorrect-field exceptions show
                    // the combined failure; all errors are logged.
                    if (view.isConnected()) {
                        // The flow still stores whichever field was not reported incorrect, then
                        // shows the failure for the other.
                        when (it) {
                            is PhoneNumberIncorrectException -> {
                                updatePostcode(parcel.webId, newPostCode)
                                view.showFailure(ValidationMode.PHONE)
                            }
                            is PostCodeIncorrectException -> {
                                updatePhoneNumber(parcel.webId, newPhoneNumber)
                                view.showFailure(ValidationMode.POSTCODE)
                            }
                            else -> view.showFailure(ValidationMode.ALL)
                        }
                    } else view.showNoNetworkErrorMsg()
                    // Logged whether or not a connection is present.
                    Timber.e(it, "refreshing after postcode entered")
                })
        } else {
            // A postcode that fails the local check never reaches the API.
            view.showFailure(ValidationMode.POSTCODE)
        }
    }

    private fun verifyPostcode(postcode: String?) {

        val newPostCode = format(postcode)

        if (isValidPostcode(newPostCode)) {

            view.showLoading()

            parcelApiManager.verifyParcelWithPostCode(parcel.webId, newPostCode)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    updatePostcode(parcel.webId, newPostCode) {
                        parcel.postcode = newPostCode
                        view.showValidationSuccess()
                    }
                }, {
                    if (view.isConnected()) {
                        // Any error while connected shows the postcode failure.
                        when (it) {
                            is PostCodeIncorrectException -> {
                                view.showFailure(ValidationMode.POSTCODE)
                            }
                            else -> view.showFailure(ValidationMode.POSTCODE)
                        }
                    } else view.showNoNetworkErrorMsg()
                    Timber.e(it, "refreshing after postcode entered")
                })
        } else {
            view.showFailure(ValidationMode.POSTCODE)
        }
    }


    /**
     * Runs on the io scheduler and calls onComplete on the ui thread after both success and
     * failure.
     */
    private fun updatePostcode(webId: String, postcode: String, onComplete: () -> Unit = {}) {
        parcelDbManager.updatePostcode(webId, postcode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { Timber.d("Parcel (id ${parcel.webId}) successfully updated postcode field"); onComplete() },
                { Timber.e(it, "Updating parcel (id ${parcel.webId}) postcode failed"); onComplete() }
            )
    }

    /**
     * Same pattern as updatePostcode: onComplete runs whether or not the write succeeded.
     */
    internal fun updatePhoneNumber(webId: String, phoneNumber: String, onComplete: () -> Unit = {}) {
        parcelDbManager.updatePhoneNumber(webId, phoneNumber)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { Timber.d("Parcel (id ${parcel.webId}) successfully updated phone number field"); onComplete() },
                { Timber.e(it, "Updating parcel (id ${parcel.webId}) phone number failed"); onComplete() }
            )
    }


    /* Validation Handling */
    fun handleValidation(postCode: String?, mobileNumber: String?) {
        // The result pairs a state flag with a pair of postcode-valid and phone-valid booleans.
        val valid = when (mode) {
            ValidationMode.NONE -> Pair(STATE_PASSIVE, Pair(false, false))
            // In this mode the phone flag is always false.
            ValidationMode.POSTCODE -> Pair(STATE_POSTCODE, Pair(isValidPostcode(postCode), false))
            ValidationMode.PHONE -> Pair(
                STATE_PHONENUMBER,
                Pair(false, isValidPhoneNumber(mobileNumber))
            )
            // In ALL mode the state starts as wrong-postcode (1). A non-empty valid postcode makes
            // it 4, and an empty or null one resets it to 0. A non-empty phone then ORs in 8 if
            // valid or 2 if not. For example, a valid postcode with a bad phone gives 4|2=6, and
            // an empty postcode with a valid phone gives 8.
            ValidationMode.ALL -> {
                var state = STATE_POSTCODE
                val pc = isValidPostcode(postCode)
                val pn = isValidPhoneNumber(mobileNumber)
                // Emptiness uses the raw length, so whitespace counts as an entry but fails the
                // trimmed format check.
                if (postCode != null && postCode.length > 0) {
                    if (pc) state = STATE_POSTCODE_CORRECT
                } else state = STATE_PASSIVE
                if (mobileNumber != null && mobileNumber.length > 0) {
                    state = state or (if (pn) STATE_PHONENUMBER_CORRECT else STATE_PHONENUMBER)
                }
                Timber.i("State = $state")
                Pair(state, Pair(pc, pn))
            }
        }
        updateUXAfterValidation(valid)
    }


    private fun updateUXAfterValidation(valid: Pair<Int, Pair<Boolean, Boolean>>) {

        val isValid = valid.second

        // Clears earlier errors before the new result is applied, so only the current state's
        // messages remain.
        view.resetValidationErrors()
        when (mode) {
            ValidationMode.POSTCODE -> view.handlePostcodeValidation(isValid.first)
            ValidationMode.PHONE -> view.handleNumberValidation(isValid.second)
            ValidationMode.ALL -> {
                // States 4 and 8, with one field correct and the other empty, match no branch, so
                // only the reset above applies.
                when (valid.first) {
                    STATE_PASSIVE -> view.resetValidationErrors()
                    STATE_BOTH_WRONG -> view.handleBothFailedValidation()
                    // In states 1 and 9 the postcode is invalid, so this shows the postcode error.
                    STATE_POSTCODE, STATE_POSTCODE_WRONG_PHONENUMBER_CORRECT -> view.handlePostcodeValidation(isValid.first)
                    // In states 2 and 6 the phone is invalid, so this shows the number error.
                    STATE_PHONENUMBER, STATE_POSTCODE_CORRECT_PHONENUMBER_WRONG -> view.handleNumberValidation(isValid.second)
                    STATE_BOTH_CORRECT -> view.handleBothCorrectValidation()
                }
            }
            else -> {}
        }
    }


    /**
     * A scope-redacted parcel needs only a valid UK postcode format. Otherwise the trimmed text
     * must also pass checkRecipientPostCode, which gets the untrimmed string. A null postcode is
     * always false.
     */
    private fun isValidPostcode(postcode: String?): Boolean =
        when {
            parcel.scopeRedacted() -> postcode?.let { it.trim().isValidUKPostcode() } ?: false
            // The branch is entered only when the postcode is non-null, which the !! relies on.
            postcode?.let { it.trim().isValidUKPostcode() } == true -> parcel.checkRecipientPostCode(
                postcode!!
            )
            else -> false
        }


    /**
     * Accepts either a mobile or a landline format, checked without trimming; null gives false.
     */
    private fun isValidPhoneNumber(phoneNumber: String?) =
        phoneNumber?.let { it.isValidUKMobileNumber() || it.isValidUKTelephoneNumber() } == true


    /**
     * The verification error handlers match these types to pick which field's failure to show.
     */
    class PostCodeIncorrectException : RuntimeException()
    class PhoneNumberIncorrectException : RuntimeException()


    /**
     * Says which inputs the dialog requests and checks.
     */
    enum class ValidationMode {
        NONE, POSTCODE, PHONE, ALL
    }

    /**
     * Holds string and drawable resource ids for the dialog header; NONE has none.
     */
    enum class ValidationType(val title: Int?, val subTitle: Int?, val icon: Int?) {
        NONE(null, null, null),
        PARCEL(R.string.validation_view_title, null, DesignR.drawable.mercury_ic_general_dialog),
        VIDEO(
            R.string.validation_video_title,
            R.string.validation_video_subtitle,
            R.drawable.mercury_ic_evri_video_dialog
        )
    }

    companion object {
        // Validation state flags: a wrong entry sets the field's low bit, a correct entry its high bit
        private const val STATE_PASSIVE = 0
        private const val STATE_POSTCODE = 1
        private const val STATE_PHONENUMBER = 2
        /**
         * 1|2: both fields entered and wrong.
         */
        private const val STATE_BOTH_WRONG = 3
        private const val STATE_POSTCODE_CORRECT = 4
        /**
         * 4|2: postcode correct, phone wrong.
         */
        private const val STATE_POSTCODE_CORRECT_PHONENUMBER_WRONG = 6
        private const val STATE_PHONENUMBER_CORRECT = 8
        /**
         * 1|8: postcode wrong, phone correct.
         */
        private const val STATE_POSTCODE_WRONG_PHONENUMBER_CORRECT = 9
        /**
         * 4|8: both fields correct.
         */
        private const val STATE_BOTH_CORRECT = 12
    }
}

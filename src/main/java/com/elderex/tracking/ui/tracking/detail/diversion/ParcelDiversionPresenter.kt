/*
 * Drives the parcel diversion screen: it holds the parcel, the chosen diversion mode and the guest
 * flag, fetches the options for that mode, tracks what the user picks and posts the chosen
 * diversion. onCreate stores the context, parcel, mode and guest flag. setup then refreshes the
 * parcel from the API and requests the Quadient switch, and setupDiversionMode loads the list or
 * text for the mode. Reads go through getFromApi and writes through postToApi; both subscribe on
 * the io scheduler, observe on the ui scheduler, toggle progress and add their disposable to
 * subscription. Selection state is shared: selected indexes safePlaces or nearbyAddresses, and
 * parcelShops holds whichever shop or locker list loaded last.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import android.content.Context
import android.os.Bundle
import android.view.View
import com.f2prateek.rx.preferences2.Preference
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.analytics.changeApiNameToFirebaseFormat
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.EmailValidator
import com.elderex.baseapp.utils.PrismicHelper
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.contracts.AccountAddressManager
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.hercules.data.model.SafePlace
import com.elderex.hercules.data.templates.AddressSearchTemplate.AddressTemplate
import com.elderex.hercules.data.templates.DiversionPostData
import com.elderex.hercules.data.templates.DivertToLocker
import com.elderex.hercules.data.templates.DivertToParcelShop
import com.elderex.hercules.data.templates.MyPlacesAddressTemplate
import com.elderex.hercules.data.templates.MyPlacesAddressType
import com.elderex.hercules.data.templates.SafePlaceLocation
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.more.myplaces.model.toAddressWrapper
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.tracking.R
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import retrofit2.Response
import timber.log.Timber
import java.util.regex.Pattern

/**
 * Every collaborator has a default taken from the shared modules or a fresh instance, so a caller
 * can swap any one of them, such as the scheduler provider, without touching the rest.
 */
class ParcelDiversionPresenter(
        view: ParcelDiversionMvp.View,
        private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager,
        private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
        private val analytics: AnalyticsManager = AnalyticsManagerImpl(),
        private val safePlace: Preference<String> = PreferenceModule.safePlace,
        val neighbour: Preference<String> = PreferenceModule.preferredNeighbour,
        private val addressManager: AccountAddressManager = DataModule.accountAddressManager,
        private val parcelShopItem: ParcelShopItemManagerImpl = ParcelShopItemManagerImpl(),
        val prismicHelper: PrismicHelper = PrismicHelper
) : BasePresenter<ParcelDiversionMvp.View>(view) {
    companion object {
        /**
         * The whole string must be "07" followed by exactly nine digits, so 11 characters. For
         * example, "07123456789" matches, while "7123456789" (no leading 0) and "071234567890"
         * (ten digits after 07) do not.
         */
        private val MOBILE_NUMBER = Pattern.compile("^(07)([0-9]{9})\$")!!
    }

    /**
     * Set only by onCreate and setParcel. Each getter below reads through it and falls back to ""
     * or false while it is null.
     */
    private var parcel: Parcel? = null

    /**
     * Chooses the address source in getAddressWrapper and the dialog shown after a safe place is
     * saved. It is also sent as "true"/"false" with each analytics event.
     */
    var isGuest: Boolean = false
    /**
     * Together with a shop's isQuadient flag, this lets the locker flow hide the mobile field and
     * accept a missing mobile number in getContinueButtonState.
     */
    var isQuadientEnabled: Boolean = false
    /**
     * The presenter only passes this through to updateParcelShopUI and updateLockerUI.
     */
    var enablePackageLess: Boolean = false

    /**
     * The last list loaded by getSafePlaces. safePlaceIndex and safePlaceFromIndex both index into
     * it, so selected only means something against this exact list.
     */
    var safePlaces: List<SafePlace>? = null
    /**
     * A shared index whose meaning depends on the mode: a position in safePlaces for safe places,
     * and a position in nearbyAddresses for neighbours. While it is null the save button stays
     * disabled.
     */
    var selected: Int? = null

    /**
     * Kept in the same order as the suggestion strings handed to the view, so a picked row can be
     * mapped back to its AddressTemplate.
     */
    private var nearbyAddresses: List<AddressTemplate>? = null

    /**
     * Read only to fetch the neighbour prompt string. While it is null, no prompt row is inserted.
     */
    private var context: Context? = null

    /**
     * Stays NONE until onCreate sets it. It decides what setupDiversionMode loads, whether the
     * early flow applies, which texts are returned and which analytics fields are sent.
     */
    private var diversionMode = ParcelDiversionSafePlaceMode.NONE

    /**
     * Built by showParcelshopDetails. setParcelShop shows an error while it is still null.
     */
    private var parcelShopDivert: DivertToParcelShop? = null
    /**
     * Built by showInPostLockerDetails. validateEmail and validateMobileNumber write the entered
     * values into it, but only once it exists.
     */
    private var inPostLockerDivert: DivertToLocker? = null
    /**
     * Set either by validateEmail or by showInPostLockerDetails when a masked email is already on
     * the parcel; read by getContinueButtonState.
     */
    private var isEmailValid: Boolean = false
    /**
     * Set the same way as isEmailValid, from validateMobileNumber or from the presence of a masked
     * mobile number. selectParcelShop reads it to decide whether to re-show the mobile field.
     */
    private var isMobileNumberValid: Boolean = false
    private val emailValidator = EmailValidator()
    private var list = arrayListOf<String>()

    /**
     * Holds the raw result of whichever of getParcelShop or getLocker finished last. Positions
     * passed to selectParcelShop index into this list.
     */
    var parcelShops: List<ParcelShop> = listOf()

    /**
     * A one-shot flag: selectParcelShop sets it and scrollToBottom consumes it, so only the first
     * layout update after a selection scrolls.
     */
    private var scrollToBottomOnUpdate = false
    /**
     * Read by getContinueButtonState to check whether the selected shop is a Quadient one.
     */
    private var selectedParcelShop: ParcelShop? = null

    /**
     * Uses the recipient's postcode. Every DiversionPostData built here carries this value, while
     * deliverToMyAddress and updateParcelFromApi send parcel.postcode instead.
     */
    fun getPostCode() = parcel?.recipient?.postcode ?: ""

    /**
     * Methods to retrieve information from the parcel
     * for apis
     */
    fun getParcelShopAction() = parcel?.diversions?.parcelShop?.actionUri ?: ""
    fun getLockerAction() = parcel?.diversions?.locker?.actionUri ?: ""
    private fun getSafePlaceAction() = parcel?.diversions?.safePlace?.actionUri ?: ""
    private fun getNeighbourAction() = parcel?.diversions?.toNeighbour?.actionUri ?: ""
    private fun getMyAddressAction() = parcel?.diversions?.noPreference?.actionUri ?: ""

    /**
     * Safe places and neighbours read listUri directly; parcel shops and lockers build their list
     * request through getListRequest.
     */
    private fun getSafePlaceList() = parcel?.diversions?.safePlace?.listUri ?: ""
    private fun getNeighbourList() = parcel?.diversions?.toNeighbour?.listUri ?: ""
    private fun getParcelShopList() = parcel?.diversions?.parcelShop?.getListRequest() ?: ""
    private fun getLockerList() = parcel?.diversions?.locker?.getListRequest() ?: ""

    /**
     * Both return false when there is no parcel or that diversion option is missing.
     */
    private fun isParcelShopEarly() = parcel?.diversions?.parcelShop?.isEarlyDiversion() ?: false
    private fun isLockerEarly() = parcel?.diversions?.locker?.isEarlyDiversion() ?: false

    /**
     * get text for All Done Screens
     */
    private fun getEmail() = parcel?.recipient?.maskedEmail
    /**
     * These are masked values. null means nothing is on file, and showInPostLockerDetails then
     * asks the user to enter the value.
     */
    private fun getMobile() = parcel?.recipient?.maskedMobileNumber
    /**
     * The parcel's current safe place description, used as the default name in safePlaceIndex.
     */
    private fun getDescription() = parcel?.safePlaceDesc ?: ""

    /**
     * Decides between the one-attempt and the several-attempts delivery text in
     * refreshAddressView.
     */
    private fun isFoodParcel() = parcel?.isFoodParcel ?: false
    fun getAddress() = parcel?.recipient?.formatLineBreaks() ?: ""

    /**
     * Should the view show the early divert layout?
     * This should be true if the delivery type is the correct early delivery type
     */
    fun isEarlyDiversion(): Boolean {
        // Only the locker and parcel shop modes can be early. Every other mode is never early,
        // which also makes sendEarlyDiversionAnalytics a no-op in those modes.
        return when (diversionMode) {
            ParcelDiversionSafePlaceMode.IN_POST_LOCKER -> isLockerEarly()
            ParcelDiversionSafePlaceMode.PARCELSHOP -> isParcelShopEarly()
            else -> false
        }
    }

    /**
     * API CALLS
     *
     * This section deals with the API calls
     * fetchNearbyAddresses, getSafePlaces, setLocker etc
     */

    /**
     * Get Nearby Addresses
     *
     * This request uses the correct API request (fetchNearbyAddressesRequest)
     * and the correct data (getNeighbourList) to retrieve the nearby addresses
     */
    fun fetchNearbyAddresses(onComplete: ((MutableList<String>?) -> Unit)) {
        // The fetcher returns Single<Any>, so the list type is asserted here; a different payload
        // would throw inside the success callback.
        getFromApi(AddressSummariesFetcher, getNeighbourList()) {
            nearbyAddresses = it as List<AddressTemplate>
            // Built as a mutable list so that refreshNeighbourView can prepend its prompt row at
            // index 0.
            val addressArray = nearbyAddresses?.map { it.suggestion }?.toMutableList()
            onComplete(addressArray)
        }
    }

    /**
     * Get Safe Places
     *
     * This request uses the correct API request (getSafePlacesRequest)
     * and the correct data (getSafePlaceList) to retrieve the Safe Places
     */
    fun getSafePlaces(onComplete: (List<SafePlace>) -> Unit) {
        getFromApi(SafePlacesFetcher, getSafePlaceList()) {
            // The list is cached before the callback runs, so that safePlaceIndex called from the
            // callback already sees it.
            safePlaces = it as List<SafePlace>
            onComplete(safePlaces ?: listOf())
        }
    }

    /**
     * Returns the position of the first place whose name equals the given name. For example, with
     * places [Porch, Garage] and "Garage" it returns 1; a name not in the list, or no list at all,
     * gives null.
     */
    fun safePlaceIndex(name: String = getDescription()): Int? {
        return when (val place = safePlaces?.firstOrNull { it.name == name }) {
            null -> null
            else -> safePlaces?.indexOf(place)
        }
    }

    /**
     * get throws when the index is out of range. Indices produced by safePlaceIndex are only valid
     * against the current list.
     */
    private fun safePlaceFromIndex(index: Int?): SafePlace? =
            index?.let { safePlaces?.get(it) }

    /**
     * Row 0 is the "select a neighbour" prompt, so row 3 maps to nearbyAddresses[2]. Picking the
     * prompt leaves selected as it was.
     */
    fun selectedNeighbour(index: Int) {
        if (index > 0) {
            selected = index - 1
        }
        enableSaveButton()
    }

    fun selectedSafePlace(name: String) {
        // An unknown name sets selected to null, which disables the save button.
        selected = safePlaceIndex(name)
        enableSaveButton()
    }

    private fun enableSaveButton() {
        // Saving is allowed only while a row is selected.
        view?.enableSaveButton(selected != null)
    }

    /**
     * Get ParcelShop
     *
     * This request uses the correct API request (getParcelShopRequest)
     * and the correct data (getParcelShopList) to retrieve the ParcelShops
     */
    fun getParcelShop(onComplete: (List<ParcelShopItem>) -> Unit) {
        getFromApi(ParcelShopFetcher, getParcelShopList()) {
            // The shops are cached so that later list positions can be resolved back to ParcelShop
            // objects; the view receives the ParcelShopItem form.
            parcelShops = it as List<ParcelShop>
            val parcels = parcelShops.map { parcelshop ->
                parcelShopItem.create(parcelshop)
            }
            onComplete(parcels)
        }
    }

    /**
     * Get Locker
     *
     * This request uses the correct API request (getLockerRequest)
     * and the correct data (getLockerList) to retrieve the Lockers
     */
    fun getLocker(onComplete: (List<ParcelShopItem>) -> Unit) {
        getFromApi(LockerFetcher, getLockerList()) {
            // Lockers overwrite the same parcelShops list, so selectParcelShop and
            // refreshLockerView resolve locker positions against it.
            parcelShops = it as List<ParcelShop>
            val parcels = parcelShops.map { parcelshop ->
                parcelShopItem.create(parcelshop)
            }
            onComplete(parcels)
        }
    }

    /**
     * Divert to Neighbour
     *
     * Additional requirement as we need to check whether we are a guest,
     * hence getAddressWrapper and provide the request (divertToNeighbourCallback)
     */
    fun divertToNeighbour(
            url: String,
            address: AddressTemplate,
            postcode: String
    ) {
        // The handler, built from the postcode, this presenter, the action url and the address,
        // becomes the callback given the AddressWrapper, which is null when no address is
        // available.
        getAddressWrapper(DivertToNeighbourHandler(postcode, this, url, address))
    }

    /**
     * Deliver To My Address
     *
     * This API request does not need to determine if we are a guest,
     * we already have the Address, hence we use (getMyAddressAction).
     * This is a 'No Preference' action in the API
     */
    fun deliverToMyAddress() {
        // The manager is called directly instead of through postToApi, so there is no 202/422
        // branching; any success shows the address-complete dialog. The parcel's own postcode is
        // sent, not the recipient's.
        view?.setProgress(true)

        parcelApiManager.setNoPreference(getMyAddressAction(), parcel?.postcode ?: "")
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        {
                            sendDiversionAnalytics(AnalyticsParameter.DIVERSION_NO_PREFERENCE.toString())
                            view?.addressCompleteDialog()
                        },
                        {
                            Timber.e(it, "failed to update to no preference")
                            view?.showError()
                            view?.setProgress(false)
                        }
                ).addTo(subscription)
    }

    private fun sendSafePlaceAnalyticsEvent(selectedSafePlace: String) {
        // The API name is converted to the analytics format before logging, together with the
        // guest flag.
        val safePlaceName = selectedSafePlace.changeApiNameToFirebaseFormat()
        val params = Bundle()
        params.putString(AnalyticsParameter.SAFE_PLACE_OPTION.toString(), safePlaceName)
        params.putString(AnalyticsParameter.TRACKING_GUEST_TRACK.toString(), if (isGuest) "true" else "false")
        analytics.logEvent(AnalyticsEvents.TRACKING_SAFE_PLACE_SELECTED, params)
    }

    /**
     * Divert to a Safe Place
     *
     * This request uses the correct API request (divertToSafePlaceRequest)
     * and the selected Safe Place to build the SafePlaceLocation,
     * then finally the com.elderex.hercules.data.templates.DiversionPostData to send to the API
     */
    fun divertToSafePlace() {
        // Nothing happens while no safe place is selected.
        val safePlace = safePlaceFromIndex(selected)
        safePlace?.let {
            val safePlaceLocation = SafePlaceLocation(it.id, it.name)
            // The selection event is logged before the post, so it is sent even when the post
            // later fails.
            sendSafePlaceAnalyticsEvent(it.name)
            postToApi(
                    DivertToSafePlaceSender,
                    DiversionPostData(getSafePlaceAction(),getPostCode(), safePlaceLocation)
            ) {

                /**
                 * Callback: store the Safe Place name in the preference
                 * to make sublines easier.
                 */
                sendDiversionAnalytics(AnalyticsParameter.DIVERSION_SAFE_PLACE.toString())
                // this.safePlace is the stored preference, while it is the SafePlace that was just
                // posted.
                this.safePlace.set(it.name)

                // Guests only get a confirmation; signed-in users are also offered saving the
                // place to their places.
                if (isGuest) {
                    view?.safePlacesCompleteDialog()
                } else {
                    view?.safePlacesAskToDivertToMyPlaces()
                }
            }
        }
    }

    /**
     * Save Neighbour
     *
     * Uses the selected position to pick the AddressTemplate
     * from the nearby addresses.
     * This will then get passed on to the ("divertToNeighbour") method
     */
    fun saveNeighbour() {
        // selected is already offset past the prompt row by selectedNeighbour, so it indexes
        // nearbyAddresses directly.
        selected?.let { pos ->
            nearbyAddresses?.let {
                // An index beyond the list throws here.
                val item = it[pos]
                item?.let {
                    divertToNeighbour(
                            getNeighbourAction(),
                            it,
                            getPostCode()
                    )
                }
            }
        }
    }

    /**
     * Set Parcel Shop
     *
     * This request uses the correct API request (setParcelShopRequest)
     * and the selected parcelShopDivert data,
     * then finally the com.elderex.hercules.data.templates.DiversionPostData to send to the API
     */
    fun setParcelShop() {
        // The property is copied to a local so the when branch can smart-cast it to non-null.
        val divert = parcelShopDivert
        when (divert) {
            null -> {
                view?.showError()
            }
            else -> {
                postToApi(
                        ParcelShopSetter,
                        DiversionPostData(getParcelShopAction(),getPostCode(), divert)
                ) {
                    sendDiversionAnalytics(AnalyticsParameter.DIVERSION_PARCELSHOP.toString())
                    // This only logs when the parcel shop diversion is early.
                    sendEarlyDiversionAnalytics(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_REACHED_CONFIRMATION)
                    view?.showCompleteDialog()
                }
            }
        }
    }

    /**
     * Set Locker
     *
     * This request uses the correct API request (setLockerRequest)
     * and the selected inPostLockerDivert data,
     * then finally the com.elderex.hercules.data.templates.DiversionPostData to send to the API.
     */
    fun setLocker() {

        // The same pattern as setParcelShop, using the locker divert that also carries the entered
        // email and phone number.
        val divert = inPostLockerDivert
        when (divert) {
            null -> {
                view?.showError()
            }
            else -> {
                postToApi(
                        InPostLockerSetter,
                        DiversionPostData(getLockerAction(),getPostCode(), divert)
                ) {
                    sendDiversionAnalytics(AnalyticsParameter.DIVERSION_IN_POST_LOCKER.toString())
                    sendEarlyDiversionAnalytics(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_REACHED_CONFIRMATION)
                    view?.showLockerCompleteDialog()
                }
            }
        }
    }

    /**
     * Used to navigate to the Parcel Details view
     */
    fun toParcelDetails() {
        // The parcel passed on is the one currently held, which may have been replaced through
        // setParcel.
        view?.toParcelDetails(parcel, isGuest)
    }



    /**
     * Generic API Calls
     *
     * These methods deal with generic API requests including exceptions etc
     * These methods are passed specific API methods via ParcelApiManager
     * and the unified action/api endpoint and a closure
     * that will be called on success
     */

    private fun getFromApi(
            method: (ParcelApiManager, String) -> Single<Any>,
            url: String,
            onComplete: (Any) -> Unit) {
        // Progress is turned on here and turned off on both success and failure before the
        // callback or error display runs.
        view?.setProgress(true)
        method.invoke(parcelApiManager, url)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        {
                            view?.setProgress(false)
                            onComplete(it)
                        },
                        {
                            view?.showError()
                            view?.setProgress(false)
                        }
                ).addTo(subscription)
    }

    /**
     * The callback runs only for a 202 response. A 422 shows the can't-change dialog, and any
     * other code, or a stream error, shows the generic error.
     */
    fun postToApi(
            method: (ParcelApiManager, DiversionPostData) -> Single<Response<Void>>,
            data: DiversionPostData,
            onComplete: () -> Unit) {
        view?.setProgress(true)
        method.invoke(parcelApiManager, data)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        {
                            view?.setProgress(false)
                            // A null response falls into the else branch and shows the generic
                            // error.
                            when (it?.code()) {
                                202 -> onComplete()
                                422 -> {
                                    view?.showCantChangeDialog()
                                }
                                else -> view?.showError()
                            }
                        },
                        {
                            view?.showError()
                            view?.setProgress(false)
                        }
                ).addTo(subscription)
    }

    /**
     * Guests get a wrapper built from the parcel's recipient as a HOME address. Signed-in users
     * get the first saved address from addressManager. The callback receives null when no address
     * exists.
     */
    private fun getAddressWrapper(onComplete: ((AddressWrapper?) -> Unit)?) {
        if (isGuest) {
            // If the parcel has no recipient, the callback gets null and the method returns at
            // once.
            val recipient = parcel?.recipient ?: run {
                onComplete?.invoke(null)
                return
            }

            // line1 and postcode default to "" because the template needs them; the remaining
            // lines are passed on as they are, possibly null.
            val line1 = recipient.line1 ?: ""
            val line2 = recipient.line2
            val line3 = recipient.line3
            val line4 = recipient.line4
            val line5 = recipient.line5
            val line6 = recipient.line6
            val postcode = recipient.postcode ?: ""

            val safeAddressModel = MyPlacesAddressTemplate(
                    addressRecordType = MyPlacesAddressType.HOME.userAddressType,
                    postcode = postcode,
                    line1 = line1,
                    line2 = line2,
                    line3 = line3,
                    line4 = line4,
                    line5 = line5,
                    line6 = line6
            )

            onComplete?.invoke(safeAddressModel.toAddressWrapper())
        } else {
            view?.setProgress(true)
            // A signed-in user's address comes from the account, with progress shown while it
            // loads.
            addressManager.getAddressesAndSafePlaces()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe { data, error ->
                        view?.setProgress(false)
                        // An empty address list gives null. Only the first address is ever used.
                        data?.let { addresses ->
                            addresses.firstOrNull()?.let { addressTemplate ->
                                onComplete?.invoke(addressTemplate.toAddressWrapper())
                            } ?: onComplete?.invoke(null)
                        }

                        // On error the callback is not called; the view handles the error instead.
                        error?.let {
                            Timber.e(it, "Get address wrapper is failed")
                            view?.handleError()
                        }
                    }.addTo(subscription)
        }
    }

    /**
     * Update Parcel Function
     *
     * This method is called in setup() to get the latest parcel
     * from the API (parcelApiManager.updateParcel).
     * The postcode and phone number of the current parcel are
     * copied onto the updated Parcel before it is passed on.
     */
    private fun updateParcelFromApi(onComplete: (Parcel?) -> Unit) {
        // The request uses the held parcel's web id, postcode and phone number. The refreshed
        // parcel is handed to onComplete and is not stored here.
        this.parcel?.let { newParcel ->
            view?.setProgress(true)
            parcelApiManager.updateParcel(
                    newParcel.webId,
                    newParcel.postcode,
                    newParcel.phoneNumber)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                            { pairList ->
                                view?.setProgress(false)
                                // Only the parcel of the first pair is used. The postcode and
                                // phone number from the request are copied onto it.
                                val updatedParcel = pairList?.firstOrNull()?.first?.apply {
                                    postcode = newParcel.postcode
                                    phoneNumber = newParcel.phoneNumber
                                }
                                updatedParcel?.let {
                                    onComplete(updatedParcel)
                                } ?: run {
                                    view?.handleError()
                                    onComplete(null)
                                }
                            },
                            {
                                view?.setProgress(false)
                                view?.handleError()
                                onComplete(null)
                            }
                    ).addTo(subscription)
            // Returns so that the no-parcel branch below runs only when there is no parcel.
            return
        }
        // With no parcel, the error is shown and the callback still gets null.
        view?.handleError()
        onComplete(null)
    }

    /**
     * Setup
     *
     * Calls (updateParcelFromApi) to get the parcel from the API and
     * then requests the Quadient switch for the updated parcel
     */
    fun setup() {
        // Depends on onCreate having set the parcel first; otherwise the switch is requested with
        // a null parcel.
        updateParcelFromApi { updatedParcel ->
            prismicHelper.getQuadientSwitch(PackagelessSwitchListener(this, updatedParcel))
        }
    }

    /**
     * Does nothing for NONE and any other unlisted mode, so onCreate must have set a mode before
     * this is called.
     */
    fun setupDiversionMode() {
        when (diversionMode) {
            ParcelDiversionSafePlaceMode.IN_POST_LOCKER -> refreshLockerView()
            ParcelDiversionSafePlaceMode.PARCELSHOP -> refreshParcelShopView()
            ParcelDiversionSafePlaceMode.MY_ADDRESS -> refreshAddressView()
            ParcelDiversionSafePlaceMode.SAFEPLACE -> refreshSafePlaceView()
            ParcelDiversionSafePlaceMode.PREFERRED_NEIGHBOUR -> refreshNeighbourView()
            else -> {
            }
        }
    }

    /**
     * The address text is formatted locally with no API call.
     */
    private fun refreshAddressView() {
        val address = getAddress()
        val diversionText = when (isFoodParcel()) {
            true -> R.string.diversions_delivery_address_one_attempt
            else -> R.string.diversions_delivery_address_attempts
        }
        view?.setupMyAddress(address, diversionText)
    }

    private fun refreshSafePlaceView() {
        view?.setProgress(true)
        getSafePlaces {
            // The parcel's current description is preselected; -1 tells the view that nothing
            // matched.
            selected = safePlaceIndex()
            view?.setupSafePlace(it, selected ?: -1)
            view?.setProgress(false)
        }
    }

    private fun refreshNeighbourView() {
        view?.setProgress(true)
        fetchNearbyAddresses {
            // The prompt row is inserted only when a context is set, and selectedNeighbour assumes
            // it is at index 0.
            context?.run { it?.add(0, getString(R.string.diversions_select_a_neighbour)) }
            view?.setupPreferredNeighbour(it)
            view?.setProgress(false)
        }
    }

    /**
     * Early diversions show the whole list to choose from. Otherwise the first shop is shown as
     * the single pre-chosen option and becomes parcelShopDivert.
     */
    fun refreshParcelShopView() {
        view?.setProgress(true)
        getParcelShop {

            // The header switches between the early choice text and the already-selected text.
            view?.updateParcelShopUI(
                    isParcelShopEarly(),
                    if (isParcelShopEarly()) R.string.diversions_parcelshop_header else R.string.diversions_parcelshop_selected_header,
                    enablePackageLess
            )
            // An empty result shows the error instead. When not early, the first entry is the one
            // shown as the single choice.
            val firstShop = it.firstOrNull() ?: run {
                view?.showError()
                return@getParcelShop
            }
            // The distance always comes from the first entry, in both branches.
            view?.updateParcelShopDistance(firstShop)
            if (isParcelShopEarly()) {
                view?.refreshParcelShopList(it)
            } else {
                view?.updateSingleParcelShopUI()
                // With a late diversion, this fills parcelShopDivert, so setParcelShop can post
                // without any tap.
                showParcelshopDetails(
                        it.first()
                )
            }

            view?.setProgress(false)
        }

    }

    /**
     * Mirrors refreshParcelShopView for lockers, and also wires the locker listeners and handles
     * the Quadient mobile-number exemption.
     */
    fun refreshLockerView() {
        view?.setProgress(true)

        getLocker { inPostLockers ->
            view?.updateLockerUI(
                    isLockerEarly(),
                    if (isLockerEarly()) R.string.diversions_in_post_locker_header else R.string.diversions_parcelshop_selected_header,
                    enablePackageLess
            )

            // Same rule as for parcel shops: an empty locker list shows the error instead.
            val firstLocker = inPostLockers.firstOrNull() ?: run {
                view?.showError()
                return@getLocker
            }
            view?.updateLockerDistance(
                    firstLocker
            )

            view?.initDiversionLockerListeners()

            if (isLockerEarly()) {
                view?.refreshLockerList(inPostLockers)
            } else {
                view?.updateSingleLockerUI()
                // parcelShops and inPostLockers come from the same list in the same order, so
                // their first entries are the same locker.
                selectedParcelShop = parcelShops.first()
                showInPostLockerDetails(
                        inPostLockers.first()
                )

                // A Quadient locker with the switch on hides the mobile field, matching the rule
                // in getContinueButtonState.
                if(inPostLockers.first().isQuadient && isQuadientEnabled) {
                    view?.hideMobileView()
                }
            }

            view?.setProgress(false)
        }
    }

    /**
     * Falls back to the general places screen whenever no address could be built.
     */
    fun toMyPlaces() {
        getAddressWrapper { safePlaceAddress ->
            if (safePlaceAddress != null && view != null) {
                view?.toMyPlacesSafePlaces(safePlaceAddress)
            } else {
                view?.toMyPlaces()
            }
        }
    }

    /**
     * The same fallback as toMyPlaces, but opens the neighbour screen when an address is
     * available.
     */
    fun toMyPlacesNeighbour() {
        getAddressWrapper { safePlaceAddress ->
            if (safePlaceAddress != null && view != null) {
                view?.toMyPlacesNeighbour(safePlaceAddress)
            } else {
                view?.toMyPlaces()
            }
        }
    }

    /**
     * Clears both stored preferences, the saved safe place name and the preferred neighbour.
     */
    fun resetPrefs() {
        safePlace.delete()
        neighbour.delete()
    }

    /**
     * Updates the flag, the error state and the continue button, and copies the email into the
     * locker divert even when it is invalid.
     */
    fun validateEmail(email: String): Boolean {
        val isValid = isValidEmail(email)

        isEmailValid = isValid

        if (isEmailValid) {
            view?.resetEmailError()
        } else {
            view?.showEmailError()
        }

        view?.updateContinueButtonVisibility()


        // Has no effect until showInPostLockerDetails has created the divert.
        inPostLockerDivert?.customerEmailAddress = email


        return isEmailValid
    }

    /**
     * Works like validateEmail for the phone number and uses the MOBILE_NUMBER rule.
     */
    fun validateMobileNumber(mobile: String): Boolean {
        val isValid = isValidMobile(mobile)

        isMobileNumberValid = isValid

        if (isMobileNumberValid) {
            view?.resetMobileError()
        } else {
            view?.showMobileError()
        }

        view?.updateContinueButtonVisibility()

        // Has no effect until showInPostLockerDetails has created the divert.
        inPostLockerDivert?.customerPhoneNumber = mobile


        return isValid
    }

    fun isValidEmail(email: String): Boolean {
       // Delegates to EmailValidator; no state changes here.
       return emailValidator.isValidEmail(email)
    }

    fun isValidMobile(mobile: String): Boolean {
        // Surrounding whitespace is trimmed before checking; inner spaces reject the number.
        val value = mobile.trim()
        return when {
            value.isBlank() -> false
            value.contains(" ") -> false
            // For example, " 07123456789 " passes, while "07123 456789" and "+447123456789" fail.
            !MOBILE_NUMBER.matcher(value).matches() -> {
                return false
            }
            mobile.length >= 10 -> {
                true
            }
            else -> false
        }

    }

    /**
     * The position indexes parcelShops, which holds whichever list loaded last; a position outside
     * it throws.
     */
    fun selectParcelShop(position: Int, expanded: Boolean) {
        selectedParcelShop = parcelShops[position]

        view?.setSelectedParcelShop()

        when (diversionMode) {
            ParcelDiversionSafePlaceMode.IN_POST_LOCKER -> {
                view?.showSelectedLocker(
                        parcelshop = parcelShopItem.create(parcelShops[position]),
                        isLockerEarly = isLockerEarly(),
                        position = position,
                        expanded = expanded
                )

                // Outside the Quadient case, the mobile field comes back only while no valid
                // number is held.
                if(parcelShops[position].isQuadient && isQuadientEnabled) {
                    view?.hideMobileView()
                } else if (!isMobileNumberValid){
                    view?.showMobileView()
                }
            }
            ParcelDiversionSafePlaceMode.PARCELSHOP -> {
                view?.showSelectedParcelShop(
                        parcelshop = parcelShopItem.create(parcelShops[position]),
                        isParcelShopEarly = isParcelShopEarly(),
                        position = position,
                        expanded = expanded
                )
            }
            else -> {}
        }

        // Arms the one-shot scroll for the next call to scrollToBottom.
        scrollToBottomOnUpdate = true

        // This only logs when the current mode is an early diversion.
        sendEarlyDiversionAnalytics(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_TAP_STORE)
    }

    fun changeParcelShop() {
        // The early flag decides how the view resets its list.
        view?.resetParcelShopList(isParcelShopEarly())
        sendEarlyDiversionAnalytics(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_TAP_CHANGE_STORE)
    }

    fun sendDiversionAnalytics(event: String) {
        // Records the diversion type together with the guest flag under the diversion-set event.
        val params = Bundle()
        params.putString(AnalyticsParameter.DIVERSION_TYPE.toString(), event)
        params.putString(AnalyticsParameter.TRACKING_GUEST_TRACK.toString(), if (isGuest) "true" else "false")
        analytics.logEvent(AnalyticsEvents.DIVERSION_SET, params)
    }

    fun sendEarlyDiversionAnalytics(event: AnalyticsParameter) {
        // Late diversions and non-shop modes send nothing.
        if (!isEarlyDiversion()){
            return
        }
        val params = Bundle()
        // The store name is the diversion type of the mode; other modes return without logging.
        when (diversionMode) {
            ParcelDiversionSafePlaceMode.IN_POST_LOCKER -> params.putString(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_NAME_STORE.toString(), AnalyticsParameter.DIVERSION_IN_POST_LOCKER.toString())
            ParcelDiversionSafePlaceMode.PARCELSHOP -> params.putString(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_NAME_STORE.toString(), AnalyticsParameter.DIVERSION_PARCELSHOP.toString())
            else -> return
        }
        params.putString(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_NAME_STAGE.toString(), event.toString())
        params.putString(AnalyticsParameter.TRACKING_GUEST_TRACK.toString(), if (isGuest) "true" else "false")
        analytics.logEvent(AnalyticsEvents.TRACKING_DIVERT_EARLY_JOURNEY, params)
    }

    /**
     * Returns the same header ids that refreshLockerView and refreshParcelShopView pass to the
     * view, and null for every other mode.
     */
    fun getDiversionText(): Int? {
        return when (diversionMode) {
            ParcelDiversionSafePlaceMode.IN_POST_LOCKER -> if (isLockerEarly()) R.string.diversions_in_post_locker_header else R.string.diversions_parcelshop_selected_header
            ParcelDiversionSafePlaceMode.PARCELSHOP -> if (isParcelShopEarly()) R.string.diversions_parcelshop_header else R.string.diversions_parcelshop_selected_header
            else -> null
        }
    }

    /**
     * Modes without a cancel text return -1, which is not a valid resource id, so callers must
     * check for it.
     */
    fun getDiversionCancelText(): Int {
        val title: Int = when (diversionMode) {
            ParcelDiversionSafePlaceMode.IN_POST_LOCKER -> R.string.tracking_diversion_close_alert_body_locker
            ParcelDiversionSafePlaceMode.PARCELSHOP -> R.string.tracking_diversion_close_alert_body_parcelshop
            ParcelDiversionSafePlaceMode.SAFEPLACE -> R.string.tracking_diversion_close_alert_body_safeplace
            ParcelDiversionSafePlaceMode.PREFERRED_NEIGHBOUR -> R.string.tracking_diversion_close_alert_body_neighbour
            else -> -1
        }

        return title

    }

    /**
     * True only in locker mode with a valid email and either a valid mobile, or a Quadient shop
     * with the switch on. For example, a valid email, no mobile and a Quadient shop with the
     * switch off gives false.
     */
    fun getContinueButtonState(): Boolean {
        var isOnQuadientParcelShop = false

        // A null selectedParcelShop counts as not Quadient.
        if(selectedParcelShop?.isQuadient ?: false && isQuadientEnabled) {
            isOnQuadientParcelShop = true
        }

        return diversionMode == ParcelDiversionSafePlaceMode.IN_POST_LOCKER &&
                isEmailValid &&
                (isOnQuadientParcelShop || isMobileNumberValid) &&
                diversionMode == ParcelDiversionSafePlaceMode.IN_POST_LOCKER
    }

    fun showParcelshopDetails(
            parcelshop: ParcelShopItem,
            position: Int = 0,
            selected: Boolean = false,
            expanded: Boolean = false
    ) {
        // Stores the divert that setParcelShop posts, so the most recent details shown are what
        // gets sent.
        parcelShopDivert = parcelshop.toDivertToParcelShop()

        view?.showParcelShopDetails(
                parcelshop,
                position,
                selected,
                expanded,
                isParcelShopEarly()
        )

    }

    fun showInPostLockerDetails(
            parcelshop: ParcelShopItem,
            position: Int = 0,
            selected: Boolean = false,
            expanded: Boolean = false
    ) {
        // Stores the divert that setLocker posts; later email and mobile edits are written into
        // this object.
        inPostLockerDivert = parcelshop.toDivertToLocker()

        // A masked email already on the parcel counts as valid without running the validator;
        // otherwise the view asks for one.
        getEmail()?.let {
            view?.updateEmail(it)
            isEmailValid = true
        } ?: run {
            view?.showEmailRequired()
            isEmailValid = false
        }

        // The same rule for the mobile number: a masked value counts as valid, and its absence
        // asks the user to enter one.
        getMobile()?.let {
            view?.updateMobile(it)
            isMobileNumberValid = true
        } ?: run {
            view?.showMobileRequired()
            isMobileNumberValid = false
        }

        view?.showInPostLockerDetails(
                parcelshop,
                position,
                selected,
                expanded,
                isLockerEarly()
        )

    }

    /**
     * Scrolls only once per selection, because the flag is cleared right after use.
     */
    fun scrollToBottom(bottomView: View) {
        if (scrollToBottomOnUpdate) {
            view?.scrollToBottom(bottomView)
            scrollToBottomOnUpdate = false
        }
    }

    /**
     * Takes the parcel passed with the view
     * and the Guest status as well as the correct 'DiversionMode'.
     * Used to set the correct screen
     */
    fun onCreate(
            context: Context,
            parcel: Parcel?,
            diversionMode: ParcelDiversionSafePlaceMode,
            isGuest: Boolean
    ) {
        // Must run before setup, setupDiversionMode and any getter; until then the parcel is null
        // and the mode is NONE.
        this.context = context
        this.parcel = parcel
        this.diversionMode = diversionMode
        this.isGuest = isGuest
    }

    /**
     * Reset Parcel
     *
     * Overwrites the current 'parcel' held by the presenter
     */
    fun setParcel(parcel: Parcel?){
        // Replaces the held parcel. Later reads, action URLs and texts all use the new one.
        this.parcel = parcel
    }
}

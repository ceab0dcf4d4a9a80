/*
 * Builds the delivery-options screen for one parcel and hands the results to the MVP view. refresh
 * chains three async steps: it loads the recipient address, refetches the parcel, then reads the
 * packageless switch, and only then calls update. update works out which diversion choices to
 * show. In the Diversions flow it fills the options list and the current-option section; otherwise
 * it shows details of the locker or parcel shop node. The presenter holds mutable state (parcel,
 * addressWrapper, enablePackageless, context) that these steps read, and onCreate must run before
 * update or the subtitles built from context come out empty.
 */
package com.elderex.tracking.ui.tracking.detail.deliveryoptions

import android.content.Context
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.PrismicHelper
import com.elderex.baseapp.utils.SafePlaceHelper
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.design.R.drawable
import com.elderex.design.view.quick_action.QuickActionModel
import com.elderex.design.view.quick_action.Style
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.AccountAddressManager
import com.elderex.hercules.data.model.JourneyHistory
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.hercules.data.templates.DiversionsTemplate
import com.elderex.hercules.data.templates.MyPlacesAddressTemplate
import com.elderex.hercules.data.templates.MyPlacesAddressType
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.more.myplaces.model.toAddressWrapper
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.tracking.R
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import com.elderex.tracking.ui.tracking.detail.diversion.ParcelDiversionSafePlaceMode
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * parcel is public and replaced after each successful refresh; managers and helpers default to the
 * shared module instances, so callers only need to pass them in to substitute them.
 */
class DeliveryOptionsPresenter(
    view: DeliveryOptionsMvp.View,
    var parcel: Parcel? = null,
    private val nodeType: TrackingFlowOptions? = null,
    private val clientName: String? = null,
    private val node: ParcelShop? = null,
    private val isGuestTracking: Boolean = false,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val addressManager: AccountAddressManager = DataModule.accountAddressManager,
    private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager,
    val prismicHelper: PrismicHelper = PrismicHelper
) : BasePresenter<DeliveryOptionsMvp.View>(view) {

    companion object {
        /**
         * id doubles as the QuickActionModel id of each row, and type is matched against the API's
         * current-diversion type string; None, MyAddress, MyAddressOneAttempt and MyPlaces all
         * share an empty type.
         */
        enum class Options(val id: Int, val type: String) {
            None(id = 0, type = ""),
            ParcelShop(id = 1, type = "PARCELSHOP"),
            Locker(id = 2, type = "LOCKER"),
            SafePlace(id = 3, type = "SAFE_PLACE"),
            PreferredNeighbour(id = 4, type = "NEIGHBOUR"),
            MyAddress(id = 5, type = ""),
            MyAddressOneAttempt(id = 6, type = ""),
            MyPlaces(id = 7, type = "");

            /**
             * All three address-style entries (MyAddress, MyAddressOneAttempt, MyPlaces) open the
             * diversion screen in MY_ADDRESS mode.
             */
            fun getMode(): ParcelDiversionSafePlaceMode {
                return when (this) {
                    None -> ParcelDiversionSafePlaceMode.NONE
                    ParcelShop -> ParcelDiversionSafePlaceMode.PARCELSHOP
                    Locker -> ParcelDiversionSafePlaceMode.IN_POST_LOCKER
                    SafePlace -> ParcelDiversionSafePlaceMode.SAFEPLACE
                    PreferredNeighbour -> ParcelDiversionSafePlaceMode.PREFERRED_NEIGHBOUR
                    else -> ParcelDiversionSafePlaceMode.MY_ADDRESS
                }
            }

            /**
             * Gives the description shown when this option is the active one; null for the rest,
             * which then keep their default description.
             */
            fun selected(): Int? {
                return when (this) {
                    SafePlace -> R.string.delivery_option_my_safeplace_selected
                    PreferredNeighbour -> R.string.delivery_option_my_neighbour_selected
                    MyAddress -> R.string.delivery_option_my_address_selected
                    MyAddressOneAttempt -> R.string.delivery_option_my_address_selected_on_attempt
                    else -> null
                }
            }

            companion object {
                fun getID(type: String): Int {
                    // values() is in declaration order, so an empty type resolves to None (0)
                    // before the other empty-typed entries; for example "LOCKER" gives 2, and an
                    // unmatched type throws NoSuchElementException.
                    return values().first { it.type == type }.id
                }

                fun getEnum(id: Int): Options {
                    // Throws NoSuchElementException for any id outside 0 to 7.
                    return values().first { it.id == id }
                }

                fun getMode(id: Int): ParcelDiversionSafePlaceMode {
                    return getEnum(id).getMode()
                }
            }
        }
    }

    /**
     * Set from the remote switch during refresh and passed on with node details.
     */
    private var enablePackageless = false
    private var addressWrapper: AddressWrapper? = null
    private var context: Context? = null

    /**
     * False when there is no node.
     */
    private val isQuadient: Boolean
        get() = node?.isQuadient == true

    /**
     * Each step runs inside the previous step's callback, so a failure at any stage stops the
     * chain and update is never reached.
     */
    fun refresh() {
        view?.setProgress(isLoading = true)
        getAddressWrapper { addressWrapper ->
            updateParcelFromApi(parcel) { parcel ->
                prismicHelper.getPackagelessSwitch { packaglessSwitch ->
                    enablePackageless = packaglessSwitch
                    view?.setProgress(isLoading = true)
                    // These two values come from the old parcel and are the lookup keys
                    // updateParcelFromApi sends, so the next refresh repeats the same request.
                    parcel.postcode = this.parcel?.postcode
                    parcel.phoneNumber = this.parcel?.phoneNumber
                    this.parcel = parcel
                    update(addressWrapper = addressWrapper)
                    view?.setProgress(isLoading = false)
                }
            }
        }
    }

    /**
     * With no parcel, only the error is shown. Otherwise the update runs on the io scheduler, its
     * result arrives on the ui scheduler, and the disposable joins subscription so it is cleared
     * with the presenter.
     */
    private fun updateParcelFromApi(parcel: Parcel?, function: (Parcel) -> Unit) {
        if (parcel != null) {
            view?.setProgress(isLoading = true)
            parcelApiManager.updateParcel(
                    parcelId = parcel.webId,
                    postcode = parcel.postcode,
                    phoneNumber = parcel.phoneNumber
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    view?.setProgress(isLoading = false)

                    val parcelList: List<Pair<Parcel, JourneyHistory>> = it
                    // Only the first parcel of the first pair reaches the callback; an empty
                    // result counts as a refresh failure.
                    if (parcelList.isEmpty()) view?.showRefreshError()
                    else function(parcelList.first().first)
                }, {
                    view?.setProgress(isLoading = false)
                    view?.showRefreshError()
                    Timber.e(it, "updateParcel")
                })
                .addTo(subscription)
            // Returning here keeps the success path from falling through to the error below.
            return
        }
        view?.showRefreshError()
    }

    /**
     * Each row is hidden when it is already the current diversion or the parcel's diversions do
     * not allow it. With current type "SAFE_PLACE", the id is 3, so the SafePlace row is hidden
     * here; updateCurrentList shows it again in the current section.
     */
    fun update(addressWrapper: AddressWrapper?) {
        val hasEarlyDiversion = (parcel?.hasEarlyDiversion() ?: false)
        this.addressWrapper = addressWrapper
        val currentDiversionID = currentDiversionID()
        val diversions: DiversionsTemplate? = parcel?.diversions
        val deliveryOptionsList: MutableList<QuickActionModel> = mutableListOf(
            QuickActionModel(
                id = Options.MyAddress.id,
                titleRes = R.string.delivery_options_my_address_title,
                descriptionRes = R.string.delivery_options_my_address_information,
                imageRes = drawable.mercury_ic_my_address,
                isShow = currentDiversionID != Options.MyAddress.id && diversions != null && diversions.current != null && diversions.hasNoPreference
            ),
            QuickActionModel(
                id = Options.ParcelShop.id,
                titleRes = R.string.delivery_options_parcelshop_title,
                descriptionRes = R.string.delivery_options_parcelshop_information,
                imageRes = drawable.mercury_ic_parcelshop,
                isShow = currentDiversionID != Options.ParcelShop.id && diversions?.hasParcelShop ?: false
            ), // diversions.hasParcelShop
            QuickActionModel(
                id = Options.Locker.id,
                titleRes = R.string.delivery_options_locker_title,
                descriptionRes = R.string.delivery_options_locker_information,
                imageRes = drawable.mercury_ic_locker,
                isShow = currentDiversionID != Options.Locker.id && diversions?.hasInPostLocker ?: false
            ), // diversions.hasInPostLocker
            QuickActionModel(
                id = Options.SafePlace.id,
                titleRes = R.string.delivery_options_safeplaces_title,
                descriptionRes = R.string.delivery_options_safeplaces_information,
                imageRes = drawable.mercury_ic_safe_place,
                isShow = currentDiversionID != Options.SafePlace.id && diversions?.hasSafePlace ?: false
            ), // diversions.hasSafePlace
            QuickActionModel(
                id = Options.PreferredNeighbour.id,
                titleRes = R.string.delivery_options_preffered_neighbour_title,
                descriptionRes = R.string.delivery_options_preffered_neighbour_information,
                imageRes = drawable.mercury_ic_neighbour,
                isShow = currentDiversionID != Options.PreferredNeighbour.id && diversions?.hasToNeighbour ?: false
            ) // diversions.hasToNeighbour
        )

        // Header and node/options visibility are set for every flow, before the branch on
        // nodeType.
        updateUI()

        if (nodeType == TrackingFlowOptions.Diversions) {
            if (!hasEarlyDiversion) {
                // Sends shop and locker to the end. The order MyAddress, ParcelShop, Locker,
                // SafePlace, Neighbour becomes MyAddress, SafePlace, Neighbour, ParcelShop,
                // Locker.
                deliveryOptionsList.moveOption(Options.ParcelShop.id)
                deliveryOptionsList.moveOption(Options.Locker.id)
            }

            updateCurrentList(deliveryOptionsList)
            view?.setDeliveryOptionsList(deliveryOptionsList)
        } else {
            // The let is null when node is null or the view is null, and then an error is shown in
            // place of node details.
            if (node?.let { notNull -> view?.updateNodeDetails(ParcelShopItem.create(notNull), enablePackageless) } == null)
                view?.showRefreshError()
        }
    }

    /**
     * Moves the matching row to the end, keeping the others in order; an absent id changes
     * nothing.
     */
    private fun MutableList<QuickActionModel>.moveOption(id: Int) {
        val option = this.find { it.id == id }
        if (option != null) {
            this.remove(option)
            this.add(option)
        }
    }

    private fun updateUI() {
        // Ready-for-collection parcels get the collection wording in the subtitle.
        val collect = parcel?.isReadyForCollection() ?: false
        // Pairs a header string resource with subtitle text; the subtitle is empty while context
        // is null.
        val pairId = when (nodeType) {
            TrackingFlowOptions.ViewLocker -> {
                    view?.showNode(if(isQuadient) R.string.delivery_option_parcel_delivery_location_locker_quadient else R.string.delivery_option_parcel_delivery_location_locker)
                R.string.delivery_option_locker_information to (context?.getString(if (collect) R.string.delivery_option_locker_information_sub_collection else R.string.delivery_option_locker_information_sub) ?: "")
                }

            TrackingFlowOptions.ViewParcelShop -> {
                    view?.showNode(R.string.delivery_option_parcel_delivery_location_parcelshop)
                R.string.delivery_option_parcelshop_information to (context?.getString(if (collect) R.string.delivery_option_parcelshop_information_sub_collection else R.string.delivery_option_parcelshop_information_sub) ?: "")
                }

            else -> {
                view?.showOptions()
                // clientName, even when null, is passed as the format argument of the header
                // subtext.
                R.string.diversions_header to (context?.getString(R.string.delivery_option_header_subtext, clientName) ?: "")
            }

        }
        view?.updateUI(pairId)
    }

    private fun currentDiversionID(): Int {
        // No current diversion means the parcel goes to the recipient's address, so MyAddress (5)
        // is used.
        return parcel?.diversions?.current?.let { Options.getID(it.type) } ?: Options.MyAddress.id
    }

    private fun updateCurrentList(deliveryOptionsList: List<QuickActionModel>) {
        val currentDiversionID = currentDiversionID()
        // The current id must be one of the five rows built in update, or first throws.
        deliveryOptionsList.first { it.id == currentDiversionID }.let {
            // Forces the row visible, since update hid the current option in the main list.
            var currentOption = it.copy(isShow = true)
            val currentOptionID =
                if (parcel?.isFoodParcel == true && currentDiversionID == Options.MyAddress.id)
                    Options.MyAddressOneAttempt.id
                else
                    currentDiversionID
            Options.getEnum(currentOptionID).selected()?.let { selected ->
                var withSetup = currentOption.copy(descriptionRes = selected)
                // My address has no subtitle. Other choices show the neighbour's one-line address
                // or the safe-place description.
                withSetup = if (currentDiversionID == Options.MyAddress.id)
                    withSetup
                else {
                    // Neighbour shows the one-line address, safe place shows its description, and
                    // any other type gets an empty extra.
                    val data = parcel?.diversions?.current?.let { currentDiversion ->
                        if (currentDiversion.isNeighbour()) {
                            currentDiversion.address?.formatOneLine()
                        } else if (currentDiversion.isSafePlace()) {
                            SafePlaceHelper.getMercuryImage(currentDiversion.description.orEmpty()) { mercuryImage ->
                                withSetup = withSetup.copy(imageUrl = mercuryImage)
                            }
                            currentDiversion.description
                        } else ""
                    }
                    withSetup.copy(extra = data)
                }
                currentOption = withSetup
            }
            // The extra MyPlaces row appears only when an address was loaded, and is visible only
            // for signed-in users whose current option is MyAddress.
            if (addressWrapper != null) {
                view?.setCurrentOption(
                    list = listOf(
                        currentOption, QuickActionModel(
                            id = Options.MyPlaces.id,
                            titleRes = R.string.delivery_option_my_address_selected_myplaces,
                            imageRes = drawable.mercury_ic_location,
                            isShow = !isGuestTracking && listOf(currentOption).any { current -> current.id == Options.MyAddress.id },
                            style = Style.Small
                        )
                    )
                )
            } else {
                view?.setCurrentOption(list = listOf(currentOption))
            }
        }
    }

    /**
     * Guest tracking builds a HOME-type address from the parcel recipient, or null without a
     * recipient. Signed-in users get the first saved address or safe place, or null when there are
     * none.
     */
    private fun getAddressWrapper(function: ((AddressWrapper?) -> Unit)?) {
        if (isGuestTracking) {
            parcel?.recipient?.let {
                function?.invoke(
                    MyPlacesAddressTemplate(
                        line1 = it.line1.orEmpty(),
                        line2 = it.line2,
                        line3 = it.line3,
                        line4 = it.line4,
                        line5 = it.line5,
                        line6 = it.line6,
                        postcode = it.postcode.orEmpty(),
                        addressRecordType = MyPlacesAddressType.HOME.userAddressType
                    ).toAddressWrapper()
                )
            } ?: function?.invoke(null)
        } else {
            view?.setProgress(isLoading = true)
            addressManager.getAddressesAndSafePlaces()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ templates, throwable ->
                    templates?.let {
                        // Progress is cleared only on success; on error the failure is logged and
                        // shown, and function is not called.
                        view?.setProgress(isLoading = false)
                        if (it.isEmpty()) function?.invoke(null)
                        else function?.invoke(it.first().toAddressWrapper())
                    }
                    // With an error the callback is skipped, so refresh stops before the parcel is
                    // refetched.
                    throwable?.let {
                        Timber.e(it, "Get address wrapper is failed")
                        view?.showRefreshError()
                    }
                }).addTo(subscription)
        }
    }

    /**
     * The row id picks the mode through Options.getMode, so only ids 0 to 7 are accepted.
     */
    fun selectDiversion(id: Int) {
        view?.startParcelDiversionScreen(parcel, mode(id), isGuestTracking)
    }

    fun navigateToMyPlaces() {
        // Does nothing until an address has been loaded by refresh or update.
        addressWrapper?.let { view?.showMyPlacesScreen(addressWrapper = it) }
    }

    fun mode(id: Int) = Options.getMode(id)

    /**
     * Kept for the getString calls in updateUI.
     */
    fun onCreate(context: Context) {
        this.context = context
    }
}

/*
 * Renders the header of a parcel tracking detail screen: the client title and logo, barcode, stage
 * title and description, a progress bar, an address or collection block, a date and time block and
 * one primary action button. setParcel stores the parcel, shop, history and guest flag, then runs
 * fixed steps: header text, progress, resolving deliveryStatus, a primary button baseline,
 * delivery details that may override that button, click listeners, and visibility driven by the
 * history. The many boolean properties read the lateinit parcel on every access, so none may run
 * before setParcel. Clicks go to callback properties the host assigns, and the target is chosen
 * from deliveryStatus and parcel flags when the click happens.
 */
package com.elderex.tracking.ui.tracking.detail.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.utils.androidExt.getCompatColor
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.R as DesignR
import com.elderex.hercules.data.model.JourneyEvent
import com.elderex.hercules.data.model.JourneyHistory
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.hercules.data.templates.CurrentDiversion
import com.elderex.hercules.utils.tbpExt.TemporalFormat
import com.elderex.hercules.utils.tbpExt.formatWithSuffix
import com.elderex.hercules.utils.tbpExt.specialFormat
import com.elderex.tracking.R
import com.elderex.tracking.arch.TrackingLookupTextModule
import com.elderex.tracking.databinding.ViewStatusHeaderBinding
import com.elderex.tracking.ui.helper.TrackingHelper
import com.elderex.tracking.ui.tracking.detail.deliveryoptions.TrackingFlowOptions

import java.util.Locale

import org.joda.time.DateTime

import timber.log.Timber

/**
 * The header is built from code alone: the binding inflates its layout into this view, and init
 * sets the background and padding, so no custom attributes are read from attrs.
 */
class StatusHeaderView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Set only by setParcel. Every derived property and helper reads it, so reading any of them
     * earlier throws an uninitialized-property exception.
     */
    private lateinit var parcel: Parcel
    /**
     * Host callbacks. While one is null, the matching click does nothing, because each is invoked
     * with a safe call.
     */
    var onShareClicked: (() -> Unit)? = null
    var changeDeliveryOptions: ((TrackingFlowOptions) -> Unit)? = null
    var onValidateClicked: (() -> Unit)? = null
    var viewDeliveryImages: (() -> Unit)? = null
    /**
     * Created per view instance and used only for the change-delivery-option click event.
     */
    val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
    private val binding: ViewStatusHeaderBinding = ViewStatusHeaderBinding.inflate(LayoutInflater.from(context), this)
    private val helper = TrackingHelper()
    /**
     * Stays None until setParcel resolves it. It must be resolved before setPrimaryButton and
     * showDeliveryDetails, because both branch on it.
     */
    private var deliveryStatus: DeliveryStatus = DeliveryStatus.None
    private var parcelShop: ParcelShop? = null
    private var history: JourneyHistory? = null
    private var isGuest = false

    /**
     * Diversions are offered only while the parcel reports them available and its current stage is
     * not final.
     */
    private val canOfferDiversions: Boolean
        get() = parcel.isDiversionsAvailable && !parcel.currentEvent.stage.isFinalStage()

    private val isHomeDelivered: Boolean
        get() = !parcel.isParcelRedacted() && parcel.currentEvent.stage == JourneyEvent.Stage.DELIVERED

    /**
     * first is the date title and second is the time title, for a parcel that was collected or
     * delivered.
     */
    private val finalText: Pair<Int, Int>
        get() = if (parcel.isCollected()) {
            Pair(R.string.track_parcel_details_parcel_collected_on, R.string.track_parcel_details_parcel_collected_at)
        } else {
            Pair(R.string.track_parcel_details_parcel_delivered_on, R.string.track_parcel_details_parcel_delivered_at)
        }

    /**
     * Estimated counterpart of finalText: collection titles for collection points, delivery titles
     * otherwise.
     */
    private val estimatedFinalText: Pair<Int, Int>
        get() = if (parcel.isCollectionPoint()) {
            Pair(R.string.track_parcel_details_parcel_collection_date, R.string.track_parcel_details_parcel_collection_time)
        } else {
            Pair(R.string.track_parcel_details_parcel_delivery_date, R.string.track_parcel_details_parcel_delivery_time)
        }

    /**
     * Default address title. showAddress sets it first, and later branches such as NodeDetails or
     * neighbour delivery may replace it.
     */
    private val deliveryAddressTitleRes: Int
        @StringRes
        get() = when (parcel.currentEvent.stage) {
            JourneyEvent.Stage.DELIVERED,
            JourneyEvent.Stage.AVAILABLE_FOR_COLLECTION -> R.string.track_parcel_details_parcel_delivered_to
            JourneyEvent.Stage.COLLECTED -> R.string.track_parcel_details_parcel_collected_from
            else -> if (parcel.isDiversionsAvailable) R.string.track_parcel_details_parcel_delivering_to else R.string.track_parcel_details_parcel_delivery_address

        }

    /**
     * True when the parcel is outside the diversion stages, when it is in a diversion stage but
     * goes to a parcel shop, or when diversions are unavailable.
     */
    private val isNotDivertable: Boolean
        get() = parcel.notInDiversionStage || (isInDiversionStage() && parcel.isParcelShopDelivery) ||
            !parcel.isDiversionsAvailable

    /**
     * Chooses EnterPostcode. It needs a redacted, non-return parcel that cannot be diverted, and
     * either no node diversion or a node diversion already delivered to the parcel shop.
     */
    private val showEnterPostcode: Boolean
        get() = !parcel.isReturnParcel && isNotDivertable && parcel.isParcelRedacted() &&
            (!parcel.isDivertedToNode() || (parcel.isDivertedToNode() && parcel.isParcelShopDelivered()))

    /**
     * Redacted counterpart of canChangeDeliveryOptions. It chooses DivertRedirect, which makes the
     * primary click open the Diversions flow.
     */
    private val divertRedirect: Boolean
        get() = !parcel.isReturnParcel && isDivertable() && parcel.isParcelRedacted() &&
            !parcel.isDivertedToNode() && parcel.isDiversionsAvailable

    /**
     * Because && binds tighter than ||, this reads isParcelShopPickup() || (isDivertedToNode &&
     * not yet parcel-shop delivered), with the whole test skipped for returns.
     */
    private val nodeDetails: Boolean
        get() = !parcel.isReturnParcel && (isParcelShopPickup() || parcel.isDivertedToNode() && !parcel.isParcelShopDelivered())

    private val nodeDeliveredDetails: Boolean
        get() = !parcel.isReturnParcel && !parcel.isParcelRedacted() && parcel.isParcelShopDelivered()

    /**
     * Needs an unredacted parcel, unlike divertRedirect. That keeps the two statuses apart for the
     * same divertable parcel.
     */
    private val canChangeDeliveryOptions: Boolean
        get() = !parcel.isReturnParcel && isDivertable() && !parcel.isParcelRedacted() && !parcel.isDivertedToNode()

    private val deliveredDetails: Boolean
        get() = !parcel.isReturnParcel && isHomeDelivered

    /**
     * Show the recipient's own address only when there is no shop or locker diversion and no
     * parcel shop delivery.
     */
    private val showRecipientDetails: Boolean
        get() = !parcel.isParcelShopDiversion && !parcel.isParcelShopDelivery && !parcel.isLockerDiversion

    private val showParcelShopDetails: Boolean
        get() = parcel.isParcelShopDelivery && !parcel.isParcelShopDiversion

    private val showLockerDetails: Boolean
        get() = parcel.isParcelShopDiversion || parcel.isLockerDiversion

    /**
     * True for any parcel without a parcel shop diversion. With one, it is true only if there is
     * no locker diversion and a current diversion exists. When true, showAddress adds the "not
     * going to be in" text.
     */
    private val notGoingToBeIn: Boolean
        get() = !parcel.isParcelShopDiversion || (!parcel.isLockerDiversion && parcel.diversions?.current != null)

    private val isQuadient: Boolean
        get() = parcelShop?.isQuadient ?: false

    private val lockerInformation: Int
        @StringRes
        get() = if (isQuadient) R.string.track_parcel_collection_information_locker_quadient
        else R.string.track_parcel_collection_information_locker

    /**
     * Stages where a parcel shop delivery counts as a pickup in isParcelShopPickup.
     */
    private val divertableStages = listOf(JourneyEvent.Stage.WEVE_GOT_IT, JourneyEvent.Stage.ON_ITS_WAY, JourneyEvent.Stage.AVAILABLE_FOR_COLLECTION)
    /**
     * Same as divertableStages plus OUT_FOR_DELIVERY. It applies when a shop or locker diversion
     * has been chosen.
     */
    private val returnDivertableStages =
        listOf(JourneyEvent.Stage.WEVE_GOT_IT, JourneyEvent.Stage.ON_ITS_WAY, JourneyEvent.Stage.AVAILABLE_FOR_COLLECTION, JourneyEvent.Stage.OUT_FOR_DELIVERY)
    /**
     * Exception stages. isParcelShopPickup looks through these to the stage before them.
     */
    private val exceptionStages = listOf(JourneyEvent.Stage.EXCEPTION_INFO, JourneyEvent.Stage.EXCEPTION_ACTION)

    /**
     * A chosen shop or locker diversion, or a parcel shop delivery, blocks further diversion even
     * while the parcel is in a diversion stage.
     */
    private fun isDivertable(): Boolean {
        val optional = parcel.isParcelShopDiversion || parcel.isLockerDiversion
        return isInDiversionStage() && !parcel.isParcelShopDelivery && !optional
    }

    private fun isInDiversionStage(): Boolean {
        // During an active exception, the stage before the exception decides the result. For
        // example, an exception that follows ON_ITS_WAY still counts as divertable.
        val currentStage = if (parcel.isActiveException()) previousJourneyStage else parcel.currentEvent.stage

        return currentStage == JourneyEvent.Stage.NOT_GOT_IT ||
                currentStage == JourneyEvent.Stage.WEVE_GOT_IT ||
                currentStage == JourneyEvent.Stage.ON_ITS_WAY ||
                currentStage == JourneyEvent.Stage.OUT_FOR_DELIVERY
    }

    private fun isParcelShopPickup(): Boolean {
        // Redacted parcels are never treated as a pickup here, so nodeDetails for them depends
        // only on the node-diversion test.
        if (!parcel.isParcelRedacted()) {

            // Here an exception is detected by stage membership, not by isActiveException as in
            // isInDiversionStage.
            val currentStage = if (exceptionStages.contains(parcel.currentEvent.stage)) {
                previousJourneyStage
            } else {
                parcel.currentEvent.stage
            }

            if (divertableStages.contains(currentStage) && parcel.isParcelShopDelivery) {
                return true
            }

            if (returnDivertableStages.contains(currentStage)) {
                if (parcel.isParcelShopDiversion || parcel.isLockerDiversion) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A locker is recognised by any of three signals: the location type text, the current
     * diversion's type text, or the locker-diversion flag.
     */
    private fun deliveringToLocker(): Boolean {
        return parcel.locationType == "Parcel Locker" ||
            parcel.diversions?.current?.type == "LOCKER" ||
            parcel.isLockerDiversion
    }

    /**
     * Either a map of the attempted delivery or an attempt image counts as proof. It gates both
     * the proof button and the viewDeliveryImages click.
     */
    private fun hasDeliveryProof(): Boolean {
        return parcel.currentEvent.attemptedDeliveryMapUrl != null
            || parcel.currentEvent.deliveryAttemptImage != null
    }

    /**
     * Finds the first history entry whose stage matches the current stage and returns the entry
     * after it. For stages [A, B, C] with current B, index 1 becomes 2 and the result is C. With
     * no match, indexOfFirst gives -1, so index becomes 0 and the result is A. A match on the last
     * entry, or a null history, falls back to the current stage.
     */
    private val previousJourneyStage: JourneyEvent.Stage
        get() {
            var index = history?.size ?: 0
            history?.indexOfFirst {
                it.stage == parcel.currentEvent.stage
            }?.let {
                // -1 is also less than any size, including 0, so the no-match case lands on index
                // 0 here.
                if (it < index) {
                    index = it + 1
                }
            }

            val previous = history?.getOrNull(index)?.stage
            Timber.i("Previous: $previous")
            return history?.getOrNull(index)?.stage ?: parcel.currentEvent.stage

        }

    private fun showCollectionInfo(): Boolean {
        return parcel.isParcelShopDelivery && parcel.currentEvent.stage != JourneyEvent.Stage.COLLECTED
    }

    private fun isLocationTypeParcelLocker(): Boolean {
        return parcel.locationType == "Parcel Locker"
    }

    /**
     * Decides whether the delivery block is filled at all. It is hidden for returns parcels, for
     * EXCEPTION_ACTION, and for EXCEPTION_INFO when the previous stage is NOT_GOT_IT.
     */
    private fun showRightHandSide(): Boolean {
        return if (parcel.isReturnsParcel()) {
            false
        } else {

            // An info exception following a not-got-it stage hides the right-hand side.
            if (parcel.currentEvent.stage == JourneyEvent.Stage.EXCEPTION_INFO
                && previousJourneyStage == JourneyEvent.Stage.NOT_GOT_IT
            ) {
                return false
            }

            // Exception action active exception
            if (parcel.currentEvent.stage == JourneyEvent.Stage.EXCEPTION_ACTION) {
                return false
            }

            return true
        }
    }

    private fun isChangeButtonVisible(): Boolean {
        // Parsed as (no shop diversion && no locker diversion && diversions available) ||
        // nodeDetails. When false in ChangeDeliveryOptions, showDeliveryDetails hides the primary
        // button.
        return !parcel.isParcelShopDiversion && !parcel.isLockerDiversion && parcel.isDiversionsAvailable || nodeDetails
    }

    /**
     * The first true condition wins, so the order is the priority. For example, a redacted parcel
     * that satisfies both showEnterPostcode and nodeDetails resolves to EnterPostcode.
     */
    private fun resolveDeliveryStatus(): DeliveryStatus {
        return when {
            showEnterPostcode -> DeliveryStatus.EnterPostcode
            divertRedirect -> DeliveryStatus.DivertRedirect
            canChangeDeliveryOptions -> DeliveryStatus.ChangeDeliveryOptions
            nodeDetails -> DeliveryStatus.NodeDetails
            deliveredDetails -> DeliveryStatus.DeliveredDetails
            nodeDeliveredDetails -> DeliveryStatus.NodeDeliveredDetails
            else -> DeliveryStatus.None
        }
    }

    init {
        // Top and bottom use the large padding while the sides use the normal one.
        setBackgroundColor(context.getCompatColor(DesignR.color.brand_01))
        val parcelPadding = resources.getDimension(DesignR.dimen.padding_normal).toInt()
        val parcelBottomPadding = resources.getDimension(DesignR.dimen.padding_large).toInt()
        setPadding(parcelPadding, parcelBottomPadding, parcelPadding, parcelBottomPadding)
    }

    /**
     * Can be called again with new data. Each call recomputes every view state from the new fields
     * and registers the listeners again.
     */
    fun setParcel(parcel: Parcel, parcelShop: ParcelShop?, history: JourneyHistory?, isGuest: Boolean) {
        this.parcel = parcel
        this.parcelShop = parcelShop
        this.history = history
        this.isGuest = isGuest
        updateClient()
        updateProgress()
        // Must follow the field assignments and precede setPrimaryButton and showDeliveryDetails,
        // which read the resolved status.
        deliveryStatus = resolveDeliveryStatus()
        setPrimaryButton()
        showDeliveryDetails()
        setListeners()
        // The whole header group is hidden when there is no journey history, or when it is empty.
        binding.vgStatusHeader.isVisible = history.isNullOrEmpty().not()
    }

    /**
     * The lambdas read parcel, deliveryStatus and isGuest when clicked, not when registered, so
     * they always use the latest setParcel data.
     */
    private fun setListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.btnStatusHeaderShare) {
            onShareClicked?.invoke()
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.btnStatusHeaderPrimaryButton) {
            // The analytics event fires before the action is dispatched, for DivertRedirect or
            // whenever diversions are available.
            if (deliveryStatus.isStatus(DeliveryStatus.DivertRedirect) || parcel.isDiversionsAvailable) {
                analyticsManager.logEvent(
                    AnalyticsEvents.TRACK_CHANGE_DELIVERY_OPTION_BUTTON,
                    Bundle().apply {
                        // The guest flag is sent as a string value under the guest-track
                        // parameter.
                        putString(AnalyticsParameter.TRACKING_GUEST_TRACK.toString(), if (isGuest) "True" else "false")
                    }
                )
            }

            when {
                parcel.isInActionState() -> {
                    UrlHelper.openUrl(context, "help_url")
                }
                deliveryStatus.isStatus(DeliveryStatus.EnterPostcode) -> {
                    onValidateClicked?.invoke()
                }
                deliveryStatus.isStatus(DeliveryStatus.DivertRedirect) -> {
                    changeDeliveryOptions?.invoke(TrackingFlowOptions.Diversions)
                }
                parcel.isParcelshop -> {
                    changeDeliveryOptions?.invoke(TrackingFlowOptions.ViewParcelShop)
                }
                parcel.isLocker -> {
                    changeDeliveryOptions?.invoke(TrackingFlowOptions.ViewLocker)
                }
                parcel.isDiversionsAvailable -> {
                    changeDeliveryOptions?.invoke(TrackingFlowOptions.Diversions)
                }
                // Proof images open only for DeliveredDetails when proof exists, matching the case
                // where showDeliveryProof labels the button.
                deliveryStatus.isStatus(DeliveryStatus.DeliveredDetails) && hasDeliveryProof() -> {
                    viewDeliveryImages?.invoke()
                }
            }
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.btnStatusHeaderSecondaryButton) {
        }
    }

    fun showShareButton() {
        binding.btnStatusHeaderShare.isVisible = true
    }

    /**
     * Sets a baseline label and visibility. showDeliveryDetails may later change both, for example
     * to collection, proof or more-information labels. The two branches differ only in that
     * validated skeleton parcels also hide the button.
     */
    private fun setPrimaryButton() {
        if (parcel.isParcelValidated()) {
            binding.btnStatusHeaderPrimaryButton.isVisible = when {
                parcel.isReturnParcel || parcel.isSkeleton -> {
                    false
                }
                parcel.isDiversionsAvailable -> {
                    binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_details_change_delivery_options)
                    true
                }
                parcel.isInActionState() -> {
                    binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_details_contact_us)
                    true
                }
                deliveryStatus.isStatus(DeliveryStatus.NodeDeliveredDetails) -> {
                    false
                }
                else -> {
                    binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_details_view_full_tracking_details)
                    true
                }
            }
        } else {
            binding.btnStatusHeaderPrimaryButton.isVisible = when {
                parcel.isReturnParcel -> {
                    false
                }
                parcel.isDiversionsAvailable -> {
                    binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_details_change_delivery_options)
                    true
                }
                parcel.isInActionState() ->{
                    binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_details_contact_us)
                    true
                }
                deliveryStatus.isStatus(DeliveryStatus.NodeDeliveredDetails) -> {
                    false
                }
                else -> {
                    binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_details_view_full_tracking_details)
                    true
                }
            }
        }
        // The button divider follows whatever visibility the when above produced.
        binding.dividerStatusHeaderButtons.isVisible = binding.btnStatusHeaderPrimaryButton.isVisible
    }

    /**
     * For redacted parcels, everything is cleared first, then one detail block is picked. The
     * picks, in order, are the diversion prompt, node details, postcode entry, shop or locker
     * collection info, then standard details.
     */
    private fun showRedactedDeliveryDetails() {
        hideDeliveryDetails()

        // When the right-hand side is hidden, no block is shown and the primary button is hidden
        // too.
        if (showRightHandSide()) {
            if (canOfferDiversions) {
                binding.tvStatusHeaderDeliveryNotGoingToBeIn.isVisible = true
                binding.vgStatusHeaderDelivery.isVisible = true
            } else if (deliveryStatus.isStatus(DeliveryStatus.NodeDetails)) {
                showNodeDetails()
            } else if (deliveryStatus.isStatus(DeliveryStatus.EnterPostcode)) {
                enterPostcode()
            } else {
                when {
                    parcel.isLocker -> {
                        showParcelShopDeliveryDetails()
                    }
                    parcel.isParcelshop -> {
                        showParcelShopDeliveryDetails()
                    }
                    else -> {
                        showStandardDeliveryDetails()
                    }
                }
            }
        } else {
            binding.btnStatusHeaderPrimaryButton.isVisible = false
        }
        // The delivery divider mirrors the final button visibility after the chosen block ran.
        binding.dividerStatusHeaderDelivery.isVisible = binding.btnStatusHeaderPrimaryButton.isVisible
    }

    private fun updateClient() {
        @StringRes
        val delivered = if (parcel.isReturnParcel) R.string.track_parcel_details_parcel_title_return else R.string.track_parcel_details_parcel_title

        helper.updateClientDetails(context, parcel, binding.tvStatusHeaderTitle, binding.ivStatusHeaderLogo, delivered)

        binding.tvStatusHeaderTrackNumber.text = parcel.barcode

        // The warning icon appears for any exception stage.
        binding.ivStatusHeaderStatusWarning.isVisible = parcel.currentEvent.stage.isException

        binding.tvStatusHeaderStatusTitle.text = TrackingLookupTextModule.getStageTitle(parcel.currentEvent.stage.code, context)

        binding.tvStatusHeaderStatusDescription.text = parcel.currentEvent.description
    }

    /**
     * Only NodeDetails gets the generic "delivering to your selected locker or parcel shop" text.
     * It is used when no shop address is known. In every other status the title is hidden.
     */
    private fun deliverToParcelShopLocker() {
        if (deliveryStatus.isStatus(DeliveryStatus.NodeDetails)) {
            binding.tvStatusHeaderDeliveryAddressTitle.isVisible = true
            binding.tvStatusHeaderDeliveryAddressTitle.setText(R.string.track_parcel_details_parcel_delivering_to)
            binding.tvStatusHeaderDeliveryAddress.isVisible = true
            binding.tvStatusHeaderDeliveryAddress.setText(if (deliveringToLocker()) R.string.track_parcel_your_selected_locker else R.string.track_parcel_your_selected_parcelshop)
        } else {
            binding.tvStatusHeaderDeliveryAddressTitle.isVisible = false
        }
    }

    /**
     * The text view is hidden when the resolved string is empty, so an empty translation leaves no
     * blank line.
     */
    private fun deliveryCollectionInformation(@StringRes id: Int) {
        val information = context.getString(id)
        binding.tvStatusHeaderDeliveryCollectionInformation.text = information
        binding.tvStatusHeaderDeliveryCollectionInformation.isVisible = information.isNotEmpty()
    }

    /**
     * Collection info is shown only for parcel shop deliveries not yet collected. Locker wording
     * applies only when the location type marks a locker.
     */
    private fun enterPostcode() {
        if (showCollectionInfo()) {
            binding.tvStatusHeaderDeliveryAddressTitle.isVisible = true
            binding.tvStatusHeaderDeliveryAddressTitle.setText(R.string.track_parcel_collection_information)
            binding.tvStatusHeaderDeliveryAddress.isVisible = true
            binding.tvStatusHeaderDeliveryAddress.setText(
                if (isLocationTypeParcelLocker()) lockerInformation else R.string.track_parcel_collection_information_parcelshop
            )
        }

        showMoreInformation()
        binding.btnStatusHeaderPrimaryButton.isVisible = true
        binding.vgStatusHeaderDelivery.isVisible = true
    }

    /**
     * Resets the delivery area to hidden, including the address views through
     * updateAddress(false). It does not touch the primary button's visibility.
     */
    private fun hideDeliveryDetails() {
        binding.dividerStatusHeaderDelivery.isVisible = false
        binding.dividerStatusHeaderButtons.isVisible = false

        binding.tvStatusHeaderDeliveryNotGoingToBeIn.isVisible = false
        binding.tvStatusHeaderDeliveryCollectionInformationTitle.isVisible = false
        binding.tvStatusHeaderDeliveryCollectionInformation.isVisible = false

        binding.vgStatusHeaderDelivery.isVisible = false
        binding.vgStatusHeaderDeliveryDetails.isVisible = false
        binding.btnStatusHeaderSecondaryButton.isVisible = false

        updateAddress(false)
    }

    /**
     * Sets the address text for the current deliveryStatus. It then uses the branch's Boolean to
     * show or hide the address title, text and spacer in one updateAddress call.
     */
    private fun showAddress(): Any? {
        // Default title first. Branches below may replace it.
        binding.tvStatusHeaderDeliveryAddressTitle.setText(deliveryAddressTitleRes)

        val showAddress = when {
            // The title depends on readiness for collection. A known shop shows its multi-line
            // address, and with no shop the generic selected-location text is used instead.
            deliveryStatus.isStatus(DeliveryStatus.NodeDetails) -> {
                binding.tvStatusHeaderDeliveryAddressTitle.setText(
                    if (parcel.isReadyForCollection()) R.string.track_parcel_details_parcel_delivered_to else R.string.track_parcel_details_parcel_delivering_to
                )

                parcelShop?.apply {
                    binding.tvStatusHeaderDeliveryAddress.text = formatAddressMultiLine()
                } ?: run {
                    deliverToParcelShopLocker()
                }
                true
            }
            deliveryStatus.isStatus(DeliveryStatus.ChangeDeliveryOptions) -> {
                // A known shop gives true from the let, so updateAddress and the diversion text
                // in also still run.
                showRecipientDetails.let {
                    if (it) {
                        showLocation()
                        return@let true
                    }

                    if (showParcelShopDetails || showLockerDetails) {
                        parcelShop?.apply {
                            binding.tvStatusHeaderDeliveryAddress.text = formatAddressMultiLine()
                            return@let true
                        }
                    }
                    return@let false
                }.also {
                    if (notGoingToBeIn) {
                        showDiversionDetails()
                    }
                }
            }
            // The result is true only when a shop is known, because apply returns the receiver and
            // the comparison checks it against null.
            deliveryStatus.isStatus(DeliveryStatus.NodeDeliveredDetails) -> {
                parcelShop?.apply {
                    binding.tvStatusHeaderDeliveryAddress.text = formatAddressMultiLine()
                    // The address views are shown through updateAddress below when a shop is known.
                } != null
            }
            else -> {
                // Falls back in order: the known shop's address, then the current diversion's shop
                // as "description,\n address", then the generic selected-location text. The
                // assignment lambda yields Unit, which is not null, so the chain stops there.
                if (parcel.isParcelShopOrLocker()) {
                    parcelShop?.apply {
                        binding.tvStatusHeaderDeliveryAddress.text = formatAddressMultiLine()
                    } ?: parcel.diversions?.current?.parcelShop?.let {
                        binding.tvStatusHeaderDeliveryAddress
                            .text = "${it.description},\n${it.address.format()}"
                    } ?: deliverToParcelShopLocker()
                    binding.vgStatusHeaderDelivery.isVisible = true
                } else {
                    when {
                        // An invalid recipient hides the address. A neighbour delivery shows
                        // neighbour details, and otherwise the recipient's address is shown when
                        // allowed.
                        parcel.hasInValidRecipient() -> {
                            updateAddress(false)
                        }
                        parcel.isNeighbourDelivered() -> {
                            showNeighbourInfo()
                        }
                        showRecipientDetails -> {
                            showLocation()
                        }
                    }
                }
                // For this branch, visibility comes from the status itself rather than from which
                // text was set.
                deliveryStatus.showAddress()
            }
        }
        updateAddress(showAddress)
        return Unit
    }

    /**
     * Shows the collection information block and sets matching locker or parcel shop labels on the
     * info text and the button.
     */
    private fun showCollectionInformation() {
        deliverToParcelShopLocker()
        binding.tvStatusHeaderDeliveryCollectionInformationTitle.isVisible = true
        binding.tvStatusHeaderDeliveryCollectionInformationTitle.setText(R.string.track_parcel_collection_information)
        binding.tvStatusHeaderDeliveryCollectionInformation.isVisible = true
        when (deliveringToLocker()) {
            true -> {
                binding.tvStatusHeaderDeliveryCollectionInformation.setText(lockerInformation)
                binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_view_locker_information)
            }
            false -> {
                binding.tvStatusHeaderDeliveryCollectionInformation.setText(R.string.track_parcel_collection_information_parcelshop)
                binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_view_parcelshop_information)
            }
        }
        binding.btnStatusHeaderPrimaryButton.isVisible = true
        binding.vgStatusHeaderDelivery.isVisible = true
    }

    /**
     * Runs last in showDeliveryDetails. Its final five visibility lines override earlier settings
     * for the spacer and date views.
     */
    private fun showDate() {
        val currentDate = parcel.currentEvent.dateTime
        var showDateView = false

        // Actual dates come from updateDateAndTime. Estimated dates are used only when canShowDate
        // is false and the parcel is estimated. Otherwise the date views are hidden.
        if (parcel.canShowDate) {
            showDateView = true
            updateDateAndTime(currentDate)
        } else {
            if (parcel.isEstimated()) {
                showDateView = true
                val currentEvent = parcel.currentEvent

                binding.dividerStatusHeaderNotInInfo.isVisible = parcel.isReturnParcel
                binding.tvStatusHeaderDeliveryDateTitle.setText(estimatedFinalText.first)
                binding.tvStatusHeaderDeliveryDate.text = currentEvent.dateTime.formatWithSuffix()
                // One-hour slots get the estimated-time title. Other slots use the collection or
                // delivery time title.
                binding.tvStatusHeaderDeliveryTimeTitle.setText(
                    if (parcel.isOneHour()) {
                        R.string.track_parcel_details_parcel_estimated_time
                    } else {
                        estimatedFinalText.second
                    }
                )

                // The padding around the dash gives "09:00 - 12:00" when both times are present. A
                // missing time becomes an empty string, so both missing gives "-".
                val from = currentEvent.fromTime?.let {
                    String.format("%s ", it)
                } ?: ""

                val to = currentEvent.toTime?.let {
                    String.format(" %s", it)
                } ?: ""

                binding.tvStatusHeaderDeliveryTime.text = String.format("%s-%s", from, to)
                binding.vgStatusHeaderDeliveryDetails.isVisible = true
                binding.vgStatusHeaderDelivery.isVisible = true
            }
        }
        binding.spaceStatusHeaderDelivery.isVisible = showDateView
        binding.tvStatusHeaderDeliveryDateTitle.isVisible = showDateView
        binding.tvStatusHeaderDeliveryDate.isVisible = showDateView
        binding.tvStatusHeaderDeliveryTimeTitle.isVisible = showDateView
        binding.tvStatusHeaderDeliveryTime.isVisible = showDateView
    }

    /**
     * For unredacted parcels, the area is cleared first, the validated block runs only when the
     * right-hand side is shown, and then the change button check may hide the primary button.
     * Always returns true.
     */
    private fun showDeliveryDetails(): Boolean {
        if (parcel.isParcelRedacted()) {
            showRedactedDeliveryDetails()
        } else {
            hideDeliveryDetails()

            if (showRightHandSide()) {
                showValidatedDeliveryDetails()
            }

            // In ChangeDeliveryOptions, the button is hidden when diversions cannot be offered
            // from here, unless the parcel is in an action state.
            if (deliveryStatus.isStatus(DeliveryStatus.ChangeDeliveryOptions)) {
                if (!isChangeButtonVisible()) {
                    if (parcel.isInActionState() == false) {
                        binding.btnStatusHeaderPrimaryButton.isVisible = false
                    }
                }
            }
        }
        showDate()

        return true
    }

    private fun showDeliveryProof() {
        // Only DeliveredDetails is affected: a proof button when proof exists, otherwise no
        // button.
        if (deliveryStatus.isStatus(DeliveryStatus.DeliveredDetails)) {
            if (hasDeliveryProof()) {
                binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_view_proof_of_delivery)
                binding.btnStatusHeaderPrimaryButton.isVisible = true
                binding.vgStatusHeaderDelivery.isVisible = true
            } else {
                binding.btnStatusHeaderPrimaryButton.isVisible = false
            }
        }
    }

    /**
     * Yields null when there is no current diversion. Delivered and neighbour-delivered parcels
     * get no "not going to be in" text even when a diversion is present.
     */
    private fun showDiversionDetails() = parcel.diversions?.current?.let { diversion ->
        if (parcel.isNeighbourDelivered() || parcel.isDelivered()) return@let

        binding.tvStatusHeaderDeliveryCollectionInformationTitle.isVisible = true
        binding.tvStatusHeaderDeliveryCollectionInformationTitle.setText(R.string.track_parcel_not_going_to_be_in)
        binding.tvStatusHeaderDeliveryCollectionInformation.isVisible = true
        // For diversions that are neither a safe place nor a neighbour, leaveParcelText returns an
        // empty string, so the info line is shown blank.
        binding.tvStatusHeaderDeliveryCollectionInformation.text = leaveParcelText(diversion)
        binding.btnStatusHeaderPrimaryButton.isVisible = true
    }

    private fun showLocation() {
        binding.tvStatusHeaderDeliveryAddress.text = parcel.recipient?.formatLineBreaks()
        binding.vgStatusHeaderDelivery.isVisible = true
    }

    /**
     * Adds the "more information" block only for redacted parcels. For other parcels the callers'
     * later steps run alone.
     */
    private fun showMoreInformation() {
        if (parcel.isParcelRedacted()) {
            binding.tvStatusHeaderDeliveryCollectionInformationTitle.isVisible = true
            binding.tvStatusHeaderDeliveryCollectionInformationTitle.setText(R.string.track_more_information_title)
            binding.tvStatusHeaderDeliveryCollectionInformation.isVisible = true
            binding.tvStatusHeaderDeliveryCollectionInformation.setText(R.string.track_more_information_content)
        }
    }

    /**
     * Picks the best available neighbour wording. Name and address use a two-argument format, and
     * a name alone is shown as-is. An address alone uses a one-argument format. With neither, the
     * original recipient summary is shown under an "original address" title.
     */
    private fun showNeighbourInfo() {
        val hasNeighbourName = !parcel.currentEvent.neighbourName.isNullOrEmpty()
        val hasNeighbourAddress = !parcel.currentEvent.neighbourAddressLine1.isNullOrEmpty()

        if (hasNeighbourName && hasNeighbourAddress) {
            binding.tvStatusHeaderDeliveryAddress.text = String.format(context.getString(R.string.tracking_neighbour_address_at),
                parcel.currentEvent.neighbourName,
                parcel.currentEvent.neighbourAddressLine1)
            binding.tvStatusHeaderDeliveryAddressTitle.setText(R.string.details_delivered_to_neighbour)
        } else if (hasNeighbourName) {
            binding.tvStatusHeaderDeliveryAddress.text = parcel.currentEvent.neighbourName
            binding.tvStatusHeaderDeliveryAddressTitle.setText(R.string.details_delivered_to_neighbour)
        } else if (hasNeighbourAddress) {
            binding.tvStatusHeaderDeliveryAddress.text = String.format(context.getString(R.string.tracking_neighbour_just_address),
                parcel.currentEvent.neighbourAddressLine1)
            binding.tvStatusHeaderDeliveryAddressTitle.setText(R.string.details_delivered_to_neighbour)
        } else {
            binding.tvStatusHeaderDeliveryAddressTitle.setText(R.string.details_original_delivery_address)
            binding.tvStatusHeaderDeliveryAddress.text = parcel.recipient?.nameAndFirstLineAddressPostcode()
        }

        binding.vgStatusHeaderDelivery.isVisible = true
    }

    /**
     * The address text depends on the parcel type. Parcel shop wording wins, and locker wording
     * needs deliveringToLocker. If neither matches, the address keeps its earlier text.
     */
    private fun showParcelShopDeliveryDetails() {
        showMoreInformation()
        binding.tvStatusHeaderDeliveryAddressTitle.isVisible = true
        binding.tvStatusHeaderDeliveryAddressTitle.setText(R.string.track_parcel_collection_information)
        binding.tvStatusHeaderDeliveryAddress.isVisible = true
        if (parcel.isParcelshop) {
            binding.tvStatusHeaderDeliveryAddress.setText(R.string.track_parcel_collection_information_parcelshop)
        } else if (deliveringToLocker()) {
            binding.tvStatusHeaderDeliveryAddress.setText(lockerInformation)
        }
        binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_details_view_full_tracking_details)
        binding.btnStatusHeaderPrimaryButton.isVisible = true
        binding.vgStatusHeaderDelivery.isVisible = true
    }

    /**
     * Shop and locker diversions set the info text through deliveryCollectionInformation. Other
     * parcels go to showCollectionInformation, which also sets the address title for NodeDetails.
     */
    private fun showParcelShopLockerDetail() {
        binding.tvStatusHeaderDeliveryCollectionInformationTitle.isVisible = true
        binding.tvStatusHeaderDeliveryCollectionInformationTitle.setText(R.string.track_parcel_collection_information)
        binding.tvStatusHeaderDeliveryCollectionInformation.isVisible = true

        when {
            parcel.isParcelShopDiversion -> {
                deliveryCollectionInformation(R.string.track_parcel_collection_information_parcelshop)
                binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_view_parcelshop_information)
            }
            parcel.isLockerDiversion -> {
                deliveryCollectionInformation(lockerInformation)
                binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_view_locker_information)
            }
            else -> {
                showCollectionInformation()
            }
        }

        binding.btnStatusHeaderPrimaryButton.isVisible = true
        binding.vgStatusHeaderDelivery.isVisible = true
    }

    /**
     * During an active exception nothing is added, so the button keeps the visibility set earlier.
     */
    private fun showStandardDeliveryDetails() {
        if (!parcel.isActiveException()) {
            showMoreInformation()
            binding.btnStatusHeaderPrimaryButton.setText(R.string.track_parcel_details_view_full_tracking_details)
            binding.btnStatusHeaderPrimaryButton.isVisible = true
            binding.vgStatusHeaderDelivery.isVisible = true
        }
    }

    /**
     * Order matters. The diversion views are hidden first, and the proof button is applied next.
     * An active exception then clears the delivery area again. After that come node details for
     * shop or locker parcels, and finally the address unless the parcel is in an action state.
     */
    private fun showValidatedDeliveryDetails() {
        if (canOfferDiversions) {
            binding.tvStatusHeaderDeliveryNotGoingToBeIn.isVisible = false
            binding.vgStatusHeaderNotInInfo.isVisible = false
            binding.dividerStatusHeaderNotInInfo.isVisible = false
            binding.vgStatusHeaderDeliveryDetails.isVisible = false
            binding.spaceStatusHeaderDelivery.isVisible = false
        }

        showDeliveryProof()

        if (parcel.isActiveException()) {

            hideDeliveryDetails()
        }

        if (parcel.isParcelShopOrLocker()) {
            if (deliveryStatus.isStatus(DeliveryStatus.NodeDetails)) {
                showParcelShopLockerDetail()
            }
        }

        if (parcel.isInActionState() == false) showAddress()
    }

    /**
     * The spacer shares the address's visibility here, but showDate sets it again afterwards.
     */
    private fun updateAddress(isVisible: Boolean) {
        binding.tvStatusHeaderDeliveryAddressTitle.isVisible = isVisible
        binding.tvStatusHeaderDeliveryAddress.isVisible = isVisible
        binding.spaceStatusHeaderDelivery.isVisible = isVisible
    }

    private fun updateDateAndTime(currentDate: DateTime) {
        // Final stages use the collected or delivered titles with the event's own time. Returns
        // use returned titles, and other parcels use delivery titles with the parcel's from-to
        // string.
        if (parcel.atFinalStage) {
            binding.tvStatusHeaderDeliveryDateTitle.setText(finalText.first)
            binding.tvStatusHeaderDeliveryDate.text = currentDate.formatWithSuffix()
            binding.tvStatusHeaderDeliveryTimeTitle.setText(finalText.second)
            binding.tvStatusHeaderDeliveryTime.text = currentDate.specialFormat(TemporalFormat.DELIVERY_TIME)
        } else {
            if (parcel.isReturnParcel) {
                binding.tvStatusHeaderDeliveryDateTitle.setText(R.string.track_parcel_details_parcel_returned_on)
                binding.tvStatusHeaderDeliveryDate.text = currentDate.formatWithSuffix()
                binding.tvStatusHeaderDeliveryTimeTitle.setText(R.string.track_parcel_details_parcel_returned_at)
                binding.tvStatusHeaderDeliveryTime.text = currentDate.specialFormat(TemporalFormat.DELIVERY_TIME)
            } else {
                binding.tvStatusHeaderDeliveryDateTitle.setText(R.string.track_parcel_details_parcel_delivery_date)
                binding.tvStatusHeaderDeliveryDate.text = currentDate.formatWithSuffix()
                binding.tvStatusHeaderDeliveryTimeTitle.setText(R.string.track_parcel_details_parcel_delivery_time)
                binding.tvStatusHeaderDeliveryTime.text = parcel.getFromToString()
            }
        }
        binding.vgStatusHeaderDeliveryDetails.isVisible = true
        binding.vgStatusHeaderDelivery.isVisible = true
        // The divider before the not-in info is shown only for return parcels.
        binding.dividerStatusHeaderNotInInfo.isVisible = parcel.isReturnParcel
    }

    private fun updateProgress() {
        binding.dpvStatusHeader.setProgress(progress(), helper.getStatusIcon(parcel), parcel.isReturnParcel)
    }

    /**
     * Maps the current stage to a bar value, and the first true case wins. WEVE_GOT_IT gives 25
     * only for non-returns. On its way, on its way back or any exception gives 50, and out for
     * delivery gives 75. Otherwise notInDiversionStage gives 100, else 0. A return parcel at
     * WEVE_GOT_IT therefore falls through to 100 or 0.
     */
    fun progress(): Int {
        val handedOver = parcel.currentEvent.stage == JourneyEvent.Stage.WEVE_GOT_IT && !parcel.isReturnParcel
        val onItsWay = parcel.currentEvent.stage == JourneyEvent.Stage.ON_ITS_WAY
        val onItWayBack = parcel.currentEvent.stage == JourneyEvent.Stage.ON_ITS_WAY_BACK
        val isException = parcel.currentEvent.stage.isException
        val outForDelivery = parcel.currentEvent.stage == JourneyEvent.Stage.OUT_FOR_DELIVERY
        val notInDiversionStage = parcel.notInDiversionStage

        return when {
            handedOver -> 25
            onItsWay || onItWayBack || isException -> 50
            outForDelivery -> 75
            notInDiversionStage -> 100
            else -> 0
        }
    }

    /**
     * With a known shop, nothing is done here, and showAddress later fills the shop's address.
     */
    private fun showNodeDetails() {
        if (parcelShop == null) {
            showCollectionInformation()
        }
    }

    /**
     * A safe place gives the formatted "leave in the" text with the diversion description in lower
     * case. Locale.ROOT keeps that lower-casing independent of the device locale. A neighbour
     * gives a fixed string, and any other diversion an empty string.
     */
    private fun leaveParcelText(currentDiversion: CurrentDiversion): String {
        var leaveParcel = ""
        when {
            currentDiversion.isSafePlace() -> {
                leaveParcel = String.format(
                    resources.getString(R.string.tracking_leave_in_the),
                    currentDiversion.description?.lowercase(Locale.ROOT)
                )
            }
            currentDiversion.isNeighbour() -> {
                leaveParcel = resources.getString(R.string.tracking_leave_with_neighbour)
            }
        }

        return leaveParcel
    }
}

/*
 * Lets the user mark, among the addresses that share their postcode, one preferred neighbour and
 * one not-preferred neighbour, then saves both choices with the address. fetchAddresses loads the
 * candidate list, removes the user's own address, works out which rows start out selected and
 * passes all three to the view. The tick and cross handlers keep the two selections from landing
 * on the same row. On save, the chosen rows are copied onto addressWrapper before it is persisted.
 * The mode passed in decides which view method each step calls. Both positions index into
 * addresses, so saving only makes sense after a fetch has filled that list.
 */
package com.elderex.more.myplaces.neighbour

import android.os.Bundle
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
import com.elderex.hercules.data.managers.AddressSearchApiManagerImpl
import com.elderex.hercules.data.managers.contracts.AccountAddressManager
import com.elderex.hercules.data.managers.contracts.AddressSearchApiManager
import com.elderex.hercules.data.templates.AddressSearchTemplate.AddressTemplate
import com.elderex.hercules.utils.UsageMode
import com.elderex.hercules.utils.UsageMode.ADD
import com.elderex.hercules.utils.UsageMode.EDIT
import com.elderex.hercules.utils.UsageMode.FROM_HOME
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.more.myplaces.model.toAddressWrapper
import com.elderex.more.myplaces.model.toImageFile
import com.elderex.more.myplaces.model.toMyPlacesTemplate
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class PreferredNeighboursPresenter(
    view: PreferredNeighboursMvp.View,
    internal val addressWrapper: AddressWrapper,
    private val mode: UsageMode,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val addressSearchApiManager: AddressSearchApiManager = AddressSearchApiManagerImpl(),
    private val analytics: AnalyticsManager = AnalyticsManagerImpl(),
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance(),
    private val accountAddressManager: AccountAddressManager = DataModule.accountAddressManager,
    private val neighbour: Preference<String> = PreferenceModule.preferredNeighbour
) : BasePresenter<PreferredNeighboursMvp.View>(view) {

    /**
     * The candidate list after the user's own address is removed; both positions below index into
     * this list.
     */
    internal var addresses: List<AddressTemplate> = emptyList()
    /**
     * -1 means no row is chosen. After each click, the tick and cross handlers leave the two
     * positions on different rows, unless both are -1.
     */
    internal var preferredNeighbourPosition = -1
    internal var notPreferredNeighbourPosition = -1

    /**
     * Only EDIT counts as amending. logEvent records this value with every analytics event.
     */
    private fun isAmending() = mode == EDIT

    /**
     * Only ADD and EDIT change the save button's text; any other mode leaves it as it is.
     */
    fun setPreferredNeighbourText(mode: UsageMode) {
        when (mode) {
            ADD -> {
                view?.savePreferredNeighbourSetTextFinish()
            }
            EDIT -> {
                view?.savePreferredNeighbourSetTextSave()
            }
            else ->{
            }
        }

    }

    /**
     * ADD moves on to home address setup, EDIT finishes the update, and FROM_HOME updates the
     * settings. Any other mode does nothing.
     */
    fun openNextPage(mode: UsageMode, addressWrapper: AddressWrapper) {
        when (mode) {
            ADD -> {
                view?.homeAddressSetUp(addressWrapper)
            }
            EDIT -> {
                view?.preferredNeighbourSettingsUpdateFinish(addressWrapper)
            }
            FROM_HOME -> {
                view?.preferredNeighbourSettingsUpdate(addressWrapper)
            }
            else ->{
            }

        }

    }

    fun setupProgressView(mode: UsageMode) {
        when (mode) {
            ADD -> {
                view?.preferredNeighboursProgressViewVisible()
            }
            EDIT -> {
                view?.preferredNeighboursProgressViewGone()
            }
            else ->{

            }
        }

    }

    /**
     * Closing the no-neighbours error continues the flow in ADD mode and closes the screen in EDIT
     * mode. Any other mode leaves the user on this screen.
     */
    fun showNoNeighboursErrorOnDismissListener(mode: UsageMode, addressWrapper: AddressWrapper) {
        when (mode) {
            ADD -> {
                view?.openNextPage(addressWrapper)
            }
            EDIT -> {
                view?.finishActivity()
            }
            else -> {

            }
        }


    }

    fun fetchAddresses() {
        view?.progressLoading(true)
        addressSearchApiManager.addressSummaries(addressWrapper.address.postcode, 100)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe { addressSearchTemplate, throwable ->
                    view?.progressLoading(false)
                    // The match is a prefix match. For example, if line1 is "1 Oak Road", the
                    // suggestion "1 Oak Road, Town" is dropped.
                    addressSearchTemplate?.let {
                        // Leave out the user's own address
                        addresses = it.results.filterNot { address ->
                            address.suggestion.startsWith(addressWrapper.address.line1)
                        }
                        // If nothing is left after filtering, the takeIf yields null and the Elvis
                        // branch shows the no-neighbours error instead of an empty list.
                        addresses
                                .takeIf { it.isNotEmpty() }
                                ?.let {
                                    // findPreferredNeighbourIndex deletes the stored preference. A
                                    // stored value is therefore used for the first list that is
                                    // found, and later fetches fall back to the wrapper's value.
                                    preferredNeighbourPosition = findPreferredNeighbourIndex(it)
                                    notPreferredNeighbourPosition = findNotPreferredNeighbourIndex(addresses)
                                    view?.updateNearbyAddresses(addresses, preferredNeighbourPosition, notPreferredNeighbourPosition)
                                } ?: view?.showNoNeighboursError(addressWrapper)
                    }

                    // Errors go through the view's handleError, which receives the no-neighbours
                    // error as its callback.
                    throwable?.let {
                        Timber.e(it, "Fetching neighbours for $addressWrapper failed ")
                        view?.handleError { view?.showNoNeighboursError(addressWrapper) }
                    }
                }
                .addTo(subscription)
    }

    /**
     * A stored preference takes priority over the wrapper's field, and it is deleted on every
     * call, even when it is not used. A blank text gives -1. Otherwise indexOfFirst returns the
     * first row whose suggestion starts with the text, or -1 if no row does.
     */
    private fun findPreferredNeighbourIndex(addresses: List<AddressTemplate>): Int {
        val neighbourText = when {
            neighbour.isSet -> neighbour.get()
            else -> addressWrapper.preferredNeighbour ?: ""
        }


        neighbour.delete()
        if (neighbourText.isEmpty()) return -1
        return try {
            addresses.indexOfFirst { it.suggestion.startsWith(neighbourText) }
        } catch (e: Exception) {
            crashlytics.recordException(e)
            -1
        }
    }

    /**
     * When notPreferredNeighbour is null, the !! throws. The catch records the exception and
     * returns -1, so a missing value ends up the same as no match.
     */
    private fun findNotPreferredNeighbourIndex(addresses: List<AddressTemplate>): Int {
        return try {
             addresses.indexOfFirst { it.suggestion.startsWith(addressWrapper.notPreferredNeighbour!!) }
        } catch (e: Exception) {
            crashlytics.recordException(e)
            -1
        }
    }

    /**
     * The tag is the row position of the tapped button; any tag that is not an Int is ignored.
     * Tapping the row that is already preferred clears it. For example, with preferred=2 and
     * not-preferred=4, ticking 4 sets preferred to 4 and clears not-preferred to -1. Ticking 4
     * again sets preferred back to -1.
     */
    fun onTickButtonClicked(tag: Any) {
        if (tag is Int) {
            when (tag) {
                preferredNeighbourPosition -> {
                    preferredNeighbourPosition = -1
                    view?.clearPreferredRadioGroup()
                }
                else -> {
                    preferredNeighbourPosition = tag
                    if (notPreferredNeighbourPosition == preferredNeighbourPosition) {
                        view?.clearNotPreferredRadioGroup()
                        notPreferredNeighbourPosition = -1
                    }
                }
            }
        }
    }

    /**
     * Mirrors onTickButtonClicked. A cross on the currently not-preferred row clears it, and a
     * cross on the preferred row takes that row away from the preferred selection.
     */
    fun onCrossButtonClicked(tag: Any) {
        if (tag is Int) {
            when (tag) {
                notPreferredNeighbourPosition -> {
                    notPreferredNeighbourPosition = -1
                    view?.clearNotPreferredRadioGroup()
                }
                else -> {
                    notPreferredNeighbourPosition = tag
                    if (preferredNeighbourPosition == notPreferredNeighbourPosition) {
                        view?.clearPreferredRadioGroup()
                        preferredNeighbourPosition = -1
                    }
                }
            }
        }
    }

    /**
     * The two update calls must run first, because toMyPlacesTemplate builds its data from
     * addressWrapper after they have written the chosen suggestions into it.
     */
    fun safePreferredNeighbourPreferences() {
        view?.progressLoading(true)


        updatePreferredNeighbourPreferences()
        updateNotPreferredNeighbourPreferences()

        accountAddressManager.saveAddressAndSafePlaces(addressWrapper.toMyPlacesTemplate(), addressWrapper.toImageFile())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe { myPlacesAddressTemplate, throwable ->
                    view?.progressLoading(false)
                    myPlacesAddressTemplate?.let {

                        // The next page gets a wrapper built from the saved response, not the
                        // local addressWrapper.
                        view?.openNextPage(myPlacesAddressTemplate.toAddressWrapper())

                        // This event is logged on every successful save. The second event is
                        // logged only when a preferred row is chosen.
                        logEvent(AnalyticsEvents.MYPLACES_ADD_PREFERRED_NEIGHBOUR)

                        if (preferredNeighbourPosition != -1) {
                            logEvent(AnalyticsEvents.MYPLACES_PREFERRED_NEIGHBOUR_SAVED)
                        }
                    }

                    throwable?.let {
                        Timber.e(it, "Saving $addressWrapper failed")
                        view?.handleError()
                    }
                }
                .addTo(subscription)
    }

    /**
     * IS_AMENDING is sent as the string "true" or "false".
     */
    fun logEvent(analyticsEvents: AnalyticsEvents) {
        analytics.logEvent(analyticsEvents, Bundle().apply {
            putString(AnalyticsParameter.IS_AMENDING.toString(), isAmending().toString())
        })
    }

    /**
     * A -1 position sets the field to null, which clears an earlier choice. Otherwise the field
     * takes the full suggestion text, which findPreferredNeighbourIndex later matches by prefix.
     */
    private fun updatePreferredNeighbourPreferences() {
        addressWrapper.preferredNeighbour = when (preferredNeighbourPosition) {
            -1 -> null
            else -> addresses[preferredNeighbourPosition].suggestion
        }
    }

    private fun updateNotPreferredNeighbourPreferences() {
        addressWrapper.notPreferredNeighbour = when (notPreferredNeighbourPosition) {
            -1 -> null
            else -> addresses[notPreferredNeighbourPosition].suggestion
        }
    }
}

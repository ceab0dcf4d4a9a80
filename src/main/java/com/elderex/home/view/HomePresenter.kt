/*
 * Drives the home screen by building the quick-action list and the visibility and order of its
 * sections from a Config, loading tracked parcels and trimming them to a short list, logging taps,
 * resolving the what3words action through the first saved address, and running logout. Each of the
 * three Rx chains delivers results on the UI scheduler and is added to the inherited subscription.
 * Every view call goes through view?, so nothing is shown when no view is attached. Parcels load
 * only after onCreate, and quick links only after update.
 */
package com.elderex.home.view

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.config.Config
import com.elderex.design.R.drawable
import com.elderex.design.view.quick_action.QuickActionModel
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.managers.contracts.AccountAddressManager
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.home.R.string
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.more.myplaces.model.toAddressWrapper
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelManager
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Every collaborator has a default, so only the view must be given; passing others replaces the
 * module singletons and the new scheduler and analytics instances.
 */
class HomePresenter(
    view: HomeMvp.View,
    private val parcelManager: ParcelManager = TrackingDataModule.parcelManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val addressManager: AccountAddressManager = DataModule.accountAddressManager
) : BasePresenter<HomeMvp.View>(view) {

    /**
     * The section argument is ignored, and super always receives Home.
     */
    override fun update(config: Config, section: UrlHelper.AppSection?) {
        super.update(config, UrlHelper.AppSection.Home)
        val links: List<QuickActionModel>?

        if (config != null) {
            // Ids 0 to 6 follow this fixed order, and each entry takes its last argument from the
            // matching config flag.
            links = listOf(
                QuickActionModel(0,
                    string.what_three_words,
                    string.what_three_words_description,
                    drawable.ic_mercury_what_three_words,
                    config.quickLinksElneVia),
                QuickActionModel(1,
                    string.home_quick_action_video_title,
                    string.home_quick_action_video_description,
                    drawable.mercury_ic_evri_video_play,
                    config.quickLinksVideo),
                QuickActionModel(2,
                    string.home_quick_action_account_details_title,
                    string.home_quick_action_account_details_description,
                    drawable.mercury_ic_account,
                    config.quickLinksAccountDetails),
                QuickActionModel(3,
                    string.home_quick_action_find_drop_off_title,
                    string.home_quick_action_find_drop_off_description,
                    drawable.mercury_ic_parcel_shop_search,
                    config.quickLinksFindDropOff),
                QuickActionModel(4,
                    string.home_quick_action_my_places_title,
                    string.home_quick_action_my_places_description,
                    drawable.mercury_ic_my_places,
                    config.quickLinksMyPlaces),
                QuickActionModel(5,
                    string.home_quick_action_help_title,
                    string.home_quick_action_help_description,
                    drawable.mercury_ic_home_help,
                    config.quickLinksHelp),
                QuickActionModel(6,
                    string.home_quick_action_sign_out_title,
                    string.home_quick_action_sign_out_description,
                    drawable.mercury_ic_padlock,
                    config.quickLinksSignOut)
            )
        } else links = null

        // The also block is attached to the fallback listOf, so it runs only when links is null.
        // It then shows both sections with tracking ordered before quick links. The fallback holds
        // three entries (ids 4, 3, 5) with true as their last argument.
        view?.setQuickActionList(links ?: listOf(
            QuickActionModel(4,
                string.home_quick_action_my_places_title,
                string.home_quick_action_my_places_description,
                drawable.mercury_ic_my_places,
                true),
            QuickActionModel(3,
                string.home_quick_action_find_drop_off_title,
                string.home_quick_action_find_drop_off_description,
                drawable.mercury_ic_parcel_shop_search,
                true),
            QuickActionModel(5,
                string.home_quick_action_help_title,
                string.home_quick_action_help_description,
                drawable.mercury_ic_home_help,
                true)
        ).also {
            view?.showTrackedParcels(true)
            view?.showQuickActions(true)
            view?.configureOrder(1, 2)
        })
        // After the list is set, since setting it makes the quick actions visible again.
        config?.run {
            // When a config exists, its flags and orders replace the visibility and order set
            // while the list was applied.
            view?.showTrackedParcels(showHomeTracking)
            view?.showQuickActions(showHomeQuickLinks)
            view?.configureOrder(orderHomeTracking.toInt(), orderHomeQuickLinks.toInt())
        }

        // Progress is hidden at the end of every update, whichever branch ran.
        view?.setProgress(false)
    }

    // True while the parcel was created less than HOUR_LIMIT hours ago
    private fun getHomeTimeLimit(parcel: Parcel): Boolean {
        // toHours truncates, so a parcel created 47 h 59 min ago gives 47 and is kept, while one
        // created exactly 48 h ago gives 48 and is dropped.
        val timeDifference = DateTime().millis - parcel.created.millis
        val hours = TimeUnit.MILLISECONDS.toHours(timeDifference)
        return hours < HOUR_LIMIT
    }

    /**
     * Final-stage parcels are kept only within HOUR_LIMIT hours, even when they are returns. Other
     * parcels are kept unless they are return parcels. The survivors are sorted by stage codeNo,
     * highest first, and cut to expectedSize. For example, codes 5, 2, 9, 7 give 9, 7, 5. An empty
     * list yields an empty list.
     */
    private fun configureParcels(it: List<Parcel>, expectedSize: Int = 3): List<Parcel> {
        return it.filter {
            val isFinalStage = it.currentEvent.stage.isFinalStage()

            (if (isFinalStage) getHomeTimeLimit(it) else !it.isReturnParcel)
        }.sortedByDescending {
            it.currentEvent.stage.codeNo
        }.take(expectedSize)
    }

    /**
     * Only the first three list positions have events. Any other position maps to null, so
     * sendTrackParcelEvent logs nothing for it.
     */
    private val managerParcelEvent: (Int) -> AnalyticsEvents? = {
        when (it) {
            0 -> AnalyticsEvents.HOME_TRACK_PARCEL_LIST_FIRST_TAPPED
            1 -> AnalyticsEvents.HOME_TRACK_PARCEL_LIST_SECOND_TAPPED
            2 -> AnalyticsEvents.HOME_TRACK_PARCEL_LIST_THIRD_TAPPED
            else -> null
        }
    }

    /**
     * This is the only caller of getTrackingParcels in this class.
     */
    fun onCreate() {
        getTrackingParcels()
    }

    fun sendTrackParcelEvent(position: Int) {
        managerParcelEvent(position)?.let {
            analyticsManager.logEvent(it)
        }
    }
    /**
     * Logged on every call, with no position check.
     */
    fun sendAllParcelEvents() = analyticsManager.logEvent(AnalyticsEvents.HOME_TRACK_PARCEL_LIST_VIEWALL_TAPPED)

    /**
     * Fetches on the io scheduler and delivers on the UI scheduler. On error it only logs, so the
     * view keeps whatever parcels it last showed.
     */
    private fun getTrackingParcels() {
        parcelManager.getTrackingParcels()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                view?.setTrackedParcels(configureParcels(it))
            }, {
                Timber.e(it, "Failed to load tracking parcels")
            }).addTo(subscription)
    }

    /**
     * userManager.logout and the restart start only after the database clear has finished.
     */
    fun logout(onLogout: (() -> Unit)?) {
        // The clear runs on the computation scheduler. Both the success and the error path call
        // signOut, so a failed clear never blocks logout.
        DatabaseModule.clearDatabase()
            .observeOn(schedulerProvider.ui())
            .subscribeOn(schedulerProvider.computation())
            .subscribe({
                Timber.i("Databases cleared")
                signOut(onLogout)
            }, { t ->
                // The session still ends, as the user asked.
                Timber.e(t, "Failed to clear databases")
                signOut(onLogout)
            }).addTo(subscription)
    }

    /**
     * Both the caller's onLogout and the restart into Chooser run inside the userManager.logout
     * callback, in that order.
     */
    private fun signOut(onLogout: (() -> Unit)?) {
        DataModule.userManager.logout {
            onLogout?.invoke()
            AppModule.restart(StartUpMode.Chooser)
        }
    }

    fun onWhatThreeWordsItemPressed() {
        // With no saved address the user goes to the My Places start screen; otherwise the
        // precise-location screen opens for the first address.
        getAddressWrapper { addressWrapper ->
            if (addressWrapper == null) view?.showMyPlacesInitialScreen()
            else {
                view?.showPreciseLocationScreen(addressWrapper)
            }
        }
    }

    /**
     * Progress is shown before the request and hidden in the callback on both success and failure.
     */
    private fun getAddressWrapper(onComplete: ((AddressWrapper?) -> Unit)?) {
        view?.setProgress(true)

        addressManager.getAddressesAndSafePlaces()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { t1, t2 ->
                view?.setProgress(false)

                // Only the first address is used, and an empty list passes null. On failure t1 is
                // null, so onComplete is not called and the error handler runs instead of
                // navigation.
                if (t1 != null) {
                    if (t1.isEmpty()) {
                        onComplete?.invoke(null)
                    } else {
                        onComplete?.invoke(t1.first().toAddressWrapper())
                    }
                }

                if (t2 != null) {
                    Timber.e(t2, "Get address wrapper is failed")
                    view?.handleError()
                }
            }.addTo(subscription)
    }

    companion object {
        /**
         * Used by getHomeTimeLimit as the cutoff in whole hours for keeping final-stage parcels.
         */
        const val HOUR_LIMIT = 48
    }


}

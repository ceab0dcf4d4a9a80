/*
 * Takes the launch intent from onCreate and turns either notification extras or the intent's data
 * Uri into a Uri and a DeepLinkData. Both are stored in fields before any routing happens. A
 * logged-in user whose app is already running gets a dialog if the link type has an entry in
 * dialogResources. Otherwise routing goes through startApp, which picks the main screen or the
 * guest flow by login state. startApp, startGuestFlow and dismissTracking read those stored
 * fields, so handleDeepLinkData must run first for link details to be carried along.
 */
package com.elderex.hercules.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.R
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.baseapp.utils.deeplink.DeepLinkType
import com.elderex.baseapp.utils.deeplink.DeepLinkUtil
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.UserManager
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.tracking.utils.DeepLinkParcelHandler

/**
 * Routes an incoming deep link or notification either to a confirmation dialog,
 * the main screen or the guest flow.
 */
class DeepLinkPresenter constructor(
    view: DeepLinkMvp.View,
    private val deepLink: DeepLinkUtil = DeepLinkUtil,
    private val parcelHandler: DeepLinkParcelHandler = DeepLinkParcelHandler(),
    private val appModule: AppModule = AppModule,
    private val analytics: AnalyticsManager = AnalyticsManagerImpl(),
    private val userManager: UserManager = DataModule.userManager
) : BasePresenter<DeepLinkMvp.View>(view) {

    /**
     * Only Tracking and CourierRating get a dialog; both bind the primary action to startApp and
     * dismiss to dismissTracking, differing only in primary button text.
     */
    private val dialogResources = mapOf(
        DeepLinkType.Tracking to DialogResources(
            titleMsgId = R.string.deeplink_parcel_update_title,
            bodyMsgId = R.string.deeplink_parcel_update_message,
            primaryTextId = R.string.yes_view,
            secondaryTextId = R.string.no_view_later,
            primaryListener = ::startApp,
            dismissListener = ::dismissTracking
        ),
        DeepLinkType.CourierRating to DialogResources(
            titleMsgId = R.string.deeplink_parcel_update_title,
            bodyMsgId = R.string.deeplink_parcel_update_message,
            primaryTextId = R.string.yes_rate,
            secondaryTextId = R.string.no_view_later,
            primaryListener = ::startApp,
            dismissListener = ::dismissTracking
        )
    )

    /**
     * Stays null when no link was handled, which makes startGuestFlow fall back to Chooser.
     */
    private var data: DeepLinkData? = null

    private var uri: Uri? = null

    fun onCreate(intent: Intent?) = handleIntentOnCreate(intent)

    private fun deepLinkHandler(uri: Uri) {
        // Only the second element of parseUrl's pair is used; the original Uri, not a parsed form,
        // is stored and forwarded.
        deepLink.parseUrl(uri.toString())
            .let { handleDeepLinkData(uri, it.second) }
    }

    /**
     * Does nothing, not even dismissing the view, when no link data has been stored.
     */
    fun dismissTracking() {
        this.data?.let {
            parcelHandler.updateTrackingDetails(it)
            view?.dismiss()
        }
    }

    private fun handleDeepLinkData(uri: Uri, data: DeepLinkData?) {
        this.uri = uri
        this.data = data

        // Example: logged in with the app running and a Tracking link shows the dialog, while an
        // unmapped or null type goes straight to the main screen; logged out always goes to the
        // guest flow.
        if (userManager.isLoggedIn()) {
            if (appModule.isRunning) {
                dialogResources[data?.type]?.let { view?.showDeepLinkDialog(it) } ?: startApp()
            } else {
                startApp()
            }
        } else {
            startApp()
        }
    }

    private fun handleIntentOnCreate(intent: Intent?) {
        if (intent.isOpenFromNotification) {
            analytics.logEvent(AnalyticsEvents.OPEN_APP_FROM_NOTIFICATION)
            // The flag lives on the shared Tracking object, so each onCreate overwrites it for
            // whoever reads it next.
            DeepLinkType.Tracking.fromNotification = true

            // A notification launch without an action value neither routes nor starts the app
            // here.
            if (intent?.extras?.getString("NOTIFICATION_ACTION_VALUE") != null) {
                handleNotificationAction(intent?.extras)
            }
        } else {
            DeepLinkType.Tracking.fromNotification = false

            // A launch without data still calls startApp, with data and uri left null.
            intent?.data?.also {
                deepLinkHandler(it)
            } ?: startApp()
        }
    }

    private fun handleNotificationAction(extras: Bundle?) {
        // Any other action string matches no branch, so nothing is started.
        when (extras?.getString("NOTIFICATION_ACTION")) {
            "NOTIFICATION_ACTION_TRACKING_DETAIL" -> extras?.getString("NOTIFICATION_ACTION_VALUE")?.let {
                // The notification value becomes both the Uri, through createDeepLinkUri, and the
                // second DeepLinkData argument, bypassing parseUrl.
                handleDeepLinkData(DeepLinkUtil.createDeepLinkUri(it), DeepLinkData(DeepLinkType.Tracking, it))
            } ?: startApp()
        }
    }

    private val Intent?.isOpenFromNotification: Boolean get() {
        // Missing extras or a missing key count as not opened from a notification.
        return this?.extras?.getBoolean("NOTIFICATION_OPEN_APP_EVENT") ?: false
    }

    private fun startApp() {
        if (userManager.isLoggedIn()) startMainActivity() else startGuestFlow()
    }

    private fun startGuestFlow() {
        val startUpMode = when {
            // Both link types open the guest flow in Tracking mode; anything else, including no
            // link, opens the Chooser.
            data?.type == DeepLinkType.Tracking -> StartUpMode.Tracking
            data?.type == DeepLinkType.CourierRating -> StartUpMode.Tracking
            else -> StartUpMode.Chooser
        }

        view?.startGuestFlow(uri.toString(), startUpMode)
    }

    private fun startMainActivity() {
        view?.startMainActivity(deeplink = uri)
    }

}

/*
 * Checks three other ways into a signed-in app: a tracking web link, a push message and the
 * launcher shortcuts. The link and the notification both land on the deep link activity, which
 * AppStart.follow carries on to the main screen. assertTrackTab then requires the Track tab
 * showing the link's parcel. Shortcuts are read from ShortcutManager, and each one's intent is
 * started directly.
 */
package com.elderex.hercules.start

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import com.elderex.backend.Backend
import com.elderex.design.view.tabbar.MercuryTabBar
import com.elderex.hercules.R
import com.elderex.hercules.start.AppStart.DEEP_LINK
import com.elderex.hercules.start.AppStart.MAIN
import com.elderex.tracking.ui.tracking.detail.TrackParcelDetailsFragment
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's other ways in: web links, push notifications and launcher shortcuts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class DeepLinkTest {

    /** A parcel the backend stand-in holds, with letters in its code as every code there has. */
    private val parcelLink = "https://www.parcels.example/track#/parcel/H00A1B0000000003?postcode=LS1%204AB"
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
        AppStart.signIn("sam.jones@parcels.example", "Parcels-2024!")
    }

    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun trackingWebLinkOpensItsParcel() {
        // start resolves ACTION_VIEW on the link through the package manager, so this checks that
        // the manifest routes the link to the deep link activity.
        val link = AppStart.start(Intent(Intent.ACTION_VIEW, Uri.parse(parcelLink)))
        assertEquals(DEEP_LINK, link.javaClass.name)

        assertTrackTab(AppStart.follow(link))
    }

    @Test
    fun pushMessagePostsNotificationThatOpensDeepLinkActivity() {
        val context = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName("com.elderex.hercules.notifications.FireBaseMessagingService") as Class<FirebaseMessagingService>
        val service = Robolectric.buildService(cls).create().get()
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("gcm.notification.title", "Parcel update")
            putExtra("gcm.notification.body", "Your parcel is out for delivery today")
            putExtra("DEEPLINK", parcelLink)
        })

        val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails unless exactly one notification was posted.
        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("Parcel update", shadowOf(posted).contentTitle)
        // savedIntent is the intent inside the notification's PendingIntent; it is started below
        // as a tap would start it.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(DEEP_LINK, tap.component?.className)

        assertTrackTab(AppStart.follow(AppStart.start(tap)))
    }

    @Test
    fun shortcutsAreInstalledAndOpenTheirTabs() {
        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java).dynamicShortcuts

        // Exactly these four shortcut ids must be installed, and no others.
        assertEquals(setOf("shortcut_1", "shortcut_2", "shortcut_3", "shortcut_4"), shortcuts.map { it.id }.toSet())
        for (shortcut in shortcuts) {
            val intent = shortcut.intents.single()
            assertEquals(MAIN, intent.component?.className)
            val main = AppStart.start(intent)
            // The shortcut_tab extra must equal the tab bar's current item; a missing extra reads
            // as -1 and fails.
            assertEquals(intent.getIntExtra("shortcut_tab", -1), main.findViewById<MercuryTabBar>(R.id.mercury_tabbar).currentItem)
            // Finished before the next shortcut starts its own main activity.
            main.finish()
        }
    }

    /** The Track tab, opening the link's parcel. */
    private fun assertTrackTab(main: android.app.Activity) {
        assertEquals(MAIN, main.javaClass.name)
        // The Track tab sits at index 2 of the tab bar.
        assertEquals(2, main.findViewById<MercuryTabBar>(R.id.mercury_tabbar).currentItem)
        assertNotNull(AppStart.fragmentNamed(main, "com.elderex.tracking.ui.TrackingContainerFragment"))
        // Waits for the details fragment to load its parcel, then compares that parcel's web id
        // with the one expected for the link.
        AppStart.until { (AppStart.fragmentNamed(main, "com.elderex.tracking.ui.tracking.detail.TrackParcelDetailsFragment") as? TrackParcelDetailsFragment)?.parcel?.webId == "U1000003" }
    }
}

/*
 * Checks what a start from the launcher reaches. With no session, that is the login chooser. When
 * signed in, it is the main screen with five working tabs, plus a push-notification offer shown
 * only once. setUp starts only the backend, so each test signs in itself or not at all. tearDown
 * clears activities, data and session between tests.
 */
package com.elderex.hercules.start

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.elderex.baseapp.ui.views.HermesDialog
import com.elderex.backend.Backend
import com.elderex.design.view.tabbar.MercuryTabBar
import com.elderex.hercules.R
import com.elderex.hercules.start.AppStart.MAIN
import com.elderex.hercules.start.AppStart.STARTUP
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
    }

    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun newUserStartReachesLoginChooser() {
        val screen = AppStart.launch()

        // With no session, launch stays on the startup activity, which must show the chooser
        // fragment.
        assertEquals(STARTUP, screen.javaClass.name)
        assertNotNull(AppStart.fragmentNamed(screen, "com.elderex.login.ui.chooser.ChooserFragment"))
    }

    @Test
    fun signedInStartReachesMainScreenWhoseTabsOpenTheirContainers() {
        AppStart.signIn("alex.carter@parcels.example", "Parcels-2024!")

        val main = AppStart.launch()

        assertEquals(MAIN, main.javaClass.name)
        // Waits for a request that the signed-in main screen makes, before the tabs are tried.
        AppStart.until { "GET /enterprise-tracking-api/v1/diversions/safe-places" in backend.served }
        assertNotNull(AppStart.fragmentNamed(main, "com.elderex.home.HomeContainerFragment"))
        val tabs = listOf(
            R.id.tabbar_send to "com.elderex.sending.ui.SendingContainerFragment",
            R.id.tabbar_track to "com.elderex.tracking.ui.TrackingContainerFragment",
            R.id.tabbar_returns to "com.elderex.returns.ui.ReturnsContainerFragment",
            R.id.tabbar_more to "com.elderex.more.MoreContainerFragment",
            R.id.tabbar_home to "com.elderex.home.HomeContainerFragment",
        )
        // Each click must leave its container resumed. The list ends on Home, so the tab bar is
        // back at item 0 afterwards.
        for ((button, container) in tabs) {
            main.findViewById<android.view.View>(button).performClick()
            AppStart.idle()
            assertNotNull(container, AppStart.fragmentNamed(main, container))
        }
        assertEquals(0, main.findViewById<MercuryTabBar>(R.id.mercury_tabbar).currentItem)

        // A first back press only shows the tap-back-to-exit toast; the second one finishes the
        // activity.
        pressBack(main)
        assertFalse(main.isFinishing)
        assertEquals(main.getString(R.string.tap_back_to_exit), ShadowToast.getTextOfLatestToast())
        pressBack(main)
        assertTrue(main.isFinishing)
    }

    @Test
    fun newVersionOffersPushNotificationsOnce() {
        AppStart.signIn("kim.lee@parcels.example", "Parcels-2024!")
        val main = AppStart.launch()

        // The latest dialog shown on launch must be the offer, titled with the dialog_imi_header
        // string.
        val offer = ShadowDialog.getLatestDialog() as HermesDialog
        assertEquals(main.getString(R.string.dialog_imi_header), offer.findViewById<TextView>(R.id.title_text_view).text.toString())
        offer.findViewById<View>(R.id.primary_button).performClick()
        // Accepting must send the device registration to the customer profile and close the
        // dialog.
        AppStart.until { "PUT /missionlabs/customerprofile/kim.lee@parcels.example/device" in backend.served }
        assertFalse(offer.isShowing)

        // Counts the dialogs shown so far; a second launch must add none, so the offer is not
        // repeated.
        val shown = ShadowDialog.getShownDialogs().size
        assertEquals(MAIN, AppStart.launch().javaClass.name)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    /**
     * Idles after the press so the toast or the finish takes effect before the assertions run.
     */
    private fun pressBack(activity: Activity) {
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        AppStart.idle()
    }
}

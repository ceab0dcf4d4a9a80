/*
 * Robolectric flows through the welcome and send onboarding pagers, the guides in the More tab,
 * the licences screens and the ratings prompt. They run against AppStart's fake backend with a
 * signed-in user. setUp marks the welcome pager as seen so most tests start on the main screen;
 * one test clears that flag. The helpers tap and idle, open the More tab, or press next a given
 * number of times and expect the pager to finish.
 */
package com.elderex.home

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elderex.backend.Backend
import com.elderex.backend.TrackingEndpoints
import com.elderex.design.view.dialog.MercuryRateBottomDialog
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.start.AppStart
import com.elderex.licenses.FullLicenseActivity
import com.elderex.licenses.LicensesActivity
import com.elderex.onboarding.send.SendOnboardingContainer
import com.elderex.onboarding.welcome.WelcomeOnboardingContainer
import com.elderex.ratings.Location
import com.elderex.ratings.RatingsFragment
import com.elderex.ratings.showRatingsDialog
import com.elderex.tracking.arch.TrackingDataModule
import io.reactivex.schedulers.Schedulers
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class GuidesLicencesRatingsTest {

    /**
     * Set in setUp. The rating test adds a parcel through its tracking area.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
        // Marked as seen so a launch goes straight to the main screen. The welcome test clears it
        // again.
        PreferenceModule.welcomeOnboardingShown.set(true)
        AppStart.signIn("alex.carter@parcels.example", "Parcels-2024!")
    }

    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun welcomePagerShowsOnceWhenTheConfigAsksForIt() {
        // With the flag cleared, launching opens the welcome pager. Two taps on next finish it and
        // set the flag, so it will not show again.
        PreferenceModule.welcomeOnboardingShown.set(false)
        val main = AppStart.launch()
        val welcome = AppStart.follow(main)
        assertEquals(WelcomeOnboardingContainer::class.java, welcome.javaClass)
        pageThrough(welcome, slides = 2)
        assertTrue(PreferenceModule.welcomeOnboardingShown.get())
    }

    @Test
    fun sectionGuidesOpenTheSendPager() {
        val main = more()
        main.tap(R.id.sectionGuides)
        AppStart.until { main.findViewById<View>(R.id.sendingGuide)?.isShown == true }
        main.tap(R.id.sendingGuide)
        val guide = AppStart.follow(main)
        assertEquals(SendOnboardingContainer::class.java, guide.javaClass)
        // The send guide has four slides; a fourth next tap finishes it.
        pageThrough(guide, slides = 4)
    }

    @Test
    fun guideNotificationsButtonsOfferTurningOffWhenRegistered() {
        // A registered user sees the notifications button offer to turn notifications off.
        PreferenceModule.registered.set(true)
        val main = more()
        main.tap(R.id.sectionGuides)
        // The last slide is three next taps into the sending guide and two into the tracking
        // guide. Each guide is finished so the loop continues from the guides list.
        for ((entry, lastSlide) in listOf(R.id.sendingGuide to 3, R.id.trackingGuide to 2)) {
            AppStart.until { main.findViewById<View>(entry)?.isShown == true }
            main.tap(entry)
            val guide = AppStart.follow(main)
            repeat(lastSlide) { guide.tap(R.id.nextButton) }
            assertEquals(guide.getString(R.string.tracking_onboarding_disable_notifications),
                guide.findViewById<TextView>(R.id.notifications_button).text.toString())
            guide.finish()
        }
    }

    @Test
    fun licencesListOpensTheFullLicenceText() {
        val main = more()
        main.tap(R.id.legal)
        val licences = AppStart.follow(main)
        assertEquals(LicensesActivity::class.java, licences.javaClass)
        val list = licences.findViewById<RecyclerView>(R.id.licenses_list)
        // The list fills asynchronously, so the test waits for rows before reading the first one.
        AppStart.until { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("Android Architecture Components", row.findViewById<TextView>(R.id.library_title).text.toString())
        row.findViewById<View>(R.id.library_menu).performClick()
        AppStart.idle()
        // The row menu opens a popup window. The first ListView found inside it holds the items.
        val items = listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        items.performItemClick(items.adapter.getView(0, null, items), 0, 0)
        AppStart.idle()
        val full = AppStart.follow(licences)
        assertEquals(FullLicenseActivity::class.java, full.javaClass)
        // The first menu item opens the full licence, which shows the Apache 2 text.
        assertEquals(full.getString(R.string.license_apache2), full.findViewById<TextView>(R.id.fulllicense_text).text.toString())
    }

    @Test
    fun deliveredParcelAsksForARatingOnceAVersion() {
        // Deleting the stored app-version record for ratings lets the prompt appear again.
        PreferenceModule.currentAppVersionRatings.delete()
        val tracking = backend.area<TrackingEndpoints>()
        val delivered = tracking.parcels[1]
        // New parcel that copies parcels[1]'s events under new ids and is dated today.
        tracking.parcels.add(TrackingEndpoints.TrackedParcel("U1000007", "H00A1B0000000007", delivered.clientId,
            delivered.childClientId, delivered.sender, delivered.recipient, delivered.email, delivered.mobile, delivered.address,
            "STANDARD", LocalDate.now(), delivered.events.toMutableList(), emptySet()))
        TrackingDataModule.parcelApiManager.searchForParcelAndRefresh("H00A1B0000000007", postcode = "LS1 4AB")
            .subscribeOn(Schedulers.io()).timeout(20, java.util.concurrent.TimeUnit.SECONDS).blockingGet()

        val main = AppStart.launch() as FragmentActivity
        val parcels = main.findViewById<RecyclerView>(R.id.rv_tracked_parcels_view_list)
        // Exactly one parcel is listed; opening it brings up the rating bottom dialog.
        AppStart.until { parcels.adapter?.itemCount == 1 }
        parcels.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.until { AppStart.fragments(main).any { it is MercuryRateBottomDialog } }

        // A second request, from the returns location, still leaves exactly one RatingsFragment
        // attached.
        main.showRatingsDialog(Location.RETURNS) {}
        AppStart.idle()
        assertEquals(1, AppStart.fragments(main).count { it is RatingsFragment })
    }

    /**
     * Opens the More tab and waits until the legal entry shows, so the More screen is ready for
     * taps.
     */
    private fun more(): Activity {
        val main = AppStart.launch()
        main.tap(com.elderex.hercules.R.id.tabbar_more)
        AppStart.until { main.findViewById<View>(R.id.legal)?.isShown == true }
        return main
    }

    /**
     * Presses next slides times, then expects the pager activity to be finishing.
     */
    private fun pageThrough(pager: Activity, slides: Int) {
        repeat(slides) { pager.tap(R.id.nextButton) }
        assertTrue(pager.isFinishing)
    }

    /**
     * The first ListView in the view tree, or null if there is none.
     */
    private fun listIn(view: View): ListView? = AppStart.views(view).filterIsInstance<ListView>().firstOrNull()

    /**
     * Clicks the view and idles so the click's effects happen before the next step.
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        AppStart.idle()
    }
}

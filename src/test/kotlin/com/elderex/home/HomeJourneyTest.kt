/*
 * Drives the signed-in home screen against the backend that AppStart.backend returns. It covers
 * the tracked-parcels list and the quick actions, the remote-config flags that hide them, and
 * signing out. Each test prepares data in the backend or the local parcel store and then launches
 * the main activity through AppStart. It waits with AppStart.until for a view or fragment state,
 * and finds views by id and fragments by class name. setUp marks the onboarding as shown and signs
 * in before any launch, and tearDown calls AppStart.stop after each test.
 */
package com.elderex.home

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elderex.backend.Backend
import com.elderex.backend.TrackingEndpoints
import com.elderex.config.ConfigImpl
import com.elderex.config.HermesConfig
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.quick_action.QuickActionView
import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.start.AppStart
import com.elderex.home.view.HomeFragment
import com.elderex.tracking.arch.TrackingDataModule
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class HomeJourneyTest {

    /**
     * The backend is held from setUp so that tests can change the data in its endpoint areas, such
     * as tracked parcels, before the app reads it.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
        // The welcome onboarding is marked as already shown before sign-in and before any launch.
        PreferenceModule.welcomeOnboardingShown.set(true)
        AppStart.signIn("alex.carter@parcels.example", "Parcels-2024!")
    }

    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun homeShowsUpToThreeTrackedParcelsAndOpensOneOfThem() {
        val tracking = backend.area<TrackingEndpoints>()
        val first = tracking.parcels.first()
        // This adds two more parcels, with barcodes ending in 5 and 6. They copy the first
        // parcel's client ids, people, contact details, address and events, so the backend holds
        // at least three parcels.
        for (n in 5..6) tracking.parcels.add(TrackingEndpoints.TrackedParcel("U100000$n", "H00A1B000000000$n",
            first.clientId, first.childClientId, first.sender, first.recipient, first.email, first.mobile, first.address,
            "STANDARD", LocalDate.now(), first.events.toMutableList(), emptySet()))
        for (parcel in tracking.parcels) {
            // Every backend parcel is searched with a postcode and refreshed before the launch.
            // Each call blocks for at most 20 seconds, and a timeout throws and fails the test.
            TrackingDataModule.parcelApiManager.searchForParcelAndRefresh(parcel.barcode, postcode = "LS1 4AB")
                .subscribeOn(Schedulers.io()).timeout(20, java.util.concurrent.TimeUnit.SECONDS).blockingGet()
        }

        val main = AppStart.launch()
        val parcels = main.findViewById<RecyclerView>(R.id.rv_tracked_parcels_view_list)
        // The list is polled until it shows exactly three items, which is the "up to three" cap
        // the test is named for.
        AppStart.until { parcels.adapter?.itemCount == 3 }
        // By default there are seven quick actions. The remote-config test switches off three of
        // them and expects the other four.
        assertEquals(7, main.findViewById<RecyclerView>(R.id.rv_quick_actions).adapter?.itemCount)

        // Clicking the first row must bring up the parcel detail fragment, which is looked up by
        // its class name.
        parcels.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.until { AppStart.fragmentNamed(main, "com.elderex.tracking.ui.tracking.detail.TrackParcelDetailsFragment") != null }
    }

    @Test
    fun remoteConfigFlagsHideQuickActionsAndSections() {
        val main = AppStart.launch()
        AppStart.until { home(main) != null }
        // The config is filled in from the subscribe callback, and the until below polls for it.
        // The cast means that only a ConfigImpl is accepted.
        var loaded: ConfigImpl? = null
        HermesConfig.getConfig().subscribe { config, _ -> loaded = config as ConfigImpl }
        AppStart.until { loaded != null }
        val config = loaded!!
        // Copies of the loaded config go straight into the home presenter, so only the flags that
        // are named differ from what the app fetched.
        home(main)!!.presenter.update(config.copy(quickLinksSignOut = false, quickLinksHelp = false, quickLinksVideo = false))
        AppStart.idle()
        // With sign-out, help and video switched off, four of the seven titles remain, and they
        // must appear in this order.
        assertEquals(listOf(R.string.what_three_words, R.string.home_quick_action_account_details_title,
            R.string.home_quick_action_find_drop_off_title, R.string.home_quick_action_my_places_title).map(main::getString),
            quickActions(main))

        // This copy is built from the original config and not from the previous copy. So the three
        // quick-link flags are back on, and only showHomeQuickLinks changes, which hides the whole
        // quick-action view.
        home(main)!!.presenter.update(config.copy(showHomeQuickLinks = false))
        AppStart.idle()
        assertFalse(main.findViewById<View>(R.id.qav_home).isShown)
    }

    @Test
    fun signOutClearsTheSessionAndRestartsAtTheChooser() {
        // One parcel is tracked before the launch. The last assertion can then show that signing
        // out emptied the local parcel store.
        TrackingDataModule.parcelApiManager.searchForParcelAndRefresh("H00A1B0000000001", postcode = "LS1 4AB")
            .subscribeOn(Schedulers.io()).timeout(20, java.util.concurrent.TimeUnit.SECONDS).blockingGet()
        val main = AppStart.launch()
        AppStart.until { quickActions(main).isNotEmpty() }
        // The click listener is called directly with position 6, the last of the seven quick
        // actions. That position opens the sign-out confirmation dialog here.
        main.findViewById<QuickActionView>(R.id.qav_home).onQuickActionsClickListener!!(6)
        AppStart.idle()
        val dialog = AppStart.fragments(main).filterIsInstance<MercuryDialog>().single()
        // Confirming with the dialog's primary button must sign out and start a new activity,
        // which the application shadow records.
        dialog.requireView().findViewById<View>(R.id.btn_mercury_dialog_primary).performClick()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        AppStart.until { app.peekNextStartedActivity() != null }
        assertFalse(ApiModule.tokenManager.isLoggedIn())
        // Robolectric records started activities without running them, so the recorded intent is
        // started by hand to reach the chooser.
        val start = AppStart.start(app.nextStartedActivity)
        AppStart.until { AppStart.fragmentNamed(start, "com.elderex.login.ui.chooser.ChooserFragment") != null }
        // The tracked parcels read back empty, which shows that sign-out also cleared the local
        // parcel store.
        assertTrue(TrackingDataModule.parcelManager.getTrackingParcelsWithScopes().subscribeOn(Schedulers.io()).timeout(20, java.util.concurrent.TimeUnit.SECONDS).blockingGet().isEmpty())
    }

    /**
     * This returns null until the home fragment is attached, which the remote-config test polls
     * for.
     */
    private fun home(main: Activity) = AppStart.fragmentNamed(main, HomeFragment::class.java.name) as HomeFragment?

    private fun quickActions(main: Activity): List<String> {
        // It returns an empty list while the quick-actions list is not yet in the layout, so the
        // sign-out test can poll it before home has loaded.
        val list = main.findViewById<RecyclerView>(R.id.rv_quick_actions) ?: return emptyList()
        // Only the rows currently attached as children are read. Titles scrolled out of the
        // RecyclerView are not included.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_item_quick_actions_title).text.toString() }
    }
}

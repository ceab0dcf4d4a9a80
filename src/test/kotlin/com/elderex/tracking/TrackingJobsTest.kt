package com.elderex.tracking

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elderex.backend.Backend
import com.elderex.backend.TrackingEndpoints
import com.elderex.design.view.dialog.CourierRateResultBottomDialog
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.nick_name_views.NickNameBottomDialog
import com.elderex.hercules.start.AppStart
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.receiver.ShareMyDeliveryReceiver
import com.elderex.tracking.ui.addparcel.AddParcelBottomSheetDialog
import com.elderex.tracking.ui.tracking.detail.TrackParcelDetailsFragment
import com.elderex.tracking.ui.tracking.detail.courierstarrating.CourierStarRatingActivity
import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationView
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Track tab's jobs, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class TrackingJobsTest {

    /**
     * Assigned in setUp before signing in.
     */
    private lateinit var backend: Backend
    /**
     * Fully qualified class names passed to AppStart.fragmentNamed.
     */
    private val list = "com.elderex.tracking.ui.tracking.TrackParcelFragment"
    private val details = "com.elderex.tracking.ui.tracking.detail.TrackParcelDetailsFragment"

    @Before
    fun setUp() {
        backend = AppStart.backend()
        AppStart.signIn("alex.carter@parcels.example", "Parcels-2024!")
    }

    @After
    fun tearDown() = AppStart.stop()

    private fun trackTab(): Activity {
        val main = AppStart.launch()
        main.findViewById<View>(R.id.tabbar_track).performClick()
        AppStart.until { AppStart.fragmentNamed(main, list) != null }
        return main
    }

    /**
     * Blocks on an io-scheduled read of every stored parcel and keeps their ids in store order, so
     * comparisons against lists depend on order.
     */
    private fun stored() = TrackingDataModule.parcelManager.getAllParcels().subscribeOn(Schedulers.io()).blockingGet().map { it.id }

    private fun <T : View> View.first(type: Class<T>): T? = AppStart.views(this).filterIsInstance(type).firstOrNull()

    /**
     * Only shown TextViews count, so hidden labels never match.
     */
    private fun View.texts(): List<String> = AppStart.views(this).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private inline fun <reified T : Fragment> Activity.shown(): View {
        // Compares the exact class, not subclasses, and waits for the fragment's view; if several
        // match, the last one's view is returned.
        AppStart.until { AppStart.fragments(this).any { it.javaClass == T::class.java && it.view != null } }
        return AppStart.fragments(this).last { it.javaClass == T::class.java }.requireView()
    }

    private fun RecyclerView.tapRow(row: Int, id: Int? = null) {
        // Forced 360×640 layout so children exist; row indexes laid-out children, not adapter
        // positions.
        measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        layout(0, 0, 360, 640)
        // With id null the whole row is clicked, otherwise the view with that id inside it.
        getChildAt(row).let { if (id == null) it else it.findViewById<View>(id) }.performClick()
    }

    /** The details of a parcel added earlier and validated with its postcode, opened from the Track tab's list. */
    private fun detailsOf(code: String): Activity {
        // Every parcel the search returns gets the postcode stored, blocking, so its details open
        // already validated.
        TrackingDataModule.parcelApiManager.searchForParcelAndRefresh(code).blockingGet().forEach {
            TrackingDataModule.parcelManager.updatePostcode(it, "LS1 4AB").subscribeOn(Schedulers.io()).blockingAwait()
        }
        val main = trackTab()
        val rows = main.findViewById<RecyclerView>(R.id.track_parcel_content_list)
        // Waits for exactly one row before tapping it.
        AppStart.until { rows.adapter?.itemCount == 1 }
        rows.tapRow(0, R.id.lyt_parcel_content_container)
        AppStart.until { AppStart.fragmentNamed(main, details) != null && main.findViewById<View>(R.id.vg_track_parcel_details).isShown }
        return main
    }

    @Test
    fun parcelListRefreshesStoredParcelsDropsExpiredOnesAndDeletes() {
        val api = TrackingDataModule.parcelApiManager
        // Both parcels are stored with a postcode before launch; the wait below expects only
        // U1000001 to survive the refresh.
        api.searchForParcelAndRefresh("H00A1B0000000001", "LS1 4AB").blockingGet()
        api.searchForParcelAndRefresh("H00A1B0000000004", "LS1 4AB").blockingGet()

        val main = trackTab()
        val rows = main.findViewById<RecyclerView>(R.id.track_parcel_content_list)
        AppStart.until { stored() == listOf("U1000001") && rows.adapter?.itemCount == 1 }
        // At least two GETs under the parcels path must be served; the log is the failure message.
        assertTrue(backend.served.toString(), backend.served.count { it.startsWith("GET /enterprise-tracking-api/v1/parcels") } >= 2)

        // Tapping the remove container must empty both the store and the list.
        rows.tapRow(0, R.id.lyt_parcel_remove_container)
        AppStart.until { stored().isEmpty() && rows.adapter?.itemCount == 0 }
    }

    @Test
    fun addingAParcelByCodeOpensItsDetailsAndUnknownCodesAreRefused() {
        val main = trackTab()
        AppStart.until { main.findViewById<View>(R.id.lyt_track_placeholder_container).isShown }
        val track = main.findViewById<View>(R.id.tracking_view_track)
        val field = track.first(EditText::class.java)!!
        val button = track.findViewById<View>(R.id.btn_view_tracking_button)

        // A four-character code leaves the button disabled.
        field.setText("H00A")
        assertFalse(button.isEnabled)
        // Sixteen characters ending in '!' also stay disabled and bring up the double-check label.
        field.setText("H00A1B000000000!")
        assertFalse(button.isEnabled)
        assertTrue(main.getString(R.string.tracking_scan_error_label_double_check) in track.texts())
        // A well-formed but unknown code enables the button, the refusal shows a MercuryDialog,
        // and nothing is stored.
        field.setText("H00A1B0000009999")
        AppStart.until { button.isEnabled }
        button.performClick()
        AppStart.until { AppStart.fragments(main).any { it is MercuryDialog } }
        assertEquals(emptyList<String>(), stored())

        field.setText("H00A1B0000000001")
        button.performClick()
        AppStart.until { AppStart.fragmentNamed(main, details) != null }
        assertTrue("GET /enterprise-tracking-api/v1/parcels/search/H00A1B0000000001" in backend.served)
        assertEquals(listOf("U1000001"), stored())

        val full = main.findViewById<View>(R.id.btn_track_parcel_details_view_tracking_details)
        AppStart.until { full.isShown }
        full.performClick()
        val check = main.shown<ParcelValidationView>().findViewById<View>(R.id.tracking_view_parcel_validation)
        val postcode = check.first(EditText::class.java)!!
        val submit = check.findViewById<View>(R.id.btn_view_tracking_button)
        // A wrong postcode shows the validation error; the right one hides the full-tracking
        // button and shows the details.
        postcode.setText("LS9 9ZZ")
        submit.performClick()
        AppStart.until { main.getString(R.string.validate_error_postcode) in check.texts() }
        postcode.setText("LS1 4AB")
        AppStart.until { submit.isEnabled }
        submit.performClick()
        AppStart.until { !full.isShown && main.findViewById<View>(R.id.vg_track_parcel_details).isShown }

        // Back returns to the list with one row, then the toolbar's add item opens the add-parcel
        // sheet.
        main.onBackPressed()
        AppStart.until { AppStart.fragmentNamed(main, list) != null && main.findViewById<RecyclerView>(R.id.track_parcel_content_list).adapter?.itemCount == 1 }
        shadowOf(main).clickMenuItem(R.id.action_add)
        val sheet = main.shown<AddParcelBottomSheetDialog>().findViewById<View>(R.id.tracking_view_add_parcel)
        sheet.first(EditText::class.java)!!.setText("H00A1B0000000003")
        AppStart.until { sheet.findViewById<View>(R.id.btn_view_tracking_button).isEnabled }
        sheet.findViewById<View>(R.id.btn_view_tracking_button).performClick()
        // Waits until the details fragment holds the new parcel, then compares the store as a set
        // since order isn't asserted.
        AppStart.until { (AppStart.fragmentNamed(main, details) as? TrackParcelDetailsFragment)?.parcel?.webId == "U1000003" }
        assertEquals(setOf("U1000001", "U1000003"), stored().toSet())
    }

    @Test
    fun parcelDetailsShowJourneyProofNicknameAndShare() {
        val main = detailsOf("H00A1B0000000002")
        val texts = AppStart.texts(main)
        // Each listed string must be among the activity's texts; the failure message prints all of
        // them.
        for (text in listOf("Your parcel from Contoso Home", "Delivered to your neighbour", "Name: J. Patel", "Delivery photo", "Your courier is Sam"))
            assertTrue(texts.toString(), text in texts)
        // The signature and image 2 requests must both be in the served log.
        assertTrue(backend.served.containsAll(listOf("GET /enterprise-tracking-api/v1/parcels/U1000002/signature", "GET /enterprise-tracking-api/v1/parcels/U1000002/images/2")))
        assertFalse(main.findViewById<View>(R.id.guest_login_view).isShown)

        main.findViewById<View>(R.id.nick_name_btn).performClick()
        val nick = main.shown<NickNameBottomDialog>()
        nick.first(EditText::class.java)!!.setText("Lamp")
        nick.findViewById<View>(R.id.done_nick_name_btn).performClick()
        AppStart.until { "Lamp" in AppStart.texts(main) }

        // Drains earlier start intents so the next one read is the share chooser.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.btn_status_header_share).performClick()
        main.shown<MercuryBottomSheetDialog>().findViewById<View>(R.id.btn_mercury_bottom_dialog_primary).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an intent whose EXTRA_TEXT holds the parcel's details path.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/parcel/H00A1B0000000002/details"))
        // The share receiver must be registered so a broadcast aimed at it resolves.
        assertTrue(main.packageManager.queryBroadcastReceivers(Intent(main, ShareMyDeliveryReceiver::class.java), 0).isNotEmpty())
    }

    @Test
    fun ratingTheCourierFromDetailsSendsStarsAndBadges() {
        val main = detailsOf("H00A1B0000000002")
        // Drains earlier start intents before the rate tap, so follow picks up the rating screen.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.btn_track_parcel_details_courier_rate).performClick()
        val rating = AppStart.follow(main)
        assertTrue(rating is CourierStarRatingActivity)
        val stars = rating.findViewById<RatingBar>(R.id.courierStarRatingBar)
        val badges = rating.findViewById<RecyclerView>(R.id.courierStarRatingPresets)
        AppStart.until { stars.isShown && (badges.adapter?.itemCount ?: 0) > 0 }
        // Five stars brings up badges including "On time"; the first badge row is tapped before
        // sending.
        stars.rating = 5f
        AppStart.until { "On time" in AppStart.texts(rating) }
        badges.tapRow(0)
        rating.findViewById<View>(R.id.courierStarRatingButton).performClick()
        val ratings = backend.area<TrackingEndpoints>().ratings
        AppStart.until { ratings.isNotEmpty() && AppStart.fragments(rating).any { it is CourierRateResultBottomDialog } }
        // The sent numbers are compared as Doubles, as the recorded ratings hold them: 5.0 stars
        // and preset id 1.0.
        assertEquals(listOf(5.0, listOf(1.0), "U1000002"), ratings.single().let { listOf(it["rating"], it["presetCommentIds"], it["uniqueId"]) })
    }

    @Test
    fun ratingLinkOpensTheRatingScreenAtItsStarsAndSendsWithItsPasskey() {
        val link = AppStart.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.parcels.example/track#/parcel/H00A1B0000000002/details/rate?passkey=PK-7731&stars=4")))
        val main = AppStart.follow(link)
        var next: Intent? = null
        // Pulls start intents until one targets CourierStarRatingActivity and discards the others;
        // also stores the match in next so it can be started.
        AppStart.until { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == CourierStarRatingActivity::class.java.name }?.also { next = it } != null }
        val rating = AppStart.start(next!!)
        // The link's stars=4 must preselect 4 on the bar.
        AppStart.until { rating.findViewById<RatingBar>(R.id.courierStarRatingBar).rating == 4f && "On time" in AppStart.texts(rating) }
        rating.findViewById<View>(R.id.courierStarRatingButton).performClick()
        val ratings = backend.area<TrackingEndpoints>().ratings
        AppStart.until { ratings.isNotEmpty() }
        // The passkey is expected in lower case, though the link carries it in upper case.
        assertEquals(listOf(4.0, "pk-7731"), ratings.single().let { listOf(it["rating"], it["passkey"]) })
    }
}

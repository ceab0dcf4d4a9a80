/*
 * End-to-end Robolectric tests of the parcel-video feature against the fake backend that AppStart
 * provides. The home quick action opens the video list. The list shows tracked parcels whose
 * videos have not expired. The scanner turns down a returns code with a dialog, then takes a
 * normal code through mobile validation to playback. setUp gets the backend and signs in before
 * each test, and tearDown stops the app. videoList and scannerAfterAReturnsParcel are shared steps
 * that leave the app on a known screen.
 */
package com.elderex.hermesplay

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.backend.Backend
import com.elderex.backend.TrackingEndpoints
import com.elderex.hercules.data.model.ParcelVideo
import com.elderex.hercules.data.model.ParcelVideoPlay
import com.elderex.hercules.start.AppStart
import com.elderex.hermesplay.ui.ParcelVideoAdapter
import com.elderex.hermesplay.ui.scanbarcode.HermesPlayScanBarcodeActivity
import com.elderex.tracking.arch.TrackingDataModule
import com.journeyapps.barcodescanner.BarcodeView
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ParcelVideoTest {

    /**
     * Set in setUp. Tests add parcels through its tracking area before tracking them in the app.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
        AppStart.signIn("alex.carter@parcels.example", "Parcels-2024!")
    }

    @After
    fun tearDown() = AppStart.stop()

    /**
     * Launches the app, taps the quick action by its text and waits until PlayFragment is
     * attached.
     */
    private fun videoList(): Activity {
        val main = AppStart.launch()
        val quickAction = main.getString(com.elderex.home.R.string.home_quick_action_video_title)
        AppStart.tapText(main, quickAction)
        AppStart.until { AppStart.fragmentNamed(main, "com.elderex.hermesplay.ui.PlayFragment") != null }
        return main
    }

    @Test
    fun homeQuickActionListsVideosAndItsScanCardOpensTheScanner() {
        val main = videoList()
        // The scan card can appear after the fragment does, so the test waits for it before
        // clicking.
        AppStart.until { main.findViewById<android.view.View>(R.id.parcelC2CVideo_containter_view) != null }
        main.findViewById<android.view.View>(R.id.parcelC2CVideo_containter_view).performClick()

        // The click only starts an intent. Robolectric records it without opening the activity, so
        // the test checks the intent's target class.
        assertEquals(SCANNER, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun listShowsTrackedParcelsUnexpiredVideosNewestDeliveryFirstAndATapPlaysOne() {
        val tracking = backend.area<TrackingEndpoints>()
        // parcels[1] supplies the client ids, contact details and address that the three new
        // parcels reuse.
        val p = tracking.parcels[1]
        val today = LocalDate.now()
        // parcel number to (days since delivery, days the sender's video has left)
        for ((n, delivered, left) in listOf(Triple(5, 6L, 20L), Triple(6, 1L, 27L), Triple(7, 40L, -10L))) {
            // Each parcel is sent two days before it was delivered. It carries one B2C video that
            // expires left days from today; parcel 7's video expired 10 days ago.
            tracking.parcels.add(TrackingEndpoints.TrackedParcel("U100000$n", "H00A1B000000000$n", p.clientId, p.childClientId,
                p.sender, p.recipient, p.email, p.mobile, p.address, "STANDARD", today.minusDays(delivered + 2),
                mutableListOf(TrackingEndpoints.Event("DELIVERED", "Delivered", "5_COURIER", "${today.minusDays(delivered)}T12:00:00Z")),
                emptySet(), videos = listOf(TrackingEndpoints.Video("B2C", today.plusDays(left)))))
        }
        // A parcel is listed only after this search tracks it. Each search blocks for up to 20
        // seconds.
        for (code in listOf("H00A1B0000000002", "H00A1B0000000005", "H00A1B0000000006", "H00A1B0000000007")) {
            TrackingDataModule.parcelApiManager.searchForParcelAndRefresh(code, postcode = "LS1 4AB")
                .subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS).blockingGet()
        }

        val main = videoList()
        val list = main.findViewById<RecyclerView>(R.id.parcel_video_list)
        val adapter = list.adapter as ParcelVideoAdapter
        // The adapter's count is one more than its parcel list. The list puts parcel 6 (delivered
        // 1 day ago) before parcel 5 (6 days ago) and leaves out parcel 7, whose video has
        // expired.
        AppStart.until { adapter.itemCount == 3 }
        assertEquals(listOf("U1000006", "U1000005"), adapter.parcels.map { it.parcelId })

        AppStart.idle(100)
        // Position 1 holds U1000006, the first parcel, because one entry sits before the parcels.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.parcelVideo_containter_view).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals("com.elderex.arsceneform.ui.videomessage.VideoMessageActivity", started.component?.className)
        // The started activity receives the video as a serializable PlayVideo under
        // "video.PlayVideo".
        assertEquals("U1000006", (started.getSerializableExtra("video.PlayVideo") as PlayVideo).parcelId)
    }

    @Test
    fun scanRefusesReturnsThenAsksForTheMobileAndPlaysTheVideo() {
        // The returns code has already been scanned, so the unsupported-returns dialog is showing.
        // "No thanks" dismisses it, and pausing then resuming the activity lets the scanner read
        // again.
        val controller = scannerAfterAReturnsParcel()
        val scanner = controller.get()
        assertNotNull(AppStart.viewShowing(scanner, scanner.getString(R.string.dialog_returns_tracking_unsupported_title)))
        AppStart.tapText(scanner, scanner.getString(R.string.dialog_no_thanks))
        controller.pause().resume()
        AppStart.idle()

        Screen.scan(scanner.findViewById<BarcodeView>(R.id.scanner), "H00A1B0000000002")
        AppStart.until { shadowOf(scanner).peekNextStartedActivity() != null }
        // Robolectric does not open started activities, so AppStart.start opens the validation
        // screen from the recorded intent.
        val validation = AppStart.start(shadowOf(scanner).nextStartedActivity)
        assertEquals("com.elderex.hermesplay.ui.mobilevalidation.MobileValidationActivity", validation.javaClass.name)
        validation.findViewById<EditText>(R.id.input).setText("07700900001")
        AppStart.idle(500)
        validation.findViewById<android.view.View>(R.id.button).performClick()
        AppStart.until { shadowOf(validation).peekNextStartedActivity() != null }

        val playback = shadowOf(validation).nextStartedActivity
        // Once the mobile number is accepted, the video plays in VideoPlaybackActivity. Destroying
        // the controller ends the scanner activity this test built.
        assertEquals("com.elderex.arsceneform.ui.video.VideoPlaybackActivity", playback.component?.className)
        controller.pause().stop().destroy()
    }

    @Test
    fun aVideoThatExpiredTwoDaysAgoIsNoLongerValid() {
        // A ParcelVideo with one PLAY video; only its expiry date changes between cases.
        fun video(expiry: String?) = ParcelVideo(true, true, true,
            listOf(ParcelVideoPlay(expiry, "U1000002", ParcelVideoPlay.VideoType.PLAY, "https://v/1", null, null, null, null, false)))
        // An expiry two days past is invalid, today's date still counts as valid, and a null
        // expiry is always valid.
        assertFalse(video("${LocalDate.now().minusDays(2)}").hasValidVideos)
        assertTrue(video("${LocalDate.now()}").hasValidVideos)
        assertTrue(video(null).hasValidVideos)
    }

    @Test
    fun theReturnsDialogOpensTheReturnsSiteAndTheScannerReadsAgain() {
        val controller = scannerAfterAReturnsParcel()
        val scanner = controller.get()
        // "Take me there" opens the returns site. The scan that follows shows the scanner still
        // reads after leaving the dialog this way.
        AppStart.tapText(scanner, scanner.getString(R.string.dialog_take_me_there))
        AppStart.idle()
        assertEquals("www.parcelreturns.example", shadowOf(scanner).nextStartedActivity?.data?.host)

        Screen.scan(scanner.findViewById<BarcodeView>(R.id.scanner), "H00A1B0000000002")
        AppStart.until { shadowOf(scanner).peekNextStartedActivity() != null }
        controller.pause().stop().destroy()
    }

    /** Opens the scanner from the video list, lets it use the camera and scans a returns parcel's code. */
    private fun scannerAfterAReturnsParcel(): ActivityController<HermesPlayScanBarcodeActivity> {
        // Same opening steps as the scan-card test: wait for the card, then click it.
        val main = videoList()
        AppStart.until { main.findViewById<android.view.View>(R.id.parcelC2CVideo_containter_view) != null }
        main.findViewById<android.view.View>(R.id.parcelC2CVideo_containter_view).performClick()
        // The click only records an intent, so the scanner is built from that intent and run
        // through setup.
        val controller = Robolectric.buildActivity(HermesPlayScanBarcodeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val scanner = controller.get()
        Screen.allow(scanner)
        // Drains every intent the scanner started while opening, so the later nextStartedActivity
        // checks see only new ones.
        while (shadowOf(scanner).nextStartedActivity != null) Unit
        AppStart.idle()

        // A numeric code that starts with the returns prefix "34", which makes the scanner show
        // the returns dialog.
        Screen.scan(scanner.findViewById<BarcodeView>(R.id.scanner), "3400000000000001")
        AppStart.idle()
        return controller
    }

    companion object {
        /**
         * Fully qualified scanner class name, compared with the target of the started intent.
         */
        const val SCANNER = "com.elderex.hermesplay.ui.scanbarcode.HermesPlayScanBarcodeActivity"
    }
}

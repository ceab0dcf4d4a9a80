package com.elderex.hermesplay

import android.app.Activity
import android.widget.EditText
import com.elderex.backend.Backend
import com.elderex.hercules.start.AppStart
import com.elderex.hermesplay.ui.scanbarcode.HermesPlayScanBarcodeActivity
import com.journeyapps.barcodescanner.BarcodeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ParcelVideoTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
        AppStart.signIn("alex.carter@parcels.example", "Parcels-2024!")
    }

    @After
    fun tearDown() = AppStart.stop()

    private fun videoList(): Activity {
        val main = AppStart.launch()
        val quickAction = main.getString(com.elderex.home.R.string.home_quick_action_video_title)
        AppStart.until { Screen.view(main, quickAction) != null }
        Screen.tap(main, quickAction)
        AppStart.until { AppStart.fragmentNamed(main, "com.elderex.hermesplay.ui.PlayFragment") != null }
        return main
    }

    @Test
    fun homeQuickActionListsVideosAndItsScanCardOpensTheScanner() {
        val main = videoList()
        AppStart.until { main.findViewById<android.view.View>(R.id.parcelC2CVideo_containter_view) != null }
        main.findViewById<android.view.View>(R.id.parcelC2CVideo_containter_view).performClick()

        assertEquals(SCANNER, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun scanRefusesReturnsThenAsksForTheMobileAndPlaysTheVideo() {
        val main = videoList()
        AppStart.until { main.findViewById<android.view.View>(R.id.parcelC2CVideo_containter_view) != null }
        main.findViewById<android.view.View>(R.id.parcelC2CVideo_containter_view).performClick()
        val controller = Robolectric.buildActivity(HermesPlayScanBarcodeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val scanner = controller.get()
        Screen.allow(scanner)
        while (shadowOf(scanner).nextStartedActivity != null) Unit
        AppStart.idle()

        Screen.scan(scanner.findViewById<BarcodeView>(R.id.scanner), "3400000000000001")
        AppStart.idle()
        assertNotNull(Screen.view(scanner, scanner.getString(R.string.dialog_returns_tracking_unsupported_title)))
        Screen.tap(scanner, scanner.getString(R.string.dialog_no_thanks))
        controller.pause().resume()
        AppStart.idle()

        Screen.scan(scanner.findViewById<BarcodeView>(R.id.scanner), "H00A1B0000000002")
        AppStart.until { shadowOf(scanner).peekNextStartedActivity() != null }
        val validation = AppStart.start(shadowOf(scanner).nextStartedActivity)
        assertEquals("com.elderex.hermesplay.ui.mobilevalidation.MobileValidationActivity", validation.javaClass.name)
        validation.findViewById<EditText>(R.id.input).setText("07700900001")
        AppStart.idle(500)
        validation.findViewById<android.view.View>(R.id.button).performClick()
        AppStart.until { shadowOf(validation).peekNextStartedActivity() != null }

        val playback = shadowOf(validation).nextStartedActivity
        assertEquals("com.elderex.arsceneform.ui.video.VideoPlaybackActivity", playback.component?.className)
        controller.pause().stop().destroy()
    }

    companion object {
        const val SCANNER = "com.elderex.hermesplay.ui.scanbarcode.HermesPlayScanBarcodeActivity"
    }
}

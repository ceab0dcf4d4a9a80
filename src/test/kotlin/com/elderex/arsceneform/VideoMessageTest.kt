/*
 * Follows a video message from its first screen through scanning and playback, then on to sharing.
 * The message activity is built by hand from the intent that main started, so the test keeps its
 * controller to pause, resume and finally destroy it. The scanner and player are started by
 * AppStart.follow. The player's result is handed to the scanner by hand. A plain-text share target
 * is registered before share is tapped, so the chooser intent can be inspected.
 */
package com.elderex.arsceneform

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.ui.videomessage.VideoMessageActivity
import com.elderex.arsceneform.ui.videomessage.VideoMode
import com.elderex.backend.Backend
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.model.ParcelVideoPlay
import com.elderex.hercules.start.AppStart
import com.elderex.hermesplay.Screen
import com.journeyapps.barcodescanner.BarcodeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class VideoMessageTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
        AppStart.signIn("alex.carter@parcels.example", "Parcels-2024!")
    }

    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun videoMessageScansPlaysWithoutArThenOffersShareAndDownload() {
        val main = AppStart.launch()
        // The video is served by the local backend. The same URL is the share URI and is later
        // looked for in the shared text.
        val url = "http://127.0.0.1:${Backend.PORT}/videos/U1000002.mp4"
        val video = PlayVideo(url, "REF-2", ParcelVideoPlay.VideoType.PLAY, "H00A1B0000000002", "U1000002", daysRemaining = 28,
            videoShareUri = url)
        // The mode preference is set before the activity is started.
        PreferenceModule.videoMode.set(VideoMode.FIRST.id)
        VideoMessageActivity.startAsFirst(main, video)

        // nextStartedActivity takes the intent that startAsFirst recorded on main. This controller
        // is not in AppStart's list, so stop() won't tear it down; the test destroys it itself at
        // the end.
        val controller = Robolectric.buildActivity(VideoMessageActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val message = controller.get()
        AppStart.until { shadowOf(message).peekNextStartedActivity() != null }
        val scanner = AppStart.follow(message)
        assertEquals("com.elderex.arsceneform.ui.scancode.ScanCodeVideoActivity", scanner.javaClass.name)
        Screen.allow(scanner)
        AppStart.idle()
        // Scans the same parcel code the PlayVideo was built with.
        Screen.scan(scanner.findViewById<BarcodeView>(R.id.scanner), "H00A1B0000000002")
        AppStart.until { shadowOf(scanner).peekNextStartedActivity() != null }

        // Peeked, not taken, so follow can still start it and the intent is kept for receiveResult
        // below.
        val started = shadowOf(scanner).peekNextStartedActivity()
        val playback = AppStart.follow(scanner)
        assertEquals("com.elderex.arsceneform.ui.video.VideoPlaybackActivity", playback.javaClass.name)
        @Suppress("DEPRECATION") playback.onBackPressed()
        assertTrue(playback.isFinishing)
        // Passes the player's result code back to the scanner, after which the scanner must
        // finish.
        shadowOf(scanner).receiveResult(started, shadowOf(playback).resultCode, Intent())
        AppStart.idle()
        assertTrue(scanner.isFinishing)

        // Pauses and resumes the message screen as on returning to it; after that, its container
        // and both buttons must show.
        controller.pause().resume()
        AppStart.until { message.findViewById<android.view.View>(R.id.video_message_container).visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, message.findViewById<android.view.View>(R.id.tv_video_download).visibility)
        assertEquals(android.view.View.VISIBLE, message.findViewById<android.view.View>(R.id.tv_video_share).visibility)

        val chat = ComponentName("com.example.chat", "com.example.chat.ShareActivity")
        shadowOf(message.packageManager).addActivityIfNotPresent(chat)
        shadowOf(message.packageManager).addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_SEND, "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Drains leftover started intents, so the next one read is the one that the share tap
        // starts.
        while (shadowOf(message).nextStartedActivity != null) Unit
        message.findViewById<android.view.View>(R.id.tv_video_share).performClick()
        val chooser = shadowOf(message).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(url))
        controller.pause().stop().destroy()
    }
}

/*
 * Books a free return through ReturnsRun, then opens its QR label activity from the action on the
 * main screen. It checks that the label shows a QR bitmap and the return's reference code. It
 * saves the QR as a PNG and fetches the label PDF, then shares it or prints it from a bottom
 * sheet. Permissions are granted on the application shadow, and a content-resolver output stream
 * captures the saved image. Started activities are read back from the activity shadow. The
 * backend's served list shows which requests the app made.
 */
package com.elderex.qr_label

import android.Manifest
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elderex.backend.Backend
import com.elderex.backend.ReturnsEndpoints
import com.elderex.hercules.R
import com.elderex.hercules.start.AppStart
import com.elderex.returns.ReturnsRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** The QR label of a booked return, from the app's start: the code, saving it, and the PDF's share and print sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class LabelFromStartTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
    }

    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun theLabelShowsItsQrCodeSavesItAndSharesThePdf() = with(ReturnsRun(backend)) {
        // bookFreeReturn must leave exactly one return in the backend, which single() checks. Its
        // reference code and id are compared with what the label shows and fetches.
        bookFreeReturn()
        val created = backend.area<ReturnsEndpoints>().returns.values.single()
        dismissDialogs()
        // The dialogs and started activities left over from booking are cleared, so the start this
        // test waits for comes from the tap.
        drainStarted()
        tap(R.id.iv_select_action)
        AppStart.until { shadowOf(main).peekNextStartedActivity() != null }
        val label = AppStart.follow(main)
        assertEquals("com.elderex.qr_label.ui.LabelActivity", label.javaClass.name)

        assertTrue(label.findViewById<ImageView>(R.id.iv_label_qr_code).drawable is BitmapDrawable)
        assertEquals(created.referenceCode, label.findViewById<TextView>(R.id.tv_label_qr_code_manual_code).text.toString())

        val app = RuntimeEnvironment.getApplication()
        // Both permissions are granted up front so that saving does not stop at a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val png = ByteArrayOutputStream()
        // Writes to this content URI go into png, so the saved bytes can be read back.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Files.getContentUri("external")}/1"), png)
        tap(R.id.btn_label_download_qr, label)
        assertEquals(app.getString(R.string.label_print_download_complete), ShadowToast.getTextOfLatestToast())
        // A PNG file begins with one signature byte followed by the letters "PNG", so bytes 1 to 3
        // are checked.
        assertEquals("PNG", String(png.toByteArray(), 1, 3))

        tap(R.id.btn_label_print_or_share, label)
        AppStart.until { dialogs(label).isNotEmpty() }
        // Tapping print or share first downloads the label PDF by the return's id before the sheet
        // opens.
        assertTrue("GET /enterprise-returns-api/v1/labels/${created.id}.pdf" in backend.served)
        val pdf = File(app.externalCacheDir, "Return Label.pdf")
        // The PDF is written to the external cache under a fixed name, and it must contain the
        // return's reference.
        assertTrue(pdf.readText().startsWith("%PDF") && created.reference in pdf.readText())

        // The sheet shares the downloaded PDF with an app that takes one, or prints it.
        val sheet = dialogs(label).single()
        assertEquals("ShareLabelBottomDialogFragment", sheet.javaClass.simpleName)
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        // An activity that accepts ACTION_SEND of application/pdf is registered, so a share target
        // exists when the share button is tapped.
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        sheet.dialog!!.findViewById<View>(R.id.btn_dialog_share_label_share).performClick()
        // The started intent is a chooser, and the share intent it wraps is read from
        // EXTRA_INTENT.
        val shared = shadowOf(label).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The PDF is shared through the app's fileprovider authority.
        assertEquals("${app.packageName}.fileprovider", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        sheet.dialog!!.findViewById<View>(R.id.btn_dialog_share_label_print).performClick()
        AppStart.idle(300)
    }
}

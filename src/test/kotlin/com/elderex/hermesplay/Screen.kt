package com.elderex.hermesplay

import android.app.Activity
import android.content.pm.PackageManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What a person does on a screen: answer the permission prompt, hold a barcode to the camera. */
object Screen {

    /** Allows what the activity last asked for, as the system dialog does. */
    fun allow(activity: Activity) {
        // Fails when the activity has asked for nothing.
        val request = shadowOf(activity).lastRequestedPermission ?: error("nothing asked")
        // Granted app-wide first, so later permission checks agree with the result delivered next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // Every requested permission is reported as granted, in the order asked.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** The camera reads a barcode: the scanner hands it to the callback the screen is decoding with. */
    fun scan(scanner: BarcodeView, code: String) {
        // The callback is held in a private field of BarcodeView and is read reflectively. It is
        // null while the view isn't decoding.
        val field = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        val callback = field.get(scanner) as BarcodeCallback? ?: error("not decoding")
        // No raw bytes, points or image. CODE_128 is the format passed to the callback.
        callback.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.CODE_128), null))
    }
}

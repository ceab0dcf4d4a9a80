/*
 * Runs the app once from the command line. RunApp.main hands LaunchApp to JUnitCore so Robolectric
 * sets up the device, prints the trace of any failure and exits with 0 on success or 1 otherwise.
 * LaunchApp starts a backend and signs in if asked. It launches the app and prints the requests
 * served and any left unanswered. It then lays out, prints and draws the screen it lands on.
 */
package com.elderex.hercules.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command: starts the backend stand-in, then the app from its launcher icon; prints what a
 * person would see after the splash and saves a PNG of it. `-Dsignin=email:password` starts as that
 * signed-in user.
 */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class LaunchApp {
    @Test
    fun launch() {
        val backend = AppStart.backend()
        try {
            // limit = 2 keeps colons in the password, so a@b:p:q gives a@b and p:q. An unset
            // property gives one empty part and no sign-in.
            System.getProperty("signin").orEmpty().split(":", limit = 2).takeIf { it.size == 2 }?.let { (email, password) ->
                AppStart.signIn(email, password)
                println("signed in as $email")
            }
            val activity = AppStart.launch()
            println("backend served: ${backend.served}")
            if (backend.unanswered.isNotEmpty()) println("backend had no endpoint for: ${backend.unanswered}")
            println("on screen: ${activity.javaClass.name}")
            show(activity)
        } finally {
            // Runs even when the launch fails, so the backend and app data are always cleared.
            AppStart.stop()
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        // 360 by 640 pixels matches the w360dp-h640dp screen at mdpi, where one dp is one pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 360, 640)
        dump(root, 0)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Drawing real pixels relies on the NATIVE graphics mode set on the class.
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot", "target/screenshot.png")).absoluteFile
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out (${out.length()} bytes)")
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // runCatching drops the name for ids the resources cannot resolve.
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + " [${v.left},${v.top} ${v.width}x${v.height}]" + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}

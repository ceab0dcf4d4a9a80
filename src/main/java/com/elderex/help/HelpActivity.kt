/*
 * Shows a help web page in a WebView with a progress bar. Callers start it through the companion
 * launch, which puts the category's URL in the intent under the "category.enum" key and logs a
 * help analytics event; onCreate reads the URL back under that same key and loads it. The page
 * client makes the bar visible and indeterminate when a page starts and hides it when the page
 * finishes, while the chrome client switches it to a determinate value as loading reports
 * progress. Back presses step through the WebView history before the screen closes.
 */
package com.elderex.help

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.Launcher
import com.trello.rxlifecycle2.components.RxActivity

class HelpActivity : RxActivity() {

    /**
     * Resolved on first access, so it must not be read before setContentView has run in onCreate.
     */
    private val webview: WebView by lazy { findViewById(R.id.webview) }
    private val progress: ProgressBar by lazy { findViewById(R.id.progress) }

    companion object {
        private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()

        fun launch(launcher: Launcher, category: Category) {
            launcher.launch(Intent(launcher.context(), HelpActivity::class.java).apply {
                putExtra("category.enum", category.url)
            })
            // The event is logged after the launch request is handed to the launcher, once per
            // call.
            analyticsManager.logEvent(AnalyticsEvents.HELP_FAQ)
        }

        enum class Category(internal val url: String) {
            GENERAL("https://www.parcels.example/help")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progress.visibility = View.VISIBLE
                // The bar stays indeterminate until the first progress report arrives from the
                // chrome client.
                progress.isIndeterminate = true

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                InstrumentationCallbacks.onPageFinishedCalled(this, view, url)
                super.onPageFinished(view, url)
                progress.visibility = View.GONE
            }
        }

        webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progress.isIndeterminate = false
                // newProgress runs from 0 to 100, so a report of 40 fills the bar to 40 of the
                // ProgressBar's default maximum of 100.
                progress.progress = newProgress
            }
        }

        webview.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = false
            setSupportZoom(true)
        }

        val url = intent.getStringExtra("category.enum")
        webview.loadUrl(url)
    }

    /**
     * Back goes to the previous web page while the WebView has history, and closes the activity
     * only when it has none.
     */
    override fun onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }
}

/*
 * Opens a URL in an in-app WebView. start packs the URL and title into intent extras, and onCreate
 * reads them back, sets up the toolbar and loads the page. The toolbar's up arrow closes the
 * activity.
 */
package com.elderex.baseapp.ui.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.elderex.baseapp.databinding.ActivityWebViewBinding

/**
 * Shows a web page inside the app, under a toolbar with the given title and a back arrow.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing title extra becomes an empty string, so the toolbar shows no title rather than
        // a default label.
        supportActionBar?.title = intent.getStringExtra(EXTRA_TITLE).orEmpty()

        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to an external browser.
        binding.webView.webViewClient = WebViewClient()
        // With no URL extra nothing is loaded, and the page stays blank.
        intent.getStringExtra(EXTRA_URL)?.let(binding.webView::loadUrl)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is the toolbar's up arrow; finishing returns to whatever started this activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_URL = "web_view.url.string"
        private const val EXTRA_TITLE = "web_view.title.string"

        fun start(activity: Activity, url: String, title: String?) {
            activity.startActivity(
                Intent(activity, WebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }
}

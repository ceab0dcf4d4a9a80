/*
 * Builds intents for calling a fixed phone number and for opening a URL, and opens a fixed website
 * only when some installed activity can handle the view intent.
 */
package com.elderex.baseapp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object HermesIntents {
    val phoneIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:01632960000"))

    fun getBrowserIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    fun goToReturnsWebsite(context: Context) {
        val intentUrl = "https://www.shipping-portal.example"
        val browserIntent = getBrowserIntent(intentUrl)
        // Without a resolving activity, startActivity would throw, so the launch is skipped
        // silently instead.
        if (browserIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(browserIntent)
        }
    }

}

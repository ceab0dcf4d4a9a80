package com.elderex.more

import android.app.Activity
import android.content.Intent
import com.elderex.hercules.start.AppStart
import org.robolectric.Shadows.shadowOf

/** Hands the finished [child]'s result back to [parent], which started it with [intent]. */
fun returnResult(parent: Activity, intent: Intent, child: Activity) {
    // The child's result code and intent are final only once it is finishing.
    AppStart.until { child.isFinishing }
    shadowOf(parent).receiveResult(intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    AppStart.idle()
}

/** [AppStart.until], telling on timeout what is on screen and what the backend served. */
fun waitFor(activity: Activity, backend: com.elderex.backend.Backend, condition: () -> Boolean) = try {
    AppStart.until(condition = condition)
} catch (e: IllegalStateException) {
    // Only a timeout from until is reworded, listing resumed fragments, on-screen texts and served
    // requests. Other failures pass through unchanged.
    error("timed out: ${AppStart.fragments(activity).filter { it.isResumed }.map { it.javaClass.simpleName }} ${AppStart.texts(activity)} ${backend.served}")
}

/** Starts the activity [parent] started for a result with [className]; returns its intent and the activity. */
fun followForResult(parent: Activity, className: String): Pair<Intent, Activity> {
    var found: Intent? = null
    AppStart.until {
        // Drains the activities started for a result until the one with className turns up. Any
        // others taken on the way are lost to later lookups.
        found = generateSequence { shadowOf(parent).nextStartedActivityForResult }.map { it.intent }
            .firstOrNull { it.component?.className == className }
        found != null
    }
    return found!! to AppStart.start(found!!)
}

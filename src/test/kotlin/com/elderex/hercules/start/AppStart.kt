package com.elderex.hercules.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.elderex.backend.Backend
import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.contracts.TokenManager
import com.elderex.hercules.data.model.NewUser
import com.elderex.hercules.signin.LocalTokenManager
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts the app as a person does (launcher icon, web link, notification), against the backend
 * stand-in; shared by the start command and the tests.
 */
object AppStart {

    /**
     * Class names, not classes, so nothing here loads the app's activity classes; they are
     * compared with `javaClass.name` and component class names.
     */
    const val STARTUP = "com.elderex.hercules.ui.startup.StartupActivity"
    const val MAIN = "com.elderex.hercules.ui.main.MainActivity"
    const val DEEP_LINK = "com.elderex.hercules.deeplink.DeepLinkActivity"
    private const val SPLASH = "com.elderex.hercules.ui.splash.SplashFragment"

    /**
     * Registers the account on the device if it is new, follows its verification e-mail, then signs
     * in with it (the app's UserManager, as the login screens do).
     */
    fun signIn(email: String, password: String) {
        // `register` and `login` block the calling thread, so call this before any activity is
        // started, not from the main looper.
        val users = DataModule.userManager
        // Accounts outlive `stop()`, so a second test with the same address gets
        // AccountAlreadyExists; both results mean the account can sign in.
        val registered = users.register(NewUser("Alex", "Carter", false, email, password)).blockingGet()
        check(registered == TokenManager.AccountResponse.Success || registered == TokenManager.AccountResponse.AccountAlreadyExists) {
            "registering $email: $registered"
        }
        (ApiModule.tokenManager as LocalTokenManager).verifyEmail(email)
        // Signing in needs the e-mail verified first, so this order matters.
        val login = users.login(email, password).blockingGet()
        check(login == TokenManager.AccountResponse.Success) { "signing in as $email: $login" }
    }

    /** Starts the manifest's launcher activity and lets the splash run until it hands over. */
    fun launch(): Activity {
        // Intents that earlier tests or steps started but never followed stay queued. They are
        // drained here so that `follow` below reads only what the startup screen starts.
        val context = RuntimeEnvironment.getApplication()
        while (shadowOf(context).nextStartedActivity != null) Unit // started earlier, never followed
        // Resolved through the package manager, so this starts whatever activity the manifest
        // marks as launcher, the same one the icon opens.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val startup = start(intent)
        // The wait ends on whichever comes first: the startup screen finishing, starting another
        // activity, or no longer holding the splash fragment.
        until { startup.isFinishing || shadowOf(startup).peekNextStartedActivity() != null || !showsSplash(startup) }
        return follow(startup)
    }

    /** Starts the activity the intent resolves to (a web link, a notification's content intent). */
    fun start(intent: Intent): Activity {
        val context = RuntimeEnvironment.getApplication()
        val info = context.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: error("nothing handles $intent")
        // Resolution gives only a class name, so the class is loaded reflectively. The cast holds
        // because a resolved activity entry is an Activity subclass.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        // A copy of the intent made explicit, so the controller's activity receives the caller's
        // extras and data unchanged.
        val controller = Robolectric.buildActivity(cls, Intent(intent).setClassName(context, info.name))
        // Recorded so that `stop()` can end it even when a test leaves it running.
        controllers.add(controller)
        controller.setup().visible()
        // Runs whatever `onResume` posted to the main looper before the caller inspects the
        // screen.
        idle()
        return controller.get()
    }

    /** The activity on screen after [from]: the one it started, if it started one. */
    fun follow(from: Activity): Activity {
        // `nextStartedActivity` removes the intent it returns. A second `follow` on the same
        // activity therefore returns [from] itself.
        val next = shadowOf(from).nextStartedActivity ?: return from
        return start(next)
    }

    /** Runs the main looper (and its clock) until the condition holds, while background work finishes. */
    fun until(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        // Measured on the wall clock, because `idle` advances the looper's own clock and would end
        // a fake-time deadline at once. Example: 15 000 ms covers about 125 rounds of 100 ms idle
        // plus 20 ms sleep, more if idling takes time.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            // Throws IllegalStateException, which `tapText` relies on to catch the time-out.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            idle(100)
            // Real sleep, so that work on background schedulers can post its results to the main
            // looper.
            Thread.sleep(20)
        }
    }

    /**
     * With the default 0 it runs only tasks already due; a positive value also fires posted delays
     * up to that many milliseconds.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun showsSplash(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.fragments.any { it.javaClass.name == SPLASH }

    /** Every fragment in the activity, depth first. */
    fun fragments(activity: Activity): List<Fragment> {
        // Each parent comes before its own children. Child managers are searched, so nested
        // containers' fragments are found.
        fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((activity as FragmentActivity).supportFragmentManager)
    }

    /**
     * Only resumed fragments match, so one that is still attached but paused behind another screen
     * or removed is not returned.
     */
    fun fragmentNamed(activity: Activity, name: String): Fragment? =
        fragments(activity).firstOrNull { it.javaClass.name == name && it.isResumed }

    /** The texts of the visible text views, in layout order. */
    fun texts(activity: Activity): List<String> {
        fun collect(v: View): List<String> = when {
            // A hidden or gone group drops its whole subtree, even children marked visible.
            v.visibility != View.VISIBLE -> emptyList()
            v is ViewGroup -> (0 until v.childCount).flatMap { collect(v.getChildAt(it)) }
            // Buttons and other TextView subclasses count too. Blank texts are skipped, so the
            // list reads as the screen does.
            v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
            else -> emptyList()
        }
        return collect(activity.window.decorView)
    }

    /** The view and every view under it, depth first. */
    fun views(root: View): List<View> = listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The shown text view that reads [text], in the open dialogs first, then the activity. */
    fun viewShowing(activity: Activity, text: String): View? =
        (fragments(activity).filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView } + activity.window.decorView)
            .firstNotNullOfOrNull { root -> views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } }

    /** Waits for [text] to show, then taps it (or its nearest clickable parent). */
    fun tapText(activity: Activity, text: String) {
        // Re-thrown with the texts on screen, so a failure shows what was there instead of a bare
        // time-out.
        try { until { viewShowing(activity, text) != null } } catch (e: IllegalStateException) { error("no view shows \"$text\": ${texts(activity)}") }
        var view = viewShowing(activity, text)!!
        // Climbs until it reaches a clickable view or the window root, whose parent is not a View.
        // At the root it clicks whatever it stopped on.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        idle()
    }

    /**
     * Kept in start order; `stop()` ends them newest first, as the back stack unwinds.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private var backend: Backend? = null

    /** Starts a fresh backend stand-in. */
    fun backend(): Backend = Backend().start().also { backend = it }

    /** Ends the app's activities (as closing the app does), the backend stand-in and the device's app data. */
    fun stop() {
        backend?.shutdown()
        backend = null
        // Each lifecycle step runs only if the activity reached that state. Failures are swallowed
        // so one broken activity does not stop the others from ending, or the data from being
        // cleared.
        for (controller in controllers.asReversed()) {
            val state = (controller.get() as FragmentActivity).lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) runCatching { controller.pause() }
            if (state.isAtLeast(Lifecycle.State.STARTED)) runCatching { controller.stop() }
            if (state.isAtLeast(Lifecycle.State.CREATED)) runCatching { controller.destroy() }
        }
        controllers.clear()
        // The database, the session and the preferences outlive a test (the modules are objects that
        // keep them): empty them for the next one. Registered accounts stay.
        DatabaseModule.clearDatabase().subscribeOn(Schedulers.io()).blockingAwait()
        ApiModule.tokenManager.clear()
        PreferenceModule.clear()
    }
}

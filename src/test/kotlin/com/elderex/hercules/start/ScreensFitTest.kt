package com.elderex.hercules.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elderex.hercules.R
import com.elderex.hercules.arch.PreferenceModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Walks from the start by touch on a 360 x 740 dp phone, and checks on each screen that every control
 * and text the code shows has a size, lies on the screen, and that a touch at a control's centre reaches it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class ScreensFitTest {

    /**
     * Collects every fault across all screens, so one run reports them all rather than stopping at
     * the first.
     */
    private val faults = mutableListOf<String>()

    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun everyControlWithinThreeTouchesOfTheStartFitsAndTakesATouch() {
        AppStart.backend()
        // The first launch, before signing in, is checked as the chooser; it is stopped so the
        // signed-in launch below starts anew.
        check("chooser", AppStart.launch())
        AppStart.stop()

        AppStart.backend()
        PreferenceModule.welcomeOnboardingShown.set(true)
        AppStart.signIn("alex.carter@parcels.example", "Parcels-2024!")
        val main = AppStart.launch()
        // The dialog that appears after launch is closed through its secondary button, or the
        // controls behind it would be reported as covered.
        AppStart.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondary_button).performClick()
        check("home", main)
        // The taps run in order on the same activity, so each one acts on the screen the previous
        // tap left.
        val screens = listOf(
            "send" to R.id.tabbar_send, "price checker" to R.id.parcel_types_send_new,
            "track" to R.id.tabbar_track, "returns" to R.id.tabbar_returns,
            "more" to R.id.tabbar_more, "account" to R.id.myAccount,
        )
        for ((name, tap) in screens) {
            main.findViewById<View>(tap).performClick()
            check(name, main)
        }
        // Comparing the joined list with an empty string makes a failure print every fault, one
        // per line.
        assertEquals("", faults.joinToString("\n"))
    }

    private fun check(screen: String, activity: Activity) {
        AppStart.idle(1000)
        val root = activity.window.decorView
        // Only shown views with an id are checked, since the id names each fault.
        for (v in AppStart.views(root).filter { it.isShown && it.id != View.NO_ID }) {
            if (!v.isClickable && (v !is TextView || v.text.isBlank())) continue
            val name = "$screen: " + v.resources.getResourceEntryName(v.id)
            // A zero side is a fault by itself, and the position checks below would mean nothing
            // for it.
            if (v.width == 0 || v.height == 0) { faults += "$name is ${v.width}x${v.height} px"; continue }
            // Views inside a scrolling container may lie off screen until scrolled to, so only
            // their size is checked.
            if (ancestors(v).any(::scrolls)) continue
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            // At mdpi 360 dp is 360 px, so a 100 px wide view at x 300 ends at 400 and is off the
            // screen. A touch that reaches nothing also counts as covered.
            if (at[0] < 0 || at[1] < 0 || at[0] + v.width > root.width || at[1] + v.height > root.height) faults += "$name is off the screen"
            else if (v.isClickable && touched(root, at[0] + v.width / 2f, at[1] + v.height / 2f).let { it !== v && v !in ancestors(it) }) faults += "$name is covered"
        }
    }

    /**
     * Yields the parents upward, without v itself, and ends at the first parent that is not a
     * View.
     */
    private fun ancestors(v: View?) = generateSequence(v?.parent as? View) { it.parent as? View }

    private fun scrolls(v: View) = v is ScrollView || v is NestedScrollView || v is HorizontalScrollView || v is RecyclerView || v is ViewPager

    /** The view a touch at (x, y) reaches: the topmost clickable, editable or scrolling one there. */
    private fun touched(v: View, x: Float, y: Float): View? {
        // The point is in v's own frame, so any point outside its size reaches nothing.
        if (v.visibility != View.VISIBLE || x < 0 || y < 0 || x >= v.width || y >= v.height) return null
        if (v is ViewGroup) {
            // Sorting by z and then by index lets the reversed loop try the child drawn on top
            // first.
            val children = (0 until v.childCount).map(v::getChildAt).withIndex().sortedWith(compareBy({ it.value.z }, { it.index })).map { it.value }
            // Moves the point into the child's frame. With a group scrollY of 200, a child top of
            // 50 and y 10, the child sees y 160.
            for (c in children.asReversed()) touched(c, x + v.scrollX - c.left - c.translationX, y + v.scrollY - c.top - c.translationY)?.let { return it }
        }
        // When no child takes the point, a view that is not clickable, editable or scrolling
        // returns null, so its parent may take it.
        return v.takeIf { it.isClickable || it is EditText || scrolls(it) }
    }
}

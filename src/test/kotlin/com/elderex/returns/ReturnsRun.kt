/*
 * Drives the returns journey through the real screens under Robolectric, using the activity kept
 * in main, which openReturnsTab must set before any other helper runs. Each step helper clicks,
 * types or queries a view in that activity and then idles for 300 ms, so the next lookup sees the
 * result. The predicates screen, shown and dialogs are what the steps wait on between screens.
 * bookFreeReturn chains openReturnsTab, pickRetailer, fill and toParcelShopTerms in the order the
 * screens appear, and ends once the confirmation fragment is attached.
 */
package com.elderex.returns

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elderex.backend.Backend
import com.elderex.hercules.R
import com.elderex.hercules.start.AppStart
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The way through the app to and along the returns journey, with real taps and input. */
class ReturnsRun(private val backend: Backend) {

    /**
     * Set only by openReturnsTab; any helper that reads it or defaults to it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var main: Activity

    /** Signs in, starts the app and opens the Returns tab once the retailers are in. */
    fun openReturnsTab() {
        // Granted on the shadow application before launch, so both location permissions already
        // count as held when the app checks them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppStart.signIn("sam@example.com", "Parcels-2024!")
        main = AppStart.launch()
        main.findViewById<View>(R.id.tabbar_returns).performClick()
        // Waits for both the retailer search fragment and the retailers request in backend.served,
        // so a later search runs against a loaded list.
        AppStart.until { screen("start.searchbyretailer.SearchByRetailerFragment") && "GET /enterprise-returns-api/v1/retailers" in backend.served }
        // The sleep lets real time pass before the looper is idled, as search also does.
        Thread.sleep(300)
        AppStart.idle(300)
    }

    fun search(query: String) {
        // Passing false only sets the text and doesn't submit, so results come from the
        // query-change path.
        main.findViewById<SearchView>(R.id.returns_retailer_search_bar).setQuery(query, false)
        Thread.sleep(300) // the search waits 100 ms (real time) for typing to pause
        AppStart.idle(300)
    }

    /**
     * Only shown retailer_name views count, so hidden rows are left out; names come back in the
     * order AppStart.views walks the list.
     */
    fun resultNames() = AppStart.views(main.findViewById(R.id.retailer_list)).filter { it.id == R.id.retailer_name && it.isShown }.map { (it as TextView).text.toString() }

    fun pickRetailer(name: String) {
        search(name)
        // Takes the first laid-out row, so the name must narrow the results until the wanted
        // retailer is on top; with no rows getChildAt returns null and this throws.
        main.findViewById<RecyclerView>(R.id.retailer_list).getChildAt(0).performClick()
        AppStart.until { screen("ordernumberentry.OrderNumberFragment") }
    }

    /** Order step done: reason, a standard parcel, parcel shop drop-off, packaged, up to the terms. */
    fun toParcelShopTerms(reason: String) {
        tap(R.id.button_continue)
        AppStart.until { screen("reasons.ReturnReasonsFragment") }
        tapText(reason)
        tap(R.id.button_continue)
        AppStart.until { shown(R.id.button_lightandlarge_select) }
        // tapNth counts only shown buttons with the id, so index 0 is the first visible choice.
        tapNth(R.id.button_lightandlarge_select, 0)
        // No location fix under Robolectric: the list comes after the fetcher's time-out.
        AppStart.until { shown(R.id.button_method_select) }
        tapNth(R.id.button_method_select, 0)
        AppStart.until { shown(R.id.button_type_select) }
        // Dismissed before the type choice so the tap reaches the list rather than a dialog above
        // it.
        dismissDialogs()
        // Index 1 is the second visible type button, so at least two must be shown or this throws.
        tapNth(R.id.button_type_select, 1)
        AppStart.until { shown(R.id.return_terms_checkbox) }
    }

    /** A free parcel shop return with Contoso Home, booked up to its confirmation. */
    fun bookFreeReturn() {
        openReturnsTab()
        pickRetailer("Contoso")
        fill(R.id.edit_text_retailer_number, "CH200871")
        toParcelShopTerms("Too big")
        tap(R.id.return_terms_checkbox)
        tap(R.id.button_continue)
        AppStart.until { screen("returnsconfirmation.ConfirmationFragment") }
    }

    /**
     * Tries the name under ui.returning and then directly under ui:
     * "reasons.ReturnReasonsFragment" is looked up as ui.returning.reasons.ReturnReasonsFragment,
     * then as ui.reasons.ReturnReasonsFragment.
     */
    fun screen(name: String) = AppStart.fragmentNamed(main, "com.elderex.returns.ui.returning.$name") != null ||
        AppStart.fragmentNamed(main, "com.elderex.returns.ui.$name") != null

    fun texts(activity: Activity = main) = AppStart.texts(activity)

    /**
     * A dialog fragment whose dialog is null or not showing is dropped.
     */
    fun dialogs(activity: Activity = main) = AppStart.fragments(activity).filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }

    /**
     * Collects the text of every TextView in each showing dialog's window, flattened in dialog
     * order.
     */
    fun dialogTexts(activity: Activity = main) = dialogs(activity).flatMap { d -> AppStart.views(d.dialog!!.window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() } }

    fun dismissDialogs() {
        dialogs().forEach { it.dismissAllowingStateLoss() }
        AppStart.idle(300)
    }

    fun drainStarted() {
        // Pops recorded start intents until none remain, so a later nextStartedActivity returns
        // only what starts after this.
        while (shadowOf(main).nextStartedActivity != null) Unit
    }

    /**
     * isShown needs the view and all its ancestors to be visible and attached, so views under a
     * hidden parent don't match.
     */
    fun shown(id: Int, activity: Activity = main) = AppStart.views(activity.window.decorView).any { it.id == id && it.isShown }

    fun fill(id: Int, text: String) {
        // Uses the first EditText that AppStart.views finds under the view with this id, and
        // throws if there is none.
        AppStart.views(main.findViewById(id)).filterIsInstance<EditText>().first().setText(text)
        AppStart.idle(300)
    }

    fun tap(id: Int, activity: Activity = main) {
        activity.findViewById<View>(id).performClick()
        AppStart.idle(300)
    }

    fun tapNth(id: Int, n: Int) {
        // Throws IndexOutOfBoundsException when fewer than n + 1 matching views are shown.
        AppStart.views(main.window.decorView).filter { it.id == id && it.isShown }[n].performClick()
        AppStart.idle(300)
    }

    fun tapText(text: String) {
        AppStart.tapText(main, text)
        AppStart.idle(300)
    }
}

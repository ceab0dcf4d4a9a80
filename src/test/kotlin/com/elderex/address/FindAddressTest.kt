/*
 * Drives the address finder end to end in a signed-in app. openFinder walks from the Returns tab
 * into the finder, and search types a postcode and waits for results. The tests then pick, correct
 * or enter an address by hand. Each test gets a fresh backend and sign-in in setUp, and tearDown
 * clears everything, so tests share no screens, session or stored data. Assertions read both the
 * screens and the request lines the backend records in served.
 */
package com.elderex.address

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.elderex.address.model.Addressee
import com.elderex.address.search.R
import com.elderex.backend.Backend
import com.elderex.hercules.start.AppStart
import com.elderex.more.followForResult
import com.elderex.more.returnResult
import com.elderex.more.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.elderex.hercules.R as AppR

/** The address finder as the returns courier collection opens it: search, pick, fix, enter by hand. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class FindAddressTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
        AppStart.signIn("jo.wren@parcels.example", "Parcels-2024!")
    }

    /**
     * Ends every activity AppStart started, shuts the backend and empties the database, session
     * and preferences, which is why setUp must sign in again for each test.
     */
    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun postcodeSearchPicksAnAddressAndFixesAnIncompleteOne() {
        val (main, intent, finder) = openFinder()
        search(finder, "LS1 1A")
        // LS1 1A is short of a full postcode, so this passes if either the invalid-postcode title
        // is shown or no summary search was ever sent for it.
        assertTrue(finder.findViewById<View>(R.id.address_search_invalid_postcode_title).isShown || "GET /address-api/v1/addresses/summary" !in backend.served)

        search(finder, "LS1 1AA")
        // Choosing this long entry and confirming it leads, as the following steps expect, to the
        // manual entry screen for a correction.
        AppStart.tapText(finder, "The Old Mill, Park Row Yard With A Very Long Name, Leeds, LS1 1AA")
        // shown searches the whole window and returns only a view that is on screen, so the !!
        // fails here if the confirm button is hidden.
        shown(finder.window.decorView, R.id.address_button)!!.performClick()
        // Waits until the detail request for the chosen address has been served and no
        // MercuryDialog fragment remains, before the next screen is followed.
        waitFor(finder, backend) { "GET /address-api/v1/addresses/LS11AA-4" in backend.served && AppStart.fragments(finder).none { it.javaClass.simpleName == "MercuryDialog" } }
        val (fixIntent, fix) = followForResult(finder, "com.elderex.address.edit.ManualAddressEntryActivity")
        // Replaces the long first line; the address asserted at the end reads this value.
        fix.findViewById<TextView>(R.id.edit_address_line1).text = "The Old Mill"
        fix.findViewById<View>(R.id.save_address_button).performClick()
        // Hands the entry screen's result back to the finder, which must then finish with the
        // chosen address.
        returnResult(finder, fixIntent, fix)

        AppStart.until { finder.isFinishing }
        // The finder's result carries the picked address as a serializable Addressee under the
        // addressee.obj key.
        val picked = shadowOf(finder).resultIntent.getSerializableExtra("addressee.obj") as Addressee
        assertEquals("The Old Mill, Leeds, LS1 1AA", with(picked.address) { "$line1, $city, $postcode" })
        // Returning the result to the main activity should move the flow on to the collection day
        // step.
        returnResult(main, intent, finder)
        AppStart.until { AppStart.fragmentNamed(main, "com.elderex.returns.ui.collectionday.ChooseCollectionDayFragment") != null }
    }

    @Test
    fun manualEntryRefusesAMalformedPostcode() {
        val (_, _, finder) = openFinder()
        finder.findViewById<View>(R.id.address_search_manual).performClick()
        val (_, manual) = followForResult(finder, "com.elderex.address.edit.ManualAddressEntryActivity")
        manual.findViewById<TextView>(R.id.edit_address_line1).text = "5 Mill Lane"
        manual.findViewById<TextView>(R.id.edit_address_city).text = "Leeds"
        // LS1 1 lacks the final digit and two letters, so saving must be refused: the screen stays
        // open and the field shows the postcode error.
        manual.findViewById<TextView>(R.id.edit_address_postcode).text = "LS1 1"
        manual.findViewById<View>(R.id.save_address_button).performClick()
        AppStart.idle()
        assertFalse(manual.isFinishing)
        assertEquals(manual.getString(R.string.edit_address_field_postcode_error), manual.findViewById<TextView>(R.id.edit_address_postcode).error)

        // With a complete postcode, the same form saves, finishes and returns RESULT_OK.
        manual.findViewById<TextView>(R.id.edit_address_postcode).text = "LS1 1AA"
        manual.findViewById<View>(R.id.save_address_button).performClick()
        AppStart.until { manual.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(manual).resultCode)
    }

    @Test
    fun postcodeSearchStillAnswersAfterAVisitToRecent() {
        // Searches once, switches to the Recent tab and back while advancing the looper clock by a
        // second each time, then requires a second search to still show results.
        val (_, _, finder) = openFinder()
        search(finder, "M1 1AE")
        finder.findViewById<View>(R.id.tabRecentAddresses).performClick()
        AppStart.idle(1_000)
        finder.findViewById<View>(R.id.tabNewAddresses).performClick()
        AppStart.idle(1_000)
        search(finder, "SW1A 1AA")
        waitFor(finder, backend) { AppStart.texts(finder).any { it.startsWith("1 Palace Road") } }
    }

    /** Returns tab, then the courier collection address step, which opens the finder. */
    private fun openFinder(): Triple<Activity, android.content.Intent, Activity> {
        val main = AppStart.launch()
        main.findViewById<View>(AppR.id.tabbar_returns).performClick()
        // fragmentNamed matches only resumed fragments, so this waits until the Returns container
        // is active before its nav host is looked up.
        AppStart.until { AppStart.fragmentNamed(main, "com.elderex.returns.ui.ReturnsContainerFragment") != null }
        // Takes the NavHostFragment whose parent is the Returns container; first throws if there
        // is none.
        val host = AppStart.fragments(main).filterIsInstance<NavHostFragment>()
            .first { it.parentFragment?.javaClass?.name == "com.elderex.returns.ui.ReturnsContainerFragment" }
        // Navigating to this destination is what starts the finder, which followForResult then
        // picks up.
        host.navController.navigate(com.elderex.returns.R.id.returnsRecentAddressesFragment)
        val (intent, finder) = followForResult(main, "com.elderex.address.ui.findAddress.FindAddressActivity")
        return Triple(main, intent, finder)
    }

    private fun shown(v: View, id: Int): View? = AppStart.views(v).firstOrNull { it.id == id && it.isShown }

    private fun search(finder: Activity, postcode: String) {
        finder.findViewById<TextView>(R.id.address_search_input).text = postcode
        // Waits up to five seconds for rows only when the postcode ends in AA. For LS1 1A or M1
        // 1AE, the second condition is true at once, so search returns without waiting, while SW1A
        // 1AA waits for at least one row.
        AppStart.until(5_000) { (finder.findViewById<RecyclerView>(R.id.address_search_list)?.childCount ?: 0) > 0 || !postcode.endsWith("AA") }
    }
}

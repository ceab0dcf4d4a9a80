/*
 * Drives the parcel shop finder end to end under Robolectric, against the backend that AppStart
 * provides. Each test opens the finder from the home quick action, allows location and searches a
 * place, then checks one of these: the list and its filter chips, a row's details and dialler
 * intent, or the not-found message. search does the navigation and typing, and finderSearch adds a
 * wait until the list is shown with rows. names reads shop names from the adapter after a short
 * idle. setUp has to run before launch so the backend and sign-in are in place, and tearDown stops
 * the app after each test.
 */
package com.elderex.parcelshops

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elderex.backend.Backend
import com.elderex.design.view.CustomSearchView
import com.elderex.design.view.TabCellView
import com.elderex.hercules.start.AppStart
import com.elderex.hermesplay.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ParcelShopFinderTest {

    /**
     * Kept so tests can assert on its served list of requests, either the last entry or a filtered
     * subset.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
        AppStart.signIn("alex.carter@parcels.example", "Parcels-2024!")
    }

    @After
    fun tearDown() = AppStart.stop()

    /** The finder from the home quick action, location allowed (the device has no location services), searched by postcode. */
    private fun finderSearch(postcode: String = "LS1 4AB"): Pair<Activity, RecyclerView> {
        val main = search(postcode)
        val list = main.findViewById<RecyclerView>(R.id.parcel_shop_recycler_view)
        // The wait fails if the list stays hidden or empty. Before rethrowing, onFailure prints
        // the requests served and the texts on screen, so a timeout shows how far the screen got.
        runCatching { AppStart.until { list.visibility == View.VISIBLE && (list.adapter?.itemCount ?: 0) > 0 } }
            .onFailure { println("SERVED ${backend.served} TEXTS ${AppStart.texts(main)}"); throw it }
        return main to list
    }

    /** As [finderSearch], without waiting for the list. */
    private fun search(text: String): Activity {
        val main = AppStart.launch()
        // The quick action is found by its label from the home module's resources, so tapText
        // matches the string of the current configuration.
        val quickAction = main.getString(com.elderex.home.R.string.home_quick_action_find_drop_off_title)
        AppStart.tapText(main, quickAction)
        // Waits for the finder fragment by class name, then idles so its views exist before
        // location is allowed.
        AppStart.until { AppStart.fragmentNamed(main, "com.elderex.parcelshops.ui.finder.ParcelShopFinderFragment") != null }
        AppStart.idle()

        // With no location services on the device, allowing location leads to the no-location
        // message, and waiting for it ensures that step is past before the search field is used.
        Screen.allow(main)
        val noLocation = main.getString(R.string.parcel_shop_finder_no_location_services)
        AppStart.until { AppStart.viewShowing(main, noLocation) != null }

        val search = main.findViewById<CustomSearchView>(R.id.parcel_shop_search_view)
        // Sets the text and then fires the keyboard search action. Nothing waits here, so each
        // caller waits for the outcome it expects.
        search.editText!!.setText(text)
        search.editText!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return main
    }

    @Test
    fun homeQuickActionAsksLocationSearchesFiltersAndShowsMap() {
        val (main, list) = finderSearch()
        // The shop request is the last one served, so the rows below came from it.
        assertEquals("GET /enterprise-parcelshop-api/v1/parcelshop", backend.served.last())
        assertEquals(listOf("Station Locker", "Corner News", "Quadient Locker Kirkgate", "Park Lane Pharmacy"), names(list))

        // The lockers chip narrows the list to the two lockers. Clicking it again removes that
        // filter before print label is chosen, so the print result is not combined with lockers.
        main.findViewById<View>(R.id.lockers_chip).performClick()
        AppStart.idle()
        assertEquals(listOf("Station Locker", "Quadient Locker Kirkgate"), names(list))
        main.findViewById<View>(R.id.lockers_chip).performClick()
        main.findViewById<View>(R.id.print_label_chip).performClick()
        AppStart.idle()
        assertEquals(listOf("Station Locker", "Corner News"), names(list))

        // The map tab swaps in the map fragment, which is checked by class name.
        main.findViewById<View>(R.id.tabMapView).performClick()
        AppStart.idle()
        assertNotNull(AppStart.fragmentNamed(main, "com.elderex.parcelshops.ui.map.ParcelShopFinderMapFragment"))
    }

    @Test
    fun aShopShowsItsDetailsAndItsNumberOpensTheDialler() {
        val (main, list) = finderSearch()
        assertEquals("Corner News", names(list)[1])
        // Scrolling makes sure position 1 has a view holder, and row() looks it up again on each
        // use because the holder can be rebound after the row expands.
        list.scrollToPosition(1)
        AppStart.idle()
        fun row() = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.GONE, row().findViewById<View>(R.id.vg_parcel_shop_details).visibility)
        row().findViewById<View>(R.id.btn_parcel_shop_more).performClick()
        // The longer idle lets the expansion settle before the details' visibility is read.
        AppStart.idle(500)
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.vg_parcel_shop_details).visibility)
        // With no photo the map tab is hidden, and Opening, the first tab shown, is the selected one.
        assertTrue(row().findViewById<TabCellView>(R.id.tcv_parcel_shop_tab_2).isTabSelected)

        // Robolectric records the started activity instead of launching it, so the dial intent's
        // action and tel: URI can be read back.
        row().findViewById<View>(R.id.tv_parcel_shop_phone).performClick()
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:01130000101", dial.dataString)
    }

    @Test
    fun aPostcodeTypedInLowerCaseListsItsShops() {
        // A lower-case postcode still yields shops, so the query is accepted without upper-casing
        // by the user.
        val (_, list) = finderSearch("m1 1rg")
        assertEquals(listOf("Piccadilly Convenience", "Northern Quarter Locker"), names(list))
    }

    @Test
    fun aPlaceTheGeocoderCannotFindShowsSearchFailedWithoutAShopRequest() {
        // Only search is used because the list never appears here, and finderSearch's wait would
        // time out.
        val main = search("Middle Earth")
        val message = main.findViewById<TextView>(R.id.no_parcel_shops_text_view)
        AppStart.until { message.isShown }
        // The message is the not-found string formatted with the typed query and 20, compared
        // exactly with the text shown.
        assertEquals(main.getString(R.string.parcel_shop_finder_no_parcel_shops_found, "Middle Earth", 20), message.text.toString())
        // When geocoding fails, no request at all reaches the parcel shop API.
        assertEquals(emptyList<String>(), backend.served.filter { it.startsWith("GET /enterprise-parcelshop-api") })
    }

    private fun names(list: RecyclerView): List<String> {
        // The idle lets a pending filter or list update settle. Names come from the adapter's
        // parcelShops rather than from views, so rows off screen count too, in adapter order.
        AppStart.idle(100)
        return (list.adapter as com.elderex.parcelshops.ui.list.ParcelShopFinderRecyclerViewAdapter).parcelShops.map { it.name }
    }
}

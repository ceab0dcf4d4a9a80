/*
 * Runs My places flows from the More tab against AppStart's fake backend. It checks both the
 * screens and the records that AddressEndpoints stores. The add test walks the wizard through
 * address search, notes, skipping precise location, a safe place with a gallery photo and a
 * preferred neighbour. It then reads the saved record and image back from the backend and checks
 * the summary screen. openSavedPlace seeds one place for the signed-in user straight into the
 * backend, so the delete and error tests start from that place's summary.
 */
package com.elderex.more

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elderex.backend.AddressEndpoints
import com.elderex.backend.Backend
import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.start.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import com.elderex.hercules.R as AppR

/** My places from the More tab: add a home place through the wizard and see its summary; delete a place. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class MyPlacesTest {

    /**
     * Set in setUp. Tests read and change the places and images held in its address area.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
        AppStart.signIn("kit.mason@parcels.example", "Parcels-2024!")
        // Image and storage permissions are granted up front, so the photo steps run without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun homePlaceIsAddedWithSafePlaceAndNeighbour() {
        val main = AppStart.launch()
        main.findViewById<View>(AppR.id.tabbar_more).performClick()
        waitFor(main, backend) { main.findViewById<View>(R.id.myPlaces)?.isShown == true }
        main.findViewById<View>(R.id.myPlaces).performClick()
        waitFor(main, backend) { (main.findViewById<RecyclerView>(R.id.my_places_recycler_view)?.childCount ?: 0) > 0 }
        // The first row of My places is the one tapped here to add the home place.
        main.findViewById<RecyclerView>(R.id.my_places_recycler_view).getChildAt(0).performClick()

        // Returns the intent that started the wizard and the wizard activity. The intent is used
        // again later to hand the wizard's result back to main.
        val (wizardIntent, wizard) = followForResult(main, "com.elderex.more.myplaces.MyPlaceContainerActivity")
        AppStart.idle()
        // Before any search the initial instructions show, not the empty-result message
        assertTrue(AppStart.texts(wizard).toString(), wizard.findViewById<View>(R.id.address_search_initial_title).isShown && wizard.findViewById<View>(R.id.address_search_initial_message).isShown)
        assertFalse(wizard.findViewById<View>(R.id.address_search_empty_message).isShown)
        // Typing a postcode starts a search. The wait holds until the backend has served the
        // summary request and the result list has rows.
        wizard.findViewById<TextView>(R.id.address_search_input).text = "LS1 1AA"
        waitFor(wizard, backend) { "GET /address-api/v1/addresses/summary" in backend.served && (wizard.findViewById<RecyclerView>(R.id.address_search_list)?.childCount ?: 0) > 0 }
        // The result is chosen by its text in the same format as AddressObject.getLocationName.
        AppStart.tapText(wizard, "1 Park Row, Leeds, West Yorkshire, LS1 1AA")

        waitFor(wizard, backend) { wizard.findViewById<View>(R.id.save_notes)?.isShown == true }
        // The notes screen is saved as it is, and precise location is skipped.
        wizard.findViewById<View>(R.id.save_notes).performClick()
        waitFor(wizard, backend) { wizard.findViewById<View>(R.id.skipPreciseLocation)?.isShown == true }
        wizard.findViewById<View>(R.id.skipPreciseLocation).performClick()

        // The safe-place list wraps a RecyclerView, so rows are counted inside it.
        waitFor(wizard, backend) { (wizard.findViewById<ViewGroup>(R.id.safe_place_list)?.let { rows(it) } ?: 0) > 0 }
        firstRow(wizard.findViewById(R.id.safe_place_list)).performClick()
        wizard.findViewById<View>(R.id.safe_place_photo).performClick()
        // The photo button opens a dialog whose gallery option starts an ACTION_PICK request. The
        // test answers it with the Uri of the photo it wrote.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.open_gallery).performClick()
        val pick = shadowOf(wizard).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(wizard).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo()))
        // The delete-photo button appears only once the picked photo is attached.
        waitFor(wizard, backend) { wizard.findViewById<View>(R.id.delete_safe_place_photo).isShown }
        wizard.findViewById<TextView>(R.id.safe_place_notes).text = "Behind the blue bin"
        wizard.findViewById<View>(R.id.save_safe_place).performClick()

        waitFor(wizard, backend) { (wizard.findViewById<ViewGroup>(R.id.neighbourListPreferred)?.childCount ?: 0) > 0 }
        // Chooses the first preferred neighbour and saves. The dialog shown next is dismissed
        // before the wizard's result is handed back to main.
        wizard.findViewById<ViewGroup>(R.id.neighbourListPreferred).getChildAt(0).performClick()
        wizard.findViewById<View>(R.id.savePreferredNeighbour).performClick()
        waitFor(wizard, backend) { AppStart.fragments(wizard).any { it is DialogFragment } }
        AppStart.fragments(wizard).filterIsInstance<DialogFragment>().single().dismiss()
        returnResult(main, wizardIntent, wizard)

        // Exactly one user with exactly one place must be stored. The saved safe place holds the
        // note and an imageGUID for an image that is not empty.
        val place = backend.area<AddressEndpoints>().places.values.single().single()
        assertEquals("1 Park Row", place["line1"])
        @Suppress("UNCHECKED_CAST")
        val safePlace = (place["safePlaces"] as List<Map<String, Any?>>).single()
        assertEquals("Behind the blue bin", safePlace["note"])
        assertTrue(safePlace.toString(), backend.area<AddressEndpoints>().images[safePlace["imageGUID"]]?.isNotEmpty() == true)

        // Back on main, the summary shows the note and a line that starts with the address.
        waitFor(main, backend) { AppStart.fragmentNamed(main, "com.elderex.more.myplaces.summary.AddressSummaryFragment") != null }
        val texts = AppStart.texts(main)
        assertTrue(texts.toString(), "Behind the blue bin" in texts && texts.any { it.startsWith("1 Park Row") })
    }

    @Test
    fun savedPlaceIsDeleted() {
        // Map from user id to that user's place records.
        val places = backend.area<AddressEndpoints>().places
        val (main, userId) = openSavedPlace()
        waitFor(main, backend) { main.findViewById<View>(R.id.delete_address)?.isShown == true }
        main.findViewById<View>(R.id.delete_address).performClick()
        AppStart.idle()
        AppStart.tapText(main, main.getString(R.string.dialog_yes))
        waitFor(main, backend) { AppStart.fragmentNamed(main, "com.elderex.more.myplaces.root.MyPlacesFragment") != null }
        // orEmpty treats a removed user key the same as an empty list.
        assertTrue(places[userId].orEmpty().isEmpty())
    }

    @Test
    fun preciseLocationOfPlaceDeletedElsewhereShowsError() {
        val (main, userId) = openSavedPlace()
        waitFor(main, backend) { main.findViewById<View>(R.id.summary_pin_location_group_no_pin)?.isShown == true }
        backend.area<AddressEndpoints>().places.remove(userId) // deleted on another device while the summary is open
        // The no-pin row opens the wizard for the place that was just removed, and an error dialog
        // shows.
        main.findViewById<View>(R.id.summary_pin_location_group_no_pin).performClick()
        val (_, wizard) = followForResult(main, "com.elderex.more.myplaces.MyPlaceContainerActivity")
        val error = wizard.getString(com.elderex.design.R.string.dialog_fulfill_request_error)
        waitFor(wizard, backend) { AppStart.viewShowing(wizard, error) != null }
    }

    /** Opens the summary of the one place saved for the user; returns the main activity and the user's id. */
    private fun openSavedPlace(): Pair<Activity, String> {
        val places = backend.area<AddressEndpoints>().places
        // The signed-in user's Auth0 id keys the backend map of places.
        val userId = ApiModule.tokenManager.getAuth0Id().blockingGet()
        // One home record, seeded directly so the app loads it from the backend.
        places[userId] = mutableListOf(mutableMapOf("addressRecordId" to "p1", "addressRecordType" to "home_address",
            "line1" to "2 Park Row", "line5" to "Leeds", "postcode" to "LS1 1AA"))
        val main = AppStart.launch()
        main.findViewById<View>(AppR.id.tabbar_more).performClick()
        waitFor(main, backend) { main.findViewById<View>(R.id.myPlaces)?.isShown == true }
        main.findViewById<View>(R.id.myPlaces).performClick()
        waitFor(main, backend) { (main.findViewById<RecyclerView>(R.id.my_places_recycler_view)?.childCount ?: 0) > 0 }
        main.findViewById<RecyclerView>(R.id.my_places_recycler_view).getChildAt(0).performClick()
        return main to userId
    }

    /**
     * Zero when the view holds no RecyclerView.
     */
    private fun rows(list: ViewGroup): Int = firstRecycler(list)?.childCount ?: 0

    /**
     * Throws if the list holds no RecyclerView or has no rows.
     */
    private fun firstRow(list: ViewGroup): View = firstRecycler(list)!!.getChildAt(0)

    private fun firstRecycler(v: View): RecyclerView? = AppStart.views(v).filterIsInstance<RecyclerView>().firstOrNull()

    /** A picture in the device's storage, as the gallery hands it back. */
    private fun photo(): Uri {
        // Writes a 64×48 JPEG at quality 90 into the cache directory, so the file Uri points at
        // real image bytes.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "porch.jpg")
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }
}

/*
 * Changes where a tracked parcel is delivered through the app's screens, and checks each outcome
 * against the tracking endpoints' parcel state and the backend's served request log. Every test
 * signs in during setUp, then calls deliveryOptions. That helper tracks a code without its
 * postcode, opens the parcel from the Track tab, passes the postcode sheet and waits for the
 * options view. The helpers at, option, sheet and laidOut block through waitFor on fragment names,
 * visible texts or a resumed bottom sheet, and options reopens the options from the details screen
 * between diversions.
 */
package com.elderex.tracking

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elderex.backend.Backend
import com.elderex.backend.TrackingEndpoints
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.hercules.start.AppStart
import com.elderex.more.waitFor
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** Delivery options and diversion, from a parcel's details on the Track tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class DiversionTest {

    /**
     * Assigned in setUp before signing in; tracking reads its endpoints from it on every access.
     */
    private lateinit var backend: Backend
    /**
     * A getter, so it resolves the area from whichever backend setUp assigned last.
     */
    private val tracking get() = backend.area<TrackingEndpoints>()
    private val pkg = "com.elderex.tracking.ui.tracking.detail"

    @Before
    fun setUp() {
        backend = AppStart.backend()
        AppStart.signIn("alex.carter@parcels.example", "Parcels-2024!")
    }

    @After
    fun tearDown() = AppStart.stop()

    /**
     * Prefixes pkg, so "diversion.ParcelDiversionFragment" is awaited as
     * com.elderex.tracking.ui.tracking.detail.diversion.ParcelDiversionFragment.
     */
    private fun at(main: Activity, name: String) = waitFor(main, backend) { AppStart.fragmentNamed(main, "$pkg.$name") != null }

    /**
     * Callers click this inside waitFor retries, so it can be clicked several times until the
     * awaited fragment appears.
     */
    private fun primaryButton(main: Activity) = main.findViewById<View>(R.id.btn_status_header_primary_button).performClick()

    /**
     * Tracks the code (without its postcode, so the parcel comes back redacted), opens it from the
     * Track tab, confirms the postcode in the sheet the parcel asks for, and opens its delivery options.
     */
    private fun deliveryOptions(code: String): Activity {
        // Blocks until the search finishes, so the parcel is already stored when the app launches.
        TrackingDataModule.parcelApiManager.searchForParcelAndRefresh(code).blockingGet()
        val main = AppStart.launch()
        main.findViewById<View>(R.id.tabbar_track).performClick()
        // The list refreshes from the server after it shows: tap the row as it stands once laid out.
        waitFor(main, backend) {
            val rows = main.findViewById<RecyclerView>(R.id.track_parcel_content_list) ?: return@waitFor false
            // Forces a 360×640 measure and layout, matching the config qualifier, so the list has
            // child rows to click without waiting for a layout pass.
            rows.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 360, 640)
            // Every step is null-safe, so a list without a laid-out row just makes this attempt
            // return false and waitFor try again.
            rows.getChildAt(0)?.findViewById<View>(R.id.lyt_parcel_content_container)?.performClick()
            AppStart.idle()
            AppStart.fragmentNamed(main, "$pkg.TrackParcelDetailsFragment") != null
        }

        // The redacted parcel asks for its postcode before its delivery options open.
        waitFor(main, backend) { primaryButton(main); AppStart.idle(); AppStart.fragments(main).any { it is ParcelValidationView } }
        // single() fails the test if the repeated clicks attached more than one validation sheet.
        val sheet = AppStart.fragments(main).filterIsInstance<ParcelValidationView>().single()
        // Types the postcode into the sheet's first EditText; the click below submits it, and only
        // then do the delivery options open.
        sheet.requireView().first(EditText::class.java)!!.setText("LS1 4AB")
        sheet.requireView().findViewById<View>(R.id.btn_view_tracking_button).performClick()
        return optionsShown(main)
    }

    private fun optionsShown(main: Activity): Activity {
        // Waits for the fragment and then for its view to be shown, since the fragment can be
        // attached before the view is visible.
        at(main, "deliveryoptions.DeliveryOptionsFragment")
        waitFor(main, backend) { main.findViewById<View>(R.id.delivery_options_view)?.isShown == true }
        return main
    }

    private fun options(main: Activity): Activity {
        // Used after a diversion has returned to the details screen; the primary button is clicked
        // on each retry until the options fragment is attached.
        waitFor(main, backend) { primaryButton(main); AppStart.idle(); AppStart.fragmentNamed(main, "$pkg.deliveryoptions.DeliveryOptionsFragment") != null }
        return optionsShown(main)
    }

    private fun option(main: Activity, title: Int) {
        // Waits until the title's string is among the activity's texts, then taps by that same
        // text.
        waitFor(main, backend) { AppStart.texts(main).contains(main.getString(title)) }
        AppStart.tapText(main, main.getString(title))
    }

    /**
     * The first view of the type in the receiver's tree, in AppStart.views order, or null.
     */
    private fun <T : View> View.first(type: Class<T>): T? = AppStart.views(this).filterIsInstance(type).firstOrNull()

    /**
     * The same forced 360×640 layout as the list gets, applied to the whole window so rows in the
     * diversion screen exist to be found.
     */
    private fun laidOut(main: Activity) = main.window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        layout(0, 0, 360, 640)
    }

    private fun sheet(main: Activity): View {
        waitFor(main, backend) { AppStart.fragments(main).any { it is MercuryBottomSheetDialog && it.isResumed } }
        // With several resumed bottom sheets attached, the view of the last one is used.
        return AppStart.fragments(main).filterIsInstance<MercuryBottomSheetDialog>().last { it.isResumed }.requireView()
    }

    @Test
    fun changesTheDeliveryToASafePlaceThenANeighbourThenBackToMyAddress() {
        val main = deliveryOptions("H00A1B0000000001")

        option(main, R.string.delivery_options_safeplaces_title)
        at(main, "diversion.ParcelDiversionFragment")
        waitFor(main, backend) { laidOut(main); AppStart.texts(main).contains("Garage") }
        // Finds the TextView with that label, then climbs parents until one holds the radio
        // button, which is the row owning both; reaching a non-View parent first throws
        // ClassCastException.
        var garage = AppStart.views(main.window.decorView).first { it is TextView && it.text == "Garage" }
        while (garage.findViewById<View>(R.id.safeplaces_radio_button) == null) garage = garage.parent as View
        garage.findViewById<View>(R.id.safeplaces_radio_button).performClick()
        main.findViewById<View>(R.id.save_divert_button).performClick()
        // The secondary button of the confirmation sheet finishes this step; the assert then
        // expects a SAFE_PLACE current delivery with that description.
        sheet(main).findViewById<View>(R.id.btn_mercury_bottom_dialog_secondary).performClick()
        assertEquals(mapOf("type" to "SAFE_PLACE", "description" to "Garage"), tracking.parcel("U1000001")!!.current)
        at(main, "TrackParcelDetailsFragment")

        options(main)
        option(main, R.string.delivery_options_preffered_neighbour_title)
        at(main, "diversion.ParcelDiversionFragment")
        val neighbours = main.findViewById<Spinner>(R.id.diversions_neighbour_select)
        // Waits until the spinner holds 5 entries; save stays disabled until setSelection(3) picks
        // one, and the assert on line1 checks that entry's address was sent.
        waitFor(main, backend) { neighbours.adapter?.count == 5 }
        assertFalse(main.findViewById<View>(R.id.save_divert_button).isEnabled)
        neighbours.setSelection(3)
        AppStart.idle()
        main.findViewById<View>(R.id.save_divert_button).performClick()
        // The close button is used here and the primary button for the home address step; in each
        // case the test then waits for the details screen.
        sheet(main).findViewById<View>(R.id.btn_mercury_bottom_dialog_close).performClick()
        assertEquals("13 Station Road", (tracking.parcel("U1000001")!!.current!!["address"] as Map<*, *>)["line1"])
        at(main, "TrackParcelDetailsFragment")

        options(main)
        option(main, R.string.delivery_options_my_address_title)
        at(main, "diversion.ParcelDiversionFragment")
        waitFor(main, backend) { main.findViewById<TextView>(R.id.myaddress_address_text).text.startsWith("Alex Carter") }
        main.findViewById<View>(R.id.save_divert_button).performClick()
        sheet(main).findViewById<View>(R.id.btn_mercury_bottom_dialog_primary).performClick()
        // Returning to the home address leaves current null, and the log must hold one diversion
        // POST per step, 3 in all.
        assertNull(tracking.parcel("U1000001")!!.current)
        // The served log is the failure message, so a wrong count prints every request.
        assertTrue(backend.served.toString(), backend.served.count { it.startsWith("POST /enterprise-tracking-api/v1/parcels/U1000001/diversions/") } == 3)
    }

    @Test
    fun aLockerAsksForTheEmailAndMobileTheParcelLacks() {
        // The new parcel reuses the address of the first parcel.
        val home = tracking.parcel("U1000001")!!.address
        // Added before tracking, with PARCELSHOP and LOCKER in its option set, so the locker
        // option is offered for it.
        tracking.parcels += TrackingEndpoints.TrackedParcel(
            "U1000009", "H00A1B0000000009", 1201, 1, "Northwind Outfitters", "Alex Carter", "", "", home, "NEXT_DAY", LocalDate.now(),
            mutableListOf(TrackingEndpoints.Event("COLLECTED", "We've got your parcel", "2", "${LocalDate.now()}T09:10:00Z")),
            setOf("PARCELSHOP", "LOCKER"),
        )
        val main = deliveryOptions("H00A1B0000000009")
        option(main, R.string.delivery_options_locker_title)
        at(main, "diversion.ParcelDiversionFragment")
        val email = main.findViewById<EditText>(R.id.et_diversion_email)
        val mobile = main.findViewById<EditText>(R.id.et_diversion_mobile)
        val send = main.findViewById<View>(R.id.save_scroll_divert_button)
        waitFor(main, backend) { AppStart.texts(main).contains("Station Locker") }
        // Both contact fields must be shown, and send stays disabled until both hold acceptable
        // input.
        assertTrue(email.isShown && mobile.isShown)
        assertFalse(send.isEnabled)
        email.setText("alex@example.com")
        // A seven-digit mobile keeps send disabled even with an email filled in; the eleven-digit
        // one below enables it.
        mobile.setText("0770090")
        assertFalse(send.isEnabled)
        mobile.setText("07700900001")
        assertTrue(send.isEnabled)

        send.performClick()
        AppStart.idle()
        // The confirming MercuryDialog must be the only one attached; its primary button sends the
        // diversion, and sheet then waits for the result sheet.
        AppStart.fragments(main).filterIsInstance<MercuryDialog>().single().requireView().findViewById<View>(R.id.btn_mercury_dialog_primary).performClick()
        sheet(main)
        // The locker's name becomes the current description stored for the parcel.
        assertEquals("Station Locker", tracking.parcel("U1000009")!!.current!!["description"])
    }

    @Test
    fun aChangeTheServerRefusesShowsItCantBeChanged() {
        val main = deliveryOptions("H00A1B0000000001")
        option(main, R.string.delivery_options_parcelshop_title)
        at(main, "diversion.ParcelDiversionFragment")
        val send = main.findViewById<View>(R.id.save_divert_button)
        waitFor(main, backend) { AppStart.texts(main).contains("Corner News") }

        // Delivered meanwhile: the server answers 422.
        tracking.parcel("U1000001")!!.events += TrackingEndpoints.Event("DELIVERED", "Delivered", "5_COURIER", "${LocalDate.now()}T12:00:00Z")
        send.performClick()
        AppStart.idle()
        // The primary button of the confirm dialog sends the request the server refuses.
        AppStart.fragments(main).filterIsInstance<MercuryDialog>().single().requireView().findViewById<View>(R.id.btn_mercury_dialog_primary).performClick()
        // Passes only once a resumed MercuryDialog shows the can't-complete title from baseapp's
        // strings.
        waitFor(main, backend) { AppStart.fragments(main).any { it is MercuryDialog && it.isResumed && it.requireView().findViewById<TextView>(R.id.tv_mercury_dialog_title).text == main.getString(com.elderex.baseapp.R.string.diversions_parcelshop_cantcomplete_title) } }
        // The refusal leaves no current delivery stored.
        assertNull(tracking.parcel("U1000001")!!.current)
    }
}

/*
 * Drives the sending screens end to end under Robolectric against the in-process backend. Tests
 * seed quotes and orders straight into the SendingEndpoints maps, then check what the screens show
 * and what the backend served. Each test reaches the app through sendTab, which signs in, opens
 * the send tab and drains the onboarding screens; journey then walks from the price checker to the
 * add-ons, the collection details or the summary. Interaction goes through view, tap and type,
 * which wait until the target is shown and no ProgressView is visible. waitFor turns a timeout
 * into an assertion error that carries the screen's texts and the requests served.
 */
package com.elderex.sending

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cardinalcommerce.cardinalmobilesdk.Cardinal
import com.elderex.backend.Backend
import com.elderex.backend.SendingEndpoints
import com.elderex.baseapp.ui.views.ProgressView
import com.elderex.design.view.InputLayout
import com.elderex.hercules.start.AppStart
import com.elderex.more.returnResult
import com.google.gson.JsonObject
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
import java.time.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class SendingJobsTest {

    /**
     * Replaced in every setUp by AppStart.backend(); its served list and endpoint maps are what
     * the assertions read.
     */
    private lateinit var backend: Backend
    /**
     * A getter, so each access asks the current backend for its sending area instead of keeping
     * one from an earlier test.
     */
    private val sending get() = backend.area<SendingEndpoints>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppStart.backend()
    }

    @After
    fun tearDown() {
        // Challenge approval is turned back off, so a test that approved challenges cannot make a
        // later payment pass.
        Cardinal.getInstance().approveChallenges(false)
        AppStart.stop()
    }

    private fun sendTab(): Activity {
        // Signs in before launch, so any quotes and orders a caller seeded must already be in the
        // backend by now.
        AppStart.signIn("sam.sender@parcels.example", "Parcels-2024!")
        val main = AppStart.launch()
        main.findViewById<View>(R.id.tabbar_send).performClick()
        AppStart.idle()
        // The first visit to the tab also starts the send onboarding, which the person closes
        while (shadowOf(main).nextStartedActivity != null) continue
        // Screens started for a result are drained the same way; each call takes one from the
        // queue until none is left.
        while (shadowOf(main).nextStartedActivityForResult != null) continue
        // The saved parcel types fragment is the tab's first content; callers may act on the tab
        // once it is attached.
        waitFor(main, "the saved types") { fragment(main, "parcelLists.savedParcelTypes.SavedParcelTypesFragment") }
        return main
    }

    private fun sentParcels(main: Activity): RecyclerView {
        tap(main, R.id.tabYourParcels)
        val list = main.findViewById<RecyclerView>(R.id.sent_parcel_list)
        // Waits for the fragment and for at least one row, so callers can use getChildAt(0) at
        // once.
        waitFor(main, "sent parcels") { fragment(main, "parcelLists.sentParcels.SentParcelsFragment") && list.childCount > 0 }
        return list
    }

    private fun openSentOrder(): Activity {
        // One paid drop off order whose recipient name is what confirmation later waits for on
        // screen.
        val quote = SendingEndpoints.StoredQuote("q-1", "LS11AA", "M11AA", OffsetDateTime.now()).apply {
            weight = "1kg - 2kg"; size = "Standard"; speed = "Standard"; method = "Parcelshop drop off"; contents = "Books"
            recipientDetails = JsonObject().apply {
                addProperty("firstName", "Sam"); addProperty("lastName", "Jones")
                addProperty("addressLine1", "1 High Street"); addProperty("postcode", "M11AA")
            }
        }
        // Seeded before sendTab launches the app, so the sent list shows this order as its only
        // row.
        sending.quotes[quote.id] = quote
        // 449 is the price in pence; the details test expects it shown as 4.49.
        sending.orders["o-1"] = SendingEndpoints.StoredOrder("o-1", quote, 449, "t-1", null).apply { paid = true }
        val main = sendTab()
        // The single seeded order is row 0; clicking it starts the confirmation screen.
        sentParcels(main).getChildAt(0).performClick()
        return confirmation(main)
    }

    private fun confirmation(from: Activity): Activity {
        // follow moves to the activity that from started; the class name check catches a different
        // screen opening.
        val confirmation = AppStart.follow(from)
        assertScreen("sending.ui.orderConfirmation.OrderConfirmationActivity", confirmation)
        // The order is loaded asynchronously, so this polls until the recipient's full name
        // appears in some text.
        waitFor(confirmation, "the order") { AppStart.texts(confirmation).any { "Sam Jones" in it } }
        return confirmation
    }

    @Test
    fun sendTabListsSavedTypesAndSentParcelsWithOrderDetails() {
        val confirmation = openSentOrder()
        confirmation.findViewById<View>(R.id.btn_order_summary_details).performClick()
        val details = AppStart.follow(confirmation)
        assertScreen("sending.ui.orderDetails.OrderDetailsActivity", details)
        waitFor(details, "the details") { AppStart.texts(details).any { "Sam Jones" in it } }
        // The seeded 449 pence shown as 4.49.
        assertTrue(AppStart.texts(details).any { "4.49" in it })
    }

    @Test
    fun confirmationOpensQrLabelAndParcelShops() {
        val confirmation = openSentOrder()
        confirmation.findViewById<View>(R.id.btn_order_summary_parcelshop).performClick()
        val label = AppStart.follow(confirmation)
        assertScreen("qr_label.ui.LabelActivity", label)
        // Print or share downloads the order's label PDF, then opens the share sheet
        tap(label, R.id.btn_label_print_or_share)
        waitFor(label, "the share sheet") { AppStart.fragments(label).any { it.javaClass.simpleName == "ShareLabelBottomDialogFragment" } }
        // The label download must have reached the backend, matched by method and path.
        assertTrue("GET /orders/o-1/label" in backend.served)
        // The saved file must start with the PDF header and contain the seeded order's barcode,
        // tying it to order o-1.
        assertTrue(File(app.externalCacheDir, "Parcel Label.pdf").readText().let { it.startsWith("%PDF") && sending.orders.getValue("o-1").barcode in it })
        confirmation.findViewById<View>(R.id.btn_order_summary_more_drop_off).performClick()
        val finder = AppStart.follow(confirmation)
        assertScreen("parcelshops.ui.ParcelShopActivity", finder)
        val shops = finder.findViewById<RecyclerView>(R.id.parcel_shop_recycler_view)
        // The adapter's item count is checked, not the laid-out children; four is what the backend
        // lists near the sender.
        waitFor(finder, "the four shops in Leeds, near the sender") { shops.adapter?.itemCount == 4 }
    }

    /** A 2-5 kg parcel of books, Leeds to Manchester, dropped off or collected: to the add-ons, or on to the summary (collected: the collection details). */
    private fun journey(stopAtAddons: Boolean = false, courier: Boolean = false): Activity {
        // Location permissions are granted before the send tab opens, so the run does not halt at
        // a permission request.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val main = sendTab()
        tap(main, R.id.parcel_types_send_new)
        // Both ends use the same finder: open it for a result, search the postcode under new
        // addresses, pick the first match and hand the result back.
        for ((field, postcode) in listOf(R.id.price_checker_from to "LS1 1AA", R.id.price_checker_to to "M1 1AE")) {
            tap(main, field)
            val (request, finder) = started(main)
            tap(finder, R.id.tabNewAddresses)
            finder.findViewById<EditText>(R.id.address_search_input).setText(postcode)
            val found = finder.findViewById<ViewGroup>(R.id.address_search_list)
            waitFor(finder, "addresses in $postcode") { found.childCount > 0 }
            found.getChildAt(0).performClick()
            AppStart.idle()
            // The row is clicked first and, after idling, its address button confirms the choice.
            found.getChildAt(0).findViewById<View>(R.id.address_button).performClick()
            // Delivers the finder's result to main for the request that started captured.
            returnResult(main, request, finder)
            // Each address triggers a quote; the loop waits for every loader to go before the next
            // field.
            waitFor(main, "the quote") { !busy(main.window.decorView) }
        }
        // Weight buttons are matched by their label, so their order on screen does not matter.
        val weights = main.findViewById<ViewGroup>(R.id.price_checker_weights)
        (0 until weights.childCount).map { weights.getChildAt(it).findViewById<TextView>(R.id.weight_button) }
            .first { it.text == "2kg - 5kg" }.performClick()
        tap(main, R.id.price_checker_submit)
        // view finds the first view with the button id, so this selects the first delivery method
        // row.
        row(main, R.id.rv_service_method_delivery, R.id.btn_item_delivery_method_select)
        if (courier) {
            // Waits until the courier option is listed and nothing is loading.
            waitFor(main, "the courier") { AppStart.texts(main).contains("Courier collection") && !busy(main.window.decorView) }
            val methods = main.findViewById<ViewGroup>(R.id.rv_service_method_collection)
            // The rows are bound again once the quote answers, so the courier row is looked up each time
            fun courier() = (0 until methods.childCount).map(methods::getChildAt).first { it.findViewById<TextView>(R.id.tv_item_collection_method_title).text == "Courier collection" }
                .findViewById<CompoundButton>(R.id.btn_item_collection_method_select)
            courier().performClick()
            // The click has taken only when a freshly found courier row is checked and the screen
            // has settled.
            waitFor(main, "the courier chosen") { courier().isChecked && !busy(main.window.decorView) }
            // With a courier the first collection date is chosen as well; otherwise the first
            // collection method row.
            row(main, R.id.rv_service_method_collection_date, R.id.dsv_item_collection_date)
        } else row(main, R.id.rv_service_method_collection, R.id.btn_item_collection_method_select)
        tap(main, R.id.btn_service_method_next)
        type(main, R.id.price_details_contents, "Books")
        // Typed as 12.50; the price test expects the quote to hold 1250 pence.
        type(main, R.id.price_details_value_layout, "12.50")
        tap(main, R.id.price_details_submit)
        waitFor(main, "the add-ons") { fragment(main, "sendParcel.addons.SendParcelAddonsFragment") }
        // The video test leaves here, before any add-on is selected.
        if (stopAtAddons) return main
        tap(main, R.id.btn_item_add_on_select)
        tap(main, R.id.addons_submit)
        // The recipient step is recognised by its step counter text rather than by a fragment
        // name.
        waitFor(main, "the recipient") { AppStart.texts(main).any { it.startsWith("Step 3 of") } }
        type(main, R.id.recipient_details_first_name, "Sam")
        type(main, R.id.recipient_details_last_name, "Jones")
        type(main, R.id.recipient_details_email, "sam.jones@parcels.example")
        type(main, R.id.recipient_details_phone, "07700900123")
        tap(main, R.id.recipient_details_submit)
        // A courier journey goes to the collection details instead of the summary and ends there.
        if (courier) return main.also { waitFor(it, "the collection details") { fragment(it, "sendParcel.collectionDetails.CollectionDetailsFragment") } }
        waitFor(main, "the summary") { fragment(main, "sendParcel.quoteSummary.QuoteSummaryFragment") && AppStart.texts(main).any { "Sam Jones" in it } }
        return main
    }

    @Test
    fun journeyPricesAParcelUpToTheQuoteSummary() {
        val main = journey()
        val quote = sending.quotes.values.last()
        assertEquals(listOf("2kg - 5kg", "Parcelshop drop off", "Books"), listOf(quote.weight, quote.method, quote.contents))
        // The value typed as 12.50 is stored as 1250 pence.
        assertEquals(1250, quote.valuePence)
        // On failure the message lists every text on screen.
        assertTrue(AppStart.texts(main).toString(), AppStart.texts(main).any { "6.49" in it })
    }

    @Test
    fun collectionInstructionsSaveThePickedSafePlace() {
        val main = journey(courier = true)
        tap(main, R.id.collection_details_instructions)
        val (request, instructions) = started(main)
        val places = view(instructions, R.id.send_instructions_safe_place) as Spinner
        // A lambda evaluated on each poll: the position of Reception, or null while the spinner
        // has no such item.
        val reception = { (0 until places.count).firstOrNull { places.getItemAtPosition(it) == "Reception" } }
        waitFor(instructions, "the safe places") { reception() != null }
        // Selects that position, then idles so the selection listener runs before the save.
        places.setSelection(reception()!!)
        AppStart.idle()
        tap(instructions, R.id.checkbox_send_instructions)
        tap(instructions, R.id.save_button)
        returnResult(main, request, instructions)
        // The chosen place must show on the collection details and be stored on the quote as
        // preferredSafePlace.
        waitFor(main, "the safe place") { (view(main, R.id.collection_details_instructions_completed_title) as TextView).text == "Reception" }
        assertEquals("Reception", sending.quotes.values.last().collectionDetails?.get("preferredSafePlace")?.asString)
        // The summary's collection date is edited on the screen where it was chosen
        tap(main, R.id.collection_details_submit)
        waitFor(main, "the summary") { fragment(main, "sendParcel.quoteSummary.QuoteSummaryFragment") && !busy(main.window.decorView) }
        tap(main, R.id.btn_summary_collecting_on_edit)
        waitFor(main, "the collection dates") { fragment(main, "sendParcel.serviceMethod.ServiceMethodFragment") }
    }

    /** Accepts the terms and pays by card; the card holder's bank then decides. */
    private fun pay(main: Activity) {
        (view(main, R.id.cb_summary_terms) as CheckBox).isChecked = true
        tap(main, R.id.btn_summary_continue_payment)
        // The continue button opens the payment screen for a result; the captured request later
        // returns its answer to main.
        val (request, payment) = started(main)
        type(payment, R.id.card_number, "4111 1111 1111 1111")
        type(payment, R.id.expiry_date, "12 / 2035")
        type(payment, R.id.cvv, "123")
        tap(payment, R.id.make_payment_button)
        // The payment result goes back to the summary, which then shows a failure or starts the
        // confirmation.
        returnResult(main, request, payment)
    }

    @Test
    fun paymentFailsUnpaidThenConfirmsOnceTheCardHolderPasses() {
        val main = journey()
        pay(main)
        // With challenges not approved, the first payment ends in an error dialog and the single
        // order stays unpaid.
        waitFor(main, "the payment failure") { AppStart.fragments(main).any { it.javaClass.simpleName == "MercuryDialog" } }
        assertFalse(sending.orders.values.single().paid)

        // From here challenges pass, so the second attempt pays; tearDown turns this off again.
        Cardinal.getInstance().approveChallenges()
        pay(main)
        // A paid order starts the confirmation screen; waits until that start is queued.
        waitFor(main, "the confirmation") { shadowOf(main).peekNextStartedActivity() != null }
        confirmation(main)
        // single { it.paid } also requires exactly one paid order.
        assertEquals("ORDERED", sending.orders.values.single { it.paid }.quote.status)
        assertEquals(1, sentParcels(main).childCount)
    }

    @Test
    fun videoAddOnIsRecordedAndUploaded() {
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO)
        val main = journey(stopAtAddons = true)
        val toggle = { main.findViewById<View>(R.id.vg_addon_video_container).findViewById<View>(R.id.btn_item_add_on_Toggle) }
        // The safe call and == true treat a toggle not yet inflated as not shown.
        waitFor(main, "the video add-on") { toggle()?.isShown == true }
        // Turning the video add-on on opens the help screen first.
        toggle().performClick()
        val (request, help) = started(main)
        assertScreen("sending.ui.video.help.VideoHelpActivity", help)
        tap(help, R.id.lets_get_started_button)
        val (recordRequest, record) = started(help)
        assertScreen("sending.ui.video.record.RecordVideoActivity", record)
        // No camera under Robolectric: the recorder's answer, a clip in its folder, is given here
        val clip = File(app.getExternalFilesDir(null), "1700000000000.mp4").apply { writeBytes(ByteArray(2048)) }
        // The help screen gets an OK result carrying the clip's path under VIDEO_LOCATION, as if
        // recording had finished.
        shadowOf(help).receiveResult(recordRequest, Activity.RESULT_OK, Intent().putExtra("VIDEO_LOCATION", clip.path))
        returnResult(main, request, help)
        waitFor(main, "the upload") { sending.videos.isNotEmpty() }
        // The backend keeps 2048 under the quote's videoReference, the byte count of the clip
        // written above.
        assertEquals(2048, sending.videos[sending.quotes.values.last().videoReference])
    }

    /**
     * Screen names are given relative to com.elderex.
     */
    private fun assertScreen(name: String, activity: Activity) = assertEquals("com.elderex.$name", activity.javaClass.name)

    /**
     * Fragment names are given relative to com.elderex.sending.ui; true once one of that class is
     * found.
     */
    private fun fragment(activity: Activity, name: String) = AppStart.fragmentNamed(activity, "com.elderex.sending.ui.$name") != null

    private fun started(from: Activity): Pair<Intent, Activity> {
        // Waits for a start for a result, then consumes it for its intent and follows into the
        // started screen.
        waitFor(from, "a started screen") { shadowOf(from).peekNextStartedActivityForResult() != null }
        return shadowOf(from).nextStartedActivityForResult.intent to AppStart.follow(from)
    }

    /**
     * True while any ProgressView under v is shown; most waits require this to be false.
     */
    private fun busy(v: View): Boolean = AppStart.views(v).any { it is ProgressView && it.isShown }

    /** The view, once shown on a screen that is not loading. */
    private fun view(activity: Activity, id: Int): View {
        // The resource entry name keeps a timeout message readable instead of showing a raw id.
        waitFor(activity, "view ${activity.resources.getResourceEntryName(id)}") { activity.findViewById<View>(id)?.isShown == true && !busy(activity.window.decorView) }
        return activity.findViewById(id)
    }

    private fun tap(activity: Activity, id: Int) {
        view(activity, id).performClick()
        AppStart.idle()
    }

    private fun type(activity: Activity, id: Int, text: String) {
        val edit = (view(activity, id) as InputLayout).inputEdit
        // Appended one character at a time, so text watchers on the field run for each character
        // as in typing.
        text.forEach { edit.append(it.toString()) }
        AppStart.idle()
    }

    private fun row(activity: Activity, list: Int, button: Int) {
        // The ?: 0 counts a list that is not inflated yet as empty.
        waitFor(activity, "rows") { (activity.findViewById<ViewGroup>(list)?.childCount ?: 0) > 0 }
        tap(activity, button)
    }

    /**
     * AppStart.until reports a timeout with IllegalStateException; it is rethrown as an
     * AssertionError naming what was awaited, the screen, its texts and every request the backend
     * served.
     */
    private fun waitFor(activity: Activity, what: String, condition: () -> Boolean) = try {
        AppStart.until(condition = condition)
    } catch (e: IllegalStateException) {
        throw AssertionError("waiting for $what on ${activity.javaClass.simpleName}: ${AppStart.texts(activity)}; served ${backend.served}", e)
    }
}

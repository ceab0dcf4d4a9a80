/*
 * Walks the returns journeys from the app's start through a ReturnsRun that holds the main
 * activity and the tap, fill, search and wait steps. The backend records served requests and keeps
 * the returns and orders of its ReturnsEndpoints area. Tests cover the landing and cancelling, a
 * free and a paid return, what's in the box, and a courier collection that goes through an address
 * finder activity. Progress is checked through fragment names, texts on screen or in dialogs, and
 * what the backend served or stored.
 */
package com.elderex.returns

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cardinalcommerce.cardinalmobilesdk.Cardinal
import com.elderex.backend.Backend
import com.elderex.backend.ReturnsEndpoints
import com.elderex.hercules.R
import com.elderex.hercules.start.AppStart
import com.elderex.payment.data.models.CardToken
import com.elderex.payment.ui.PaymentResult
import com.elderex.returns.ui.start.searchbyretailer.SearchByRetailerFragment
import com.elderex.returns.ui.views.reasondialog.ReasonDialog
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
import org.robolectric.shadows.ShadowDialog

/** The returns jobs from the app's start: the landing, the journey (free, paid, what's in the box, courier) and the confirmation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ReturnsFromStartTest {

    private lateinit var backend: Backend
    /**
     * Each test body runs inside with(run), so ReturnsRun members such as main, tapText and screen
     * are in scope.
     */
    private lateinit var run: ReturnsRun

    @Before
    fun setUp() {
        backend = AppStart.backend()
        run = ReturnsRun(backend)
    }

    @After
    fun tearDown() {
        // Cardinal.getInstance() returns a shared object, so approval turned on by the paid return
        // test is reset here rather than left for the next test.
        Cardinal.getInstance().approveChallenges(false)
        AppStart.stop()
    }

    @Test
    fun landingSearchesRetailersAndListsActiveReturns() = with(run) {
        openReturnsTab()
        // Waits until three popular retailers are listed, which come from the popular-clients
        // request checked next.
        AppStart.until { main.findViewById<RecyclerView>(R.id.popular_retailers_list).adapter!!.itemCount == 3 }
        assertTrue("GET /clients/popular-clients.json" in backend.served)

        // "north" finds "Northwind Outfitters", so the search matches a lower-case part of the
        // name.
        search("north")
        assertEquals(listOf("Northwind Outfitters"), resultNames())
        search("Nowhere Ltd")
        // An unknown name empties the results and shows the can't-find prompt.
        assertEquals(emptyList<String>(), resultNames())
        assertTrue("Can't find your retailer?" in texts())

        tapText("Your returns")
        AppStart.until { AppStart.fragmentNamed(main, "com.elderex.returns.ui.start.activereturns.ActiveReturnsFragment") != null }
    }

    @Test
    fun cancellingAReturnLeavesOnlyTheNewLandingsPages() = with(run) {
        openReturnsTab()
        pickRetailer("Contoso")
        // Back from inside the journey asks for confirmation, and "Yes, cancel" returns to the
        // landing.
        main.onBackPressed()
        tapText("Yes, cancel")
        AppStart.until { screen("start.searchbyretailer.SearchByRetailerFragment") }
        // The landing left behind takes its pages with it.
        assertEquals(1, AppStart.fragments(main).count { it is SearchByRetailerFragment })
        tapText("Your returns")
        AppStart.until { screen("start.activereturns.ActiveReturnsFragment") }
    }

    @Test
    fun aFreeReturnIsBookedAtOnceAndShowsAmongActiveReturns() = with(run) {
        openReturnsTab()
        pickRetailer("Contoso")

        // With no order number, Continue leaves the order number screen in place.
        tap(R.id.button_continue)
        assertTrue("an empty order number is refused", screen("ordernumberentry.OrderNumberFragment"))
        // This number is sent for validation and answered with "Order not found". The screen
        // stays, and the dialog is dismissed before the next attempt.
        fill(R.id.edit_text_retailer_number, "CH999999")
        tap(R.id.button_continue)
        AppStart.until { "Order not found" in dialogTexts() }
        assertTrue("GET /enterprise-returns-api/v1/validation" in backend.served)
        assertTrue(screen("ordernumberentry.OrderNumberFragment"))
        dismissDialogs()

        // A valid number and reason lead to the terms. Because this return is free, accepting them
        // books it straight away with the order POST and no summary.
        fill(R.id.edit_text_retailer_number, "CH200871")
        toParcelShopTerms("Too big")
        tap(R.id.return_terms_checkbox)
        tap(R.id.button_continue)
        AppStart.until { screen("returnsconfirmation.ConfirmationFragment") }

        assertTrue("POST /enterprise-returns-api/v1/order" in backend.served)
        assertTrue("Return booked" in texts())
        // A rating sheet is shown over the confirmation, which is why dialogs are dismissed before
        // the close button is tapped.
        assertTrue(AppStart.fragments(main).any { it.javaClass.simpleName == "MercuryRateBottomDialog" })
        // The backend holds exactly one return, and it carries the entered order number as its
        // reference.
        assertEquals("CH200871", backend.area<ReturnsEndpoints>().returns.values.single().reference)

        dismissDialogs()
        tap(R.id.btn_order_confirmation_close)
        AppStart.until { AppStart.fragmentNamed(main, "com.elderex.returns.ui.start.activereturns.ActiveReturnsFragment") != null }
        AppStart.until { texts().any { it.contains("Contoso") } }
    }

    @Test
    fun aPaidReturnGoesThroughTheSummaryAndPaymentAndStopsWhenUnpaid() = with(run) {
        openReturnsTab()
        pickRetailer("Northwind")
        fill(R.id.edit_text_retailer_number, "NW100234")
        toParcelShopTerms("Changed my mind")
        tap(R.id.return_terms_checkbox)
        tap(R.id.button_continue)
        AppStart.until { screen("returnssummary.ReturnsSummaryFragment") }
        // This return costs £2.99, so accepting the terms opens the summary and no order is posted
        // yet.
        assertTrue("£2.99" in texts())
        assertFalse(backend.served.any { it.startsWith("POST /enterprise-returns-api/v1/order") })

        // Earlier started activities are cleared so the next started activity for result is the
        // one the payment button opens.
        drainStarted()
        tap(R.id.cb_summary_terms)
        tap(R.id.btn_summary_continue_payment)
        val payment = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.elderex.payment.ui.PaymentActivity", payment.intent.component!!.className)

        // The payment screen hands back a card token; the 3-D Secure stand-in leaves it unpaid.
        val token = CardToken("key-1", "tok-4111", "411111XXXXXX1111", "001", "signed", "signature")
        // The payment result goes in under the "error_reason.obj" key. With Cardinal challenges
        // not approved, the first delivery ends in "Payment failed", the summary stays, and no
        // stored return is completed.
        val paid = Intent().putExtra("error_reason.obj", PaymentResult.SUCCESS(token))
        shadowOf(main).receiveResult(payment.intent, Activity.RESULT_OK, paid)
        AppStart.until { dialogTexts().any { it.contains("Payment failed") } }
        assertTrue(screen("returnssummary.ReturnsSummaryFragment"))
        assertTrue(backend.area<ReturnsEndpoints>().returns.values.none { it.completed })

        dismissDialogs()
        // Once challenges are approved, the same result is delivered again. This time the order is
        // completed through POST .../order/{id}/complete and the confirmation appears.
        Cardinal.getInstance().approveChallenges()
        shadowOf(main).receiveResult(payment.intent, Activity.RESULT_OK, paid)
        AppStart.until { screen("returnsconfirmation.ConfirmationFragment") }
        assertTrue(backend.served.any { it.matches(Regex("POST /enterprise-returns-api/v1/order/\\d+/complete")) })
    }

    @Test
    fun whatsInTheBoxFindsTheOrderAndReturnsThePickedItemWithItsReason() = with(run) {
        openReturnsTab()
        search("Fabrikam")
        // Opens the first row of the retailer search results.
        main.findViewById<RecyclerView>(R.id.retailer_list).getChildAt(0).performClick()
        AppStart.until { screen("whatsinsidethebox.orderdetails.OrderDetailsFragment") }
        tap(R.id.witb_ref1Name)
        fill(R.id.witb_order_number, "FB300112")
        tap(R.id.witb_details_button_continue)
        AppStart.until { screen("whatsinsidethebox.itemlist.ItemListFragment") }
        assertTrue("Atlas of the oceans" in texts())
        assertTrue(texts().toString(), texts().any { "£19.99" in it })

        // Selects the first item, then opens its reason sheet, which appears as a dialog.
        tapNth(R.id.witb_item_text_container, 0)
        tapNth(R.id.witb_item_returns_button_reason, 0)
        val reasons = ShadowDialog.getLatestDialog()
        // The sheet's two former TODO() members: its title, and the fragment manager its error dialogs go to.
        val sheet = AppStart.views(reasons.window!!.decorView).filterIsInstance<ReasonDialog>().single()
        sheet.setToolBarTitle(R.string.witb_select_reason)
        assertEquals("Select a reason", sheet.viewBinding.witbReturnReasonTitle.text.toString())
        // The error message has to show a dialog, which is dismissed before a reason is picked.
        sheet.showGenericErrorMsg()
        AppStart.until { dialogs().isNotEmpty() }
        dismissDialogs()
        // The "Too big" label may not be clickable itself, so the loop climbs parents until one
        // is. A null result fails at the !! below.
        var row: View? = AppStart.views(reasons.window!!.decorView).first { it is TextView && it.text.toString() == "Too big" }
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        reasons.findViewById<View>(R.id.witbReturnReasonSubmit).performClick()
        AppStart.idle(300)
        assertTrue("Too big" in texts())

        tap(R.id.witb_details_button_confirm)
        // Confirming opens a dialog whose swipe control finishes the confirmation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.witb_swipe_confirm).performClick()
        AppStart.idle(300)
        // The light-and-large choice is tapped only if it is shown. The wait after it is for the
        // method buttons.
        if (shown(R.id.button_lightandlarge_select)) tapNth(R.id.button_lightandlarge_select, 0)
        AppStart.until { shown(R.id.button_method_select) }
        dismissDialogs()
        // Index 1 picks the second return method button.
        tapNth(R.id.button_method_select, 1)
        AppStart.until { shown(R.id.return_terms_checkbox) }
        tap(R.id.return_terms_checkbox)
        tap(R.id.button_continue)
        AppStart.until { screen("returnsconfirmation.ConfirmationFragment") }
        assertTrue("POST /enterprise-returns-api/v1/contents-return/create" in backend.served)
        // The first item of order FB300112 now records one returned unit.
        assertEquals(1, backend.area<ReturnsEndpoints>().orders.single { it.reference == "FB300112" }.items.first().returned)
    }

    @Test
    fun aLargeParcelIsCollectedByCourierFromAnAddressTheFinderFinds() = with(run) {
        openReturnsTab()
        pickRetailer("Contoso")
        fill(R.id.edit_text_retailer_number, "CH200871")
        tap(R.id.button_continue)
        // The "Too big" reason leads to the light-and-large choice, where index 1 leads to courier
        // collection, as the stored quote confirms at the end.
        AppStart.until { screen("reasons.ReturnReasonsFragment") }
        tapText("Too big")
        tap(R.id.button_continue)
        AppStart.until { shown(R.id.button_lightandlarge_select) }
        drainStarted()
        tapNth(R.id.button_lightandlarge_select, 1)

        // Choosing courier starts the address finder, which Robolectric records but does not run,
        // so the test starts it through AppStart.start.
        AppStart.until { shadowOf(main).peekNextStartedActivity() != null }
        val findIntent = shadowOf(main).nextStartedActivity
        val finder = AppStart.start(findIntent)
        finder.findViewById<TextView>(R.id.address_search_input).text = "LS1 1AA"
        AppStart.until { (finder.findViewById<RecyclerView>(R.id.address_search_list)?.childCount ?: 0) > 0 }
        // Picks the first visible address row starting "1 Park Row", climbing to a clickable
        // parent as before.
        var row: View? = AppStart.views(finder.window.decorView).first { it is TextView && it.text.startsWith("1 Park Row") && it.isShown }
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        AppStart.idle(300)
        AppStart.views(finder.window.decorView).first { it.id == R.id.address_button && it.isShown }.performClick()
        AppStart.until { finder.isFinishing }
        // The finder's result code and intent are handed back to main as the result for the same
        // intent, which moves the journey to the collection day.
        shadowOf(main).receiveResult(findIntent, shadowOf(finder).resultCode, shadowOf(finder).resultIntent)
        AppStart.until { screen("collectionday.ChooseCollectionDayFragment") && shown(R.id.dsv_item_collection_date) }

        // Picks the first date, then enters a phone number before the collection is requested.
        tapNth(R.id.dsv_item_collection_date, 0)
        tapNth(R.id.button_continue, 0)
        AppStart.until { shown(R.id.button_collect_parcel) }
        fill(R.id.telephone_number, "07700900123")
        tapNth(R.id.button_collect_parcel, 0)
        AppStart.until { shown(R.id.return_terms_checkbox) }
        tap(R.id.return_terms_checkbox)
        tapNth(R.id.button_continue, 0)
        AppStart.until { screen("returnsconfirmation.ConfirmationFragment") }
        val created = backend.area<ReturnsEndpoints>().returns.values.single()
        // The single stored return was quoted as a courier collection of a large parcel.
        assertEquals(ReturnsEndpoints.COURIER to ReturnsEndpoints.LARGE, created.quote.method to created.quote.size)
    }
}

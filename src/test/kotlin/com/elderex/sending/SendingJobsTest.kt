package com.elderex.sending

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elderex.backend.Backend
import com.elderex.backend.SendingEndpoints
import com.elderex.hercules.start.AppStart
import com.google.gson.JsonObject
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
import java.time.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class SendingJobsTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
    }

    @After
    fun tearDown() = AppStart.stop()

    /** A paid drop-off order for Sam Jones, as a finished journey leaves it on the server. */
    private fun paidOrder() {
        val sending = backend.area<SendingEndpoints>()
        val quote = SendingEndpoints.StoredQuote("q-1", "LS11AA", "M11AA", OffsetDateTime.now()).apply {
            weight = "1kg - 2kg"; size = "Standard"; speed = "Standard"; method = "Parcelshop drop off"; contents = "Books"
            recipientDetails = JsonObject().apply {
                addProperty("firstName", "Sam"); addProperty("lastName", "Jones")
                addProperty("addressLine1", "1 High Street"); addProperty("postcode", "M11AA")
            }
        }
        sending.quotes[quote.id] = quote
        sending.orders["o-1"] = SendingEndpoints.StoredOrder("o-1", quote, 449, "t-1", null).apply { paid = true }
    }

    private fun sendTab(): Activity {
        AppStart.signIn("sam.sender@parcels.example", "Parcels-2024!")
        val main = AppStart.launch()
        main.findViewById<View>(R.id.tabbar_send).performClick()
        AppStart.idle()
        // The first visit to the tab also starts the send onboarding, which the person closes
        while (shadowOf(main).nextStartedActivity != null) continue
        while (shadowOf(main).nextStartedActivityForResult != null) continue
        AppStart.until { AppStart.fragmentNamed(main, "com.elderex.sending.ui.parcelLists.ParcelListsFragment") != null }
        assertNotNull(AppStart.fragmentNamed(main, "com.elderex.sending.ui.parcelLists.savedParcelTypes.SavedParcelTypesFragment"))
        return main
    }

    private fun openSentOrder(): Activity {
        paidOrder()
        val main = sendTab()
        main.findViewById<View>(R.id.tabYourParcels).performClick()
        AppStart.until { AppStart.fragmentNamed(main, "com.elderex.sending.ui.parcelLists.sentParcels.SentParcelsFragment") != null }
        val list = main.findViewById<RecyclerView>(R.id.sent_parcel_list)
        waitFor(main, "sent parcels") { list.childCount > 0 }
        list.getChildAt(0).performClick()
        val confirmation = AppStart.follow(main)
        assertEquals("com.elderex.sending.ui.orderConfirmation.OrderConfirmationActivity", confirmation.javaClass.name)
        waitFor(confirmation, "the order") { "Sam Jones" in AppStart.texts(confirmation).joinToString() }
        return confirmation
    }

    @Test
    fun sendTabListsSavedTypesAndSentParcelsWithOrderDetails() {
        val confirmation = openSentOrder()
        confirmation.findViewById<View>(R.id.btn_order_summary_details).performClick()
        val details = AppStart.follow(confirmation)
        assertEquals("com.elderex.sending.ui.orderDetails.OrderDetailsActivity", details.javaClass.name)
        AppStart.until { AppStart.texts(details).any { "Sam Jones" in it } }
        assertTrue(AppStart.texts(details).any { "4.49" in it })
    }

    @Test
    fun confirmationOpensQrLabelAndParcelShops() {
        val confirmation = openSentOrder()
        confirmation.findViewById<View>(R.id.btn_order_summary_parcelshop).performClick()
        assertEquals("com.elderex.qr_label.ui.LabelActivity", AppStart.follow(confirmation).javaClass.name)
        confirmation.findViewById<View>(R.id.btn_order_summary_more_drop_off).performClick()
        assertEquals("com.elderex.parcelshops.ui.ParcelShopActivity", AppStart.follow(confirmation).javaClass.name)
    }

    private fun waitFor(activity: Activity, what: String, condition: () -> Boolean) = try {
        AppStart.until(condition = condition)
    } catch (e: IllegalStateException) {
        throw AssertionError("waiting for $what on ${activity.javaClass.simpleName}: ${AppStart.texts(activity)}; served ${backend.served}", e)
    }
}

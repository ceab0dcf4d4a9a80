/*
 * Unit-tests sending rules: how the collection method adapter enables rows and picks descriptions,
 * how Quote is read from a CustomerQuoteResponse, the progress step counts, when QuoteManagerImpl
 * refreshes a cached quote, and how OrderManagerImpl handles a failed page. response builds a
 * complete quote JSON from the field and addon helpers and parses it with Gson, so each test
 * varies only the weight, the compatible lists and the selections. The quote service, DAOs and
 * HTTP server are replaced by in-test objects or a MockWebServer that record calls, and the tests
 * assert on those records.
 */
package com.elderex.sending

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.elderex.sending.data.Screen
import com.elderex.sending.data.api.QuoteService
import com.elderex.sending.data.api.OrderService
import com.elderex.sending.data.database.dao.OrderDao
import com.elderex.sending.data.managers.OrderManagerImpl
import com.elderex.sending.data.models.Order
import io.reactivex.Flowable
import java.lang.reflect.Proxy
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.elderex.sending.data.calcProgressViewData
import com.elderex.sending.data.database.dao.QuoteDao
import com.elderex.sending.data.managers.QuoteManagerImpl
import com.elderex.sending.data.models.Quote
import com.elderex.sending.data.templates.CustomerQuoteRequest
import com.elderex.sending.data.templates.NetworkEntryMethodField
import com.elderex.sending.data.templates.NetworkEntryMethodInfo
import com.elderex.sending.ui.sendParcel.serviceMethod.CollectionMethodAdapter
import com.elderex.sending.data.templates.CustomerQuoteResponse
import com.elderex.sending.data.templates.QuoteRequest
import com.elderex.sending.data.templates.ValidatePostcodeTemplate
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import io.reactivex.Single
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuoteRulesTest {

    /**
     * Builds one compatible entry under key with a from price. The ex-VAT pence use integer
     * division: 449 × 5 = 2245, and 2245 / 6 = 374, which matches totalPrice.
     */
    private fun field(key: String, name: String, pence: Int) =
        """{"$key":{"name":"$name"},"fromPrice":{"priceExcludingVatPence":${pence * 5 / 6},"priceIncludingVatPence":$pence}}"""

    /**
     * With excludes, the add-on gets one EXCLUDES restriction naming the other add-on. Without it,
     * the restrictions list is empty.
     */
    private fun addon(name: String, type: String, pence: Int, excludes: String? = null) =
        """{"name":"$name","addonType":"$type","displayName":"$name","description":"","priceIncludingVatPence":$pence,
           "required":false,"restrictions":[${excludes?.let { """{"addonName":"$it","restrictionType":"EXCLUDES"}""" } ?: ""}]}"""

    /** A quote response after the customer chose [weight] (and the rest given), listing only what is compatible with it. */
    private fun response(
        weight: String,
        sizes: List<String>,
        speeds: List<String>,
        methods: List<String>,
        selectedSize: String? = null,
        selectedSpeed: String? = null,
        selectedMethod: String? = null,
        selectedAddons: List<String> = emptyList(),
        updatedAt: DateTime = DateTime.now()
    ): CustomerQuoteResponse {
        // Gives a {"name":...} object, or JSON null when nothing is selected.
        fun selected(name: String?) = name?.let { """{"name":"$it"}""" } ?: "null"
        // Cover and Free Cover exclude each other. The Magic Media add-on costs 0 and has no
        // restriction.
        val addons = listOf(addon("Hermes Play", "Magic Media", 0), addon("Cover", "Cover", 199, "Free Cover"), addon("Free Cover", "Cover", 0, "Cover"))
        // The available lists stay empty, so only the compatible and selected parts shape the
        // Quote. The totals give 449 pence and a parcel value of 1250 pence.
        val json = """{
            "id":"q1","customerId":"1","clientInformation":{"clientId":1,"childClientId":1},
            "weightBand":{"available":[],"compatible":[${field("weightBand", weight, 449)}],"selected":{"name":"$weight"}},
            "sizeBand":{"available":[],"compatible":[${sizes.joinToString { field("sizeBand", it, 449) }}],"selected":${selected(selectedSize)}},
            "speedOfService":{"available":[],"compatible":[${speeds.joinToString { field("speedOfService", it, 449) }}],"selected":${selected(selectedSpeed)}},
            "networkEntryMethod":{"available":[],"compatible":[${methods.joinToString { field("networkEntryMethod", it, 449) }}],"selected":${selected(selectedMethod)}},
            "addons":{"compatible":[${addons.joinToString()}],"selected":[${selectedAddons.joinToString { """{"name":"$it"}""" }}]},
            "totalPrice":{"priceExcludingVatPence":374,"priceIncludingVatPence":449},
            "fromPostcode":"LS11AA",
            "recipientDetails":{"addressLine1":"1 High Street","postcode":"M11AA"},
            "returnDetails":{"addressLine1":"2 Low Street","postcode":"LS11AA"},
            "collectionDate":"","quoteType":"CUSTOMER","parcelValuePence":1250,"parcelContents":"Books",
            "createdAt":"${updatedAt}","updatedAt":"${updatedAt}","quoteStatus":"OPEN","ebayGSP":false,"remoteDelivery":false
        }"""
        return Gson().fromJson(json, CustomerQuoteResponse::class.java)
    }

    /**
     * The theme is set each time before rows are inflated from the application context.
     */
    private val context get() = RuntimeEnvironment.getApplication().apply { setTheme(com.elderex.design.R.style.AppTheme) }

    /** The service method screen's collection method list with [names], of which only the parcel shop drop off is compatible. */
    private fun collectionMethods(vararg names: String) = CollectionMethodAdapter({}, {}).apply {
        collectionMethods = names.map { NetworkEntryMethodField(NetworkEntryMethodInfo(it)) }
        compatible = listOf("Parcelshop drop off")
    }

    @Test
    fun anIncompatibleCollectionMethodIsNotSelectableWhileTheListIsEnabled() {
        val adapter = collectionMethods("Parcelshop drop off", "Locker drop off")
        // Position 1 is the incompatible locker method, so its select button is disabled both
        // after a full bind and after the "payload_enabled" partial bind.
        adapter.enabled = true
        val holder = adapter.createViewHolder(FrameLayout(context), 0)
        // A full bind, and the partial one that follows a change of enabled
        fun selectable(position: Int, payloads: MutableList<Any>): Boolean {
            adapter.onBindViewHolder(holder, position, payloads)
            return holder.itemView.findViewById<View>(R.id.btn_item_collection_method_select).isEnabled
        }
        assertEquals(listOf(true, false), listOf(selectable(0, mutableListOf()), selectable(1, mutableListOf())))
        assertEquals(listOf(true, false), listOf(selectable(0, mutableListOf("payload_enabled")), selectable(1, mutableListOf("payload_enabled"))))
    }

    @Test
    fun shownCollectionMethodsTakeTheNewDescriptionsForNextDayAndPostable() {
        val adapter = collectionMethods("Parcelshop drop off", "Courier collection")
        // A real RecyclerView is used so rows are bound through layout, as they are on screen.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // The list lays out its rows as on screen, then the descriptions shown are read
        fun descriptions(): List<String> {
            // Measuring and laying out at 360 × 2000 gives both rows view holders before their
            // text is read.
            list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 360, 2000)
            return (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_item_collection_method_description).text.toString() }
        }
        assertEquals(listOf(R.string.service_method_parcel_shop_drop_off_description, R.string.service_method_courier_unavailable_description).map(context::getString), descriptions())
        // After the flags change, the next layout shows the next-day drop-off description and the
        // postable unavailable description.
        adapter.isNextDay = true
        adapter.isPostable = true
        assertEquals(listOf(R.string.service_method_parcel_shop_drop_off_description_next_day_delivery, R.string.service_method_unavailable_description_postable).map(context::getString), descriptions())
    }

    @Test
    fun aRowRecycledFromAnIncompatibleCourierCanBeSelected() {
        // The incompatible courier row at position 0 hides its select button. Binding the same
        // holder to the compatible row has to make it visible again.
        val adapter = collectionMethods("Courier collection", "Parcelshop drop off")
        val holder = adapter.createViewHolder(FrameLayout(context), 0)
        val select = holder.itemView.findViewById<View>(R.id.btn_item_collection_method_select)
        adapter.onBindViewHolder(holder, 0, mutableListOf())
        assertEquals(View.GONE, select.visibility)
        adapter.onBindViewHolder(holder, 1, mutableListOf())
        assertEquals(View.VISIBLE, select.visibility)
    }

    @Test
    fun productsAreTheCompatibleOnesAfterAChoice() {
        // Only Standard speed is compatible here, so the Next Day selection is dropped. Postable
        // is both listed and selected, so the quote is postable.
        val light = Quote.fromCustomerQuote(response(
            "Under 1kg", sizes = listOf("Postable", "Standard"), speeds = listOf("Standard"),
            methods = listOf("Parcelshop drop off"), selectedSize = "Postable", selectedSpeed = "Next Day"
        ))
        assertEquals("Under 1kg", light.userSelectedWeightBand)
        assertTrue(light.postableAvailable)
        assertEquals(listOf("Postable", "Standard"), light.sizeBands.map { it.sizeBand?.name })
        assertTrue(light.isPostable)
        // A selection the response no longer lists as compatible is dropped
        assertNull(light.userSelectedSpeedOfService)
        assertFalse(light.isNextDayAvailable)
        assertEquals(listOf("Standard"), light.compatibleSpeedOfServices)
        assertEquals(listOf("Parcelshop drop off"), light.networkEntryMethods.map { it.networkEntryMethod?.name })
        // 1250 pence reads as 12.5 and 449 pence as 4.49.
        assertEquals(12.5, light.parcelValue, 0.0)
        assertEquals(4.49, light.cost, 0.0)

        val heavy = Quote.fromCustomerQuote(response(
            "5kg - 10kg", sizes = listOf("Standard", "Large parcel"), speeds = listOf("Standard", "Next Day"),
            methods = listOf("Parcelshop drop off", "Courier collection"), selectedSpeed = "Next Day",
            selectedMethod = "Courier collection", selectedAddons = listOf("Hermes Play")
        ))
        // Postable is not among the heavy sizes, so it is not available. Next Day and courier are
        // both listed and selected.
        assertFalse(heavy.postableAvailable)
        assertTrue(heavy.isNextDay)
        assertTrue(heavy.isNextDayAvailable)
        assertTrue(heavy.isCourierCollection)
        assertEquals("Hermes Play", heavy.selectedPlayAddOn?.name)
        // Add-ons named in a restriction come first, and choosing one cover replaces the other
        assertEquals(listOf("Cover", "Free Cover", "Hermes Play"), heavy.compatibleAddons.map { it.addOn?.name })
        // Choosing Cover and then Free Cover leaves only Free Cover beside the Magic Media add-on.
        // Choosing Free Cover again removes it.
        heavy.updateQuoteWithAddon(heavy.addOnProduct("Cover"))
        heavy.updateQuoteWithAddon(heavy.addOnProduct("Free Cover"))
        assertEquals(listOf("Hermes Play", "Free Cover"), heavy.userSelectedAddOns)
        heavy.updateQuoteWithAddon(heavy.addOnProduct("Free Cover"))
        assertEquals(listOf("Hermes Play"), heavy.userSelectedAddOns)

        // The request takes its postcodes from fromPostcode and the recipient details. It orders
        // the offering as method, speed, weight and size, and carries the value in pence.
        val request = heavy.copy(userSelectedSizeBand = "Standard").toCustomerRequest()
        assertEquals("LS11AA", request.fromPostcode)
        assertEquals("M11AA", request.toPostcode)
        assertEquals(CustomerQuoteRequest.SelectedOffering("Courier collection", "Next Day", "5kg - 10kg", "Standard"), request.selectedOffering)
        assertEquals(1250, request.parcelValuePence)
    }

    @Test
    fun progressStepsFollowTheJourney() {
        val dropOff = Quote.fromCustomerQuote(response(
            "1kg - 2kg", sizes = listOf("Standard"), speeds = listOf("Standard"),
            methods = listOf("Parcelshop drop off"), selectedMethod = "Parcelshop drop off"
        ))
        val collection = Quote.fromCustomerQuote(response(
            "1kg - 2kg", sizes = listOf("Standard"), speeds = listOf("Standard"),
            methods = listOf("Parcelshop drop off", "Courier collection"), selectedMethod = "Courier collection"
        ))
        // (steps in the journey, current step)
        assertEquals(5 to 1, calcProgressViewData(dropOff, false, Screen.PARCEL_DETAILS))
        assertEquals(5 to 4, calcProgressViewData(dropOff, false, Screen.QUOTE_SUMMARY))
        assertEquals(4 to 3, calcProgressViewData(dropOff, true, Screen.QUOTE_SUMMARY))
        assertEquals(6 to 4, calcProgressViewData(collection, false, Screen.COLLECTION_DETAILS))
        assertEquals(6 to 5, calcProgressViewData(collection, false, Screen.QUOTE_SUMMARY))
        assertEquals(5 to 1, calcProgressViewData(collection, true, Screen.ADDONS))
    }

    @Test
    fun cachedQuotesAreRefreshedWhenOld() {
        val updates = mutableListOf<String>()
        // Records each update id. The other calls throw, so any unexpected request fails the test.
        val service = object : QuoteService {
            override fun validatePostcode(postcode: String): Single<ValidatePostcodeTemplate> = throw UnsupportedOperationException()
            override fun createCustomerQuote(quoteRequest: QuoteRequest): Single<CustomerQuoteResponse> = throw UnsupportedOperationException()
            override fun updateCustomerQuote(quoteRequest: CustomerQuoteRequest, id: String): Single<CustomerQuoteResponse> {
                updates.add(id)
                return Single.just(response("1kg - 2kg", listOf("Standard"), listOf("Standard"), listOf("Parcelshop drop off")))
            }
        }
        val stored = mutableMapOf<String, Quote>()
        val dao = object : QuoteDao {
            // getValue throws for a missing id, so a quote that is never cached shows up as an
            // error.
            override fun get(quoteId: String): Single<Quote?> = Single.fromCallable { stored.getValue(quoteId) }
            override fun delete(quoteId: String) { stored.remove(quoteId) }
            override fun insert(quote: Quote) { stored[quote.quoteId] = quote }
        }
        val prefs = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        val manager = QuoteManagerImpl(service, dao, prefs.getString("activeQuoteId.string"))

        // Each call overwrites q1 with a quote last updated at the given age.
        fun cached(age: DateTime) = Quote.fromCustomerQuote(response("1kg - 2kg", listOf("Standard"), listOf("Standard"), listOf("Parcelshop drop off"), updatedAt = age))
            .also { dao.insert(it) }

        // A 5-minute-old quote is returned without an update, while a 31-minute-old one triggers
        // one. The refresh threshold therefore lies between those ages.
        cached(DateTime.now().minusMinutes(5))
        manager.getQuote("q1").blockingGet()
        assertEquals(emptyList<String>(), updates)

        cached(DateTime.now().minusMinutes(31))
        val refreshed = manager.getQuote("q1").blockingGet()
        assertEquals(listOf("q1"), updates)
        // The refreshed quote is recent because response stamps the current time by default, and
        // it replaces the stored copy.
        assertTrue(refreshed.lastUpdated.isAfter(DateTime.now().minusMinutes(1)))
        assertEquals(refreshed, stored["q1"])

        cached(DateTime.now().minusDays(1))
        manager.getQuote("q1").blockingGet()
        assertEquals(listOf("q1", "q1"), updates)
    }

    @Test
    fun aFailedOrdersPageKeepsTheStoredOrders() {
        // The server answers one request with HTTP 500.
        val server = MockWebServer().apply { enqueue(MockResponse().setResponseCode(500)); start() }
        val service = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .build().create(OrderService::class.java)
        val calls = mutableListOf<String>()
        // A dynamic proxy records every DAO method called. getAll returns an empty list and every
        // other method returns null.
        val dao = Proxy.newProxyInstance(OrderDao::class.java.classLoader, arrayOf(OrderDao::class.java)) { _, method, _ ->
            calls += method.name
            if (method.name == "getAll") Flowable.just(emptyList<Order>()) else null
        } as OrderDao
        // The refresh ends in IllegalStateException and the DAO is never called, so the stored
        // orders are left untouched.
        OrderManagerImpl(service, dao).refresh().test().await().assertError(IllegalStateException::class.java)
        assertEquals(emptyList<String>(), calls)
        server.shutdown()
    }
}

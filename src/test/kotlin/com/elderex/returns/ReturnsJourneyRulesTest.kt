/*
 * Tests the returns journey's presenters against a MockWebServer whose dispatcher routes each
 * request to a ReturnsEndpoints handler. Retrofit services are built on the server's URL. Views
 * and the database, account and analytics managers are proxies made by fake, and every fake logs
 * each method name into calls. Tests assert which show, open or start methods a presenter called.
 * ReturningDependencyRetriever holds the retailer, the quote and the choices that the presenters
 * pass between them. It is reset before and after each test and before another return starts. All
 * schedulers are trampolines, so presenter work is done by the time the call that triggered it
 * returns.
 */
package com.elderex.returns

import com.elderex.analytics.AnalyticsManager
import com.elderex.backend.Call
import com.elderex.backend.ReturnsEndpoints
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.datetime.DateTimeManager
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.hercules.data.enums.ReturnType
import com.elderex.hercules.data.managers.contracts.AccountManager
import com.elderex.hercules.data.managers.contracts.ActiveReturnsDbManager
import com.elderex.hercules.data.managers.contracts.AddressDbManager
import com.elderex.hercules.data.model.AppModule
import com.elderex.returns.data.api.RetailersService
import com.elderex.returns.data.api.ReturnLabelService
import com.elderex.returns.data.api.ReturnsService
import com.elderex.returns.data.managers.RetailerApiManagerImpl
import com.elderex.returns.data.managers.ReturnsApiManagerImpl
import com.elderex.returns.data.model.ActiveReturns
import com.elderex.returns.data.model.QuoteRequestBody
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import com.elderex.returns.ui.returning.lightandlarge.ReturnLightAndLargeMvp
import com.elderex.returns.ui.returning.lightandlarge.ReturnLightAndLargePresenter
import com.elderex.returns.ui.returning.pager.ReturnsPagerContainerMvp
import com.elderex.returns.ui.returning.pager.ReturnsPagerContainerPresenter
import com.elderex.returns.ui.returning.returnschoice.ReturnsChoiceAnalyticsTracker
import com.elderex.returns.ui.returning.returnschoice.ReturnsChoiceMvp
import com.elderex.returns.ui.returning.returnschoice.ReturnsChoicePresenter
import com.elderex.returns.ui.returning.termsandconditions.ParcelTermsMvp
import com.elderex.returns.ui.returning.termsandconditions.ParcelTermsPresenter
import com.elderex.returns.ui.returning.whatsinsidethebox.orderdetails.OrderDetailsPresenter
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * The rules the returns journey rests on, through its presenters against the returns backend
 * stand-in: which screen follows the order step, the parcel size and the return method, and whether
 * the terms screen posts the return at once (free) or goes on to the summary and payment (paid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReturnsJourneyRulesTest {

    /**
     * These are the routes and data for the returns API, which every request is matched against.
     */
    private val endpoints = ReturnsEndpoints()
    /**
     * This holds the method and path of every request, in order. Tests look in it for the POSTs
     * that a return should or should not make.
     */
    private val served = mutableListOf<String>()
    private lateinit var server: MockWebServer
    private lateinit var api: ReturnsApiManagerImpl
    private lateinit var retailers: List<Retailer>
    /**
     * The retriever is an object with no constructor call, so its state carries over between tests
     * unless reset clears it.
     */
    private val retriever = ReturningDependencyRetriever
    /**
     * This list is shared by every fake, so tests clear it between steps before checking the next
     * presenter's calls.
     */
    private val calls = mutableListOf<String>()
    /**
     * This collects the returns passed to the fake ActiveReturnsDbManager's insertReturn.
     */
    private val inserted = mutableListOf<ActiveReturns>()

    /**
     * Trampoline runs each task on the calling thread, so the presenter's RxJava chains complete
     * before control returns to the test.
     */
    private val schedulers = object : SchedulerProvider {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
    }

    /** An implementation of [T] that records each call by name and answers from [answers], else with nothing. */
    private inline fun <reified T> fake(answers: Map<String, (Array<Any?>) -> Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls.add(method.name)
            // A missing answer, or one that returns null, falls back to a default. That default is
            // false for a primitive boolean, 0 for a primitive int and null otherwise, because a
            // proxy may not return null for those primitive types.
            answers[method.name]?.invoke(args ?: emptyArray()) ?: when (method.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                else -> null
            }
        } as T

    /**
     * This only fixes the lambda's type, so that maps of answers infer (Array<Any?>) -> Any?.
     */
    private fun answer(reply: (Array<Any?>) -> Any?) = reply

    /**
     * analytics is a getter, so each read makes a new proxy, and they all log to the same calls
     * list.
     */
    private val analytics: AnalyticsManager get() = fake()

    @Before
    fun setUp() {
        AppModule.application = RuntimeEnvironment.getApplication()
        server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Matching uses the encoded path only, so query strings play no part in route
                    // choice.
                    val path = request.requestUrl!!.encodedPath
                    served.add("${request.method} $path")
                    // A request that no route matches gets Call.error's 404 carrying its path.
                    val (route, params) = endpoints.match(request.method!!, path) ?: return Call.error(404, path)
                    return route.handler(Call(request, params))
                }
            }
            start()
        }
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        api = ReturnsApiManagerImpl(retrofit.create(ReturnsService::class.java), retrofit.create(ReturnLabelService::class.java))
        // The retailers are loaded once per test from the same server, and tests pick one by
        // client id through retailer().
        retailers = RetailerApiManagerImpl(retrofit.create(RetailersService::class.java), retrofit.create(RetailersService::class.java))
            .getRetailers().blockingGet().retailers.map { Retailer.fromTemplate(it) }
        // The retriever is cleared so that nothing from an earlier test carries into this one.
        retriever.reset()
    }

    @After
    fun tearDown() {
        retriever.reset()
        server.shutdown()
    }

    /**
     * This throws NoSuchElementException when the backend lists no retailer with that client id.
     */
    private fun retailer(clientId: Int) = retailers.first { it.clientId == clientId }

    /** Starts a return with [retailer] as the pager screen does, and keeps its quote. */
    private fun startReturn(retailer: Retailer) {
        retriever.setRetailer(retailer)
        // The quote is fetched for the retailer's client and child client ids and kept in the
        // retriever for the later presenters.
        retriever.setupQuote(api.getQuoteWithClientId(retailer.clientId, retailer.childClientId).blockingGet())
    }

    private fun choose(method: String) {
        // Sends the given network entry method with the size band already in the retriever, then
        // replaces the stored quote with the reply. startReturn must have run first, or quote!!
        // throws.
        retriever.updateQuote(api.updateQuote(retriever.quote!!.id, QuoteRequestBody(networkEntryMethod = method, sizeBand = retriever.selectedSizeBand)).blockingGet())
    }

    /**
     * In this fake, address lookups find nothing and inserts complete. insertReturn stores the
     * return in inserted and completes, and now answers with the current time. Other methods on
     * the fakes return their defaults.
     */
    private fun termsPresenter(view: ParcelTermsMvp.View) = ParcelTermsPresenter(
        view, retriever, schedulers,
        addressDbManager = fake<AddressDbManager>(mapOf(
            "fetchExistingRecentAddress" to answer { Maybe.empty<Any>() },
            "insertNewAddress" to answer { Completable.complete() }
        )),
        returnsApiManager = api,
        activeReturnsDbManager = fake<ActiveReturnsDbManager>(mapOf("insertReturn" to answer { args -> inserted.add(args[0] as ActiveReturns); Completable.complete() })),
        analytics = analytics,
        accountManager = fake<AccountManager>(),
        dateTime = fake<DateTimeManager>(mapOf("now" to answer { DateTime.now() }))
    )

    @Test
    fun theOrderStepDependsOnWhetherTheRetailerListsWhatIsInTheBox() {
        val view = fake<ReturnsPagerContainerMvp.View>()
        val presenter = ReturnsPagerContainerPresenter(view, schedulers, api, analytics, retriever)

        presenter.onCreated(retailer(1201))
        // Retailer 1201 gets the plain order number step. Only calls starting with "show" are
        // compared, so other view calls are ignored.
        assertEquals(listOf("showOrderNumberFragment"), calls.filter { it.startsWith("show") })
        // onCreated also fetched a quote, so the retriever's quote carries this retailer's client
        // id.
        assertEquals(retailer(1201).clientId, retriever.quote!!.clientInformation.clientId)

        calls.clear()
        presenter.onCreated(retailer(1422))
        // Retailer 1422 gets the "what's in the box" order number step instead.
        assertEquals(listOf("showWITBOrderNumberFragment"), calls.filter { it.startsWith("show") })
    }

    @Test
    fun aLargeParcelGoesStraightToCourierCollectionAStandardOneToTheMethodChoice() {
        startReturn(retailer(1201))
        val view = fake<ReturnLightAndLargeMvp.View>()
        val presenter = ReturnLightAndLargePresenter(view, api, schedulers, analytics, retriever, ReturnsChoiceAnalyticsTracker(analytics))
        presenter.onViewCreated()
        // These are the size bands the quote offers. The test needs at least one large band and
        // one band that is not large.
        val sizes = retriever.quote!!.sizeBand.available

        presenter.onSizeSelected(sizes.first { it.isLargeParcel })
        assertTrue("showRecentAddressFragment" in calls)
        // A large parcel records "Large parcel" as the size band and opens the address step
        // directly.
        assertEquals("Large parcel", retriever.selectedSizeBand)

        calls.clear()
        presenter.onSizeSelected(sizes.first { !it.isLargeParcel })
        assertTrue("showChoiceFragment" in calls)
        // A size that is not large opens the choice screen and not the address step.
        assertFalse("showRecentAddressFragment" in calls)
    }

    @Test
    fun theReturnMethodDecidesTheNextScreen() {
        startReturn(retailer(1201))
        val view = fake<ReturnsChoiceMvp.View>()
        val presenter = ReturnsChoicePresenter(
            view, retriever, api, ReturnsChoiceAnalyticsTracker(analytics), schedulers, analytics,
            locationHelpers = LocationHelpers(false, 102),
            parcelApiManager = fake<ParcelApiManager>()
        )

        // Parcel shop drop off sets the network entry text and turns on add-ons, so the add-ons
        // screen comes next.
        presenter.onRowSelected(ReturnType.PARCEL_SHOP_DROP_OFF)
        assertEquals("Parcelshop drop off", retriever.selectedNetworkEntry)
        assertTrue(retriever.hasAddOns)
        assertTrue("showAddOnsFragment" in calls)

        calls.clear()
        presenter.onRowSelected(ReturnType.LOCKER_DROP_OFF)
        // Locker drop off goes straight to the terms screen.
        assertTrue("showTermsAndConditionsFragment" in calls)

        calls.clear()
        presenter.onRowSelected(ReturnType.COURIER_COLLECTION)
        // Courier collection marks the return as a collection and opens the address step.
        assertTrue(retriever.isCollection)
        assertTrue("showRecentAddressFragment" in calls)
    }

    @Test
    fun aFreeReturnIsPostedFromTheTermsAPaidOneGoesToTheSummaryAndPayment() {
        // Free: the retailer pays, so the terms screen creates the return and opens the confirmation.
        startReturn(retailer(1310))
        choose("Parcelshop drop off")
        // The order email and reference set here are the ones the posted return and the stored
        // ActiveReturns carry.
        retriever.orderInformationHolder.email = "sam@example.com"
        retriever.orderInformationHolder.orderReference = "CH200871"
        termsPresenter(fake()).onContinueClicked()
        assertTrue("POST /enterprise-returns-api/v1/order" in served)
        assertTrue("startConfirmationScreen" in calls)
        assertFalse("openSummaryScreen" in calls)
        // The stored return keeps the order reference and records the method as
        // PARCELSHOP_DROP_OFF for the text "Parcelshop drop off".
        assertEquals("CH200871", inserted.single().orderNumber)
        assertEquals("PARCELSHOP_DROP_OFF", inserted.single().networkEntryMethod)

        // Paid: nothing is posted here; the summary leads on to the payment screen.
        calls.clear(); served.clear(); inserted.clear()
        // Reset clears the free return's retailer and quote before the paid return starts.
        retriever.reset()
        startReturn(retailer(1201))
        choose("Parcelshop drop off")
        // Retailer 1201's quote for parcel shop drop off is 299 pence including VAT, and that
        // non-zero price is what sends terms to the summary.
        assertEquals(299, retriever.currentPrice!!.priceIncludingVatPence)
        termsPresenter(fake()).onContinueClicked()
        assertTrue("openSummaryScreen" in calls)
        assertFalse(served.any { it.startsWith("POST /enterprise-returns-api/v1/order") })
        assertTrue(inserted.isEmpty())

        // Free "what's in the box": the chosen items are returned through the contents endpoint.
        calls.clear(); served.clear()
        retriever.reset()
        startReturn(retailer(1422))
        choose("Locker drop off")
        retriever.selectType = OrderDetailsPresenter.Companion.WITBReferenceType.Ref1
        retriever.witbEmail = "sam@example.com"
        // The order contents are fetched by blocking on the backend and stored in the retriever
        // for the terms presenter.
        retriever.witbReturnsOrder = api.getParcelContentsOrderReference("1422", "1", "sam@example.com", "FB300112").blockingGet()
        // Only the first item is returned. onEach sets its return reason in place before the item
        // is stored for that order reference.
        val items = retriever.witbReturnsOrder!!.orders!!.first().items!!.take(1).onEach { it.returnReason = "Too big" }
        retriever.updateItemToReturn("FB300112", items)
        termsPresenter(fake()).onContinueClicked()
        // The chosen items go through the contents-return endpoint instead of the order POST.
        assertTrue("POST /enterprise-returns-api/v1/contents-return/create" in served)
        assertTrue("startConfirmationScreen" in calls)
    }
}

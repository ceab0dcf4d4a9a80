/*
 * Checks tracking rules through the real data layer and presenters, wired to a MockWebServer that
 * routes each request through the TrackingEndpoints and StartEndpoints route tables. setUp builds
 * a Retrofit client on the server's URL and gives ParcelApiManagerImpl the parcel and video
 * services, the ParcelManagerImpl store and a guest user; tearDown shuts the server and clears the
 * database. Lookups fill the store that stored() reads back, so the validation tests first search
 * for the parcels they go on to validate. Presenters run on trampoline schedulers, and the
 * Recorder view logs each callback and releases a latch on success, failure or offline, so a test
 * can await each server answer.
 */
package com.elderex.tracking

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.elderex.backend.Call
import com.elderex.backend.StartEndpoints
import com.elderex.backend.TrackingEndpoints
import com.elderex.baseapp.ui.views.safeplaces.SafePlacesView
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.design.view.quick_action.QuickActionAdapter
import com.elderex.design.view.quick_action.QuickActionModel
import com.elderex.design.view.quick_action.Style
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.api.VideoService
import com.elderex.hercules.data.managers.contracts.UserManager
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.JourneyEvent
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.SafePlace
import com.elderex.tracking.arch.TrackingLookupTextModule
import com.elderex.tracking.data.api.ParcelService
import com.elderex.tracking.data.managers.ParcelApiManagerImpl
import com.elderex.tracking.data.managers.ParcelManagerImpl
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import com.elderex.tracking.data.managers.contracts.ParcelManager
import com.elderex.tracking.ui.newparcel.NewParcelMvp
import com.elderex.tracking.ui.newparcel.NewParcelPresenter
import com.elderex.tracking.ui.tracking.detail.deliveryoptions.DeliveryOptionsPresenter.Companion.Options
import com.elderex.tracking.ui.tracking.detail.deliveryoptions.TrackingFlowOptions
import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationMvp
import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationPresenter
import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationPresenter.ValidationMode
import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationPresenter.ValidationType
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The rules the tracking jobs rest on, through the tracking data layer and presenters against the
 * tracking endpoints of the backend stand-in: parcel lookup and stage, postcode and phone validation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingRulesTest {

    /**
     * A field, so JUnit's new instance per test gives each test its own server.
     */
    private val server = MockWebServer()
    /**
     * When true the dispatcher answers every request with 500.
     */
    private var serverDown = false
    private lateinit var api: ParcelApiManagerImpl
    private lateinit var parcels: ParcelManagerImpl

    @Before
    fun setUp() {
        AppModule.application = RuntimeEnvironment.getApplication()
        parcels = ParcelManagerImpl()
        val areas = listOf(TrackingEndpoints(), StartEndpoints())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Read on every request, so setting serverDown mid-test affects the next call.
                if (serverDown) return MockResponse().setResponseCode(500)
                for (area in areas) {
                    // match gives the route and path parameters for the method and encoded path,
                    // or null so the next area is tried; the first area that matches answers.
                    val (route, params) = area.match(request.method!!, request.requestUrl!!.encodedPath) ?: continue
                    return route.handler(Call(request, params))
                }
                // No area had a matching route.
                return MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Retrofit tries converters in the order added, so scalars handles plain string bodies
        // before Gson, which uses the app's own configured instance.
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(DataModule.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // Each service object is passed twice below, filling the manager's two parameters of that
        // type.
        val parcelService = retrofit.create(ParcelService::class.java)
        val videoService = retrofit.create(VideoService::class.java)
        // A UserManager that reports not logged in and throws on any other call, so a path needing
        // more of the user fails loudly.
        val guest = Proxy.newProxyInstance(UserManager::class.java.classLoader, arrayOf(UserManager::class.java)) { _, method, _ ->
            if (method.name == "isLoggedIn") false else throw UnsupportedOperationException(method.name)
        } as UserManager
        api = ParcelApiManagerImpl(parcelService, parcelService, videoService, videoService, parcels, userManager = guest)
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Clearing the database keeps parcels stored by one test from meeting the next one's
        // lookups.
        DatabaseModule.clearDatabase().subscribeOn(Schedulers.io()).blockingAwait()
    }

    /**
     * Reads a parcel back from the store on the io scheduler and blocks until it arrives.
     */
    private fun stored(id: String): Parcel = parcels.loadParcel(id).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Returns what block threw, unwrapped one level because blocking Rx calls wrap checked
     * exceptions; null if nothing was thrown.
     */
    private fun failure(block: () -> Unit): Throwable? = try { block(); null } catch (e: Throwable) { e.cause ?: e }

    @Test
    fun lookupByCodeStoresTheParcelWithItsScopeAndLatestStage() {
        // With the postcode the code resolves to one parcel id, stored with the receiving scope.
        assertEquals(listOf("U1000001"), api.searchForParcelAndRefresh("H00A1B0000000001", postcode = "ls1 4ab").blockingGet())
        val parcel = stored("U1000001")
        assertEquals(Parcel.Scope.RECEIVING, parcel.scope)
        assertEquals(JourneyEvent.Stage.OUT_FOR_DELIVERY, parcel.currentEvent.stage)
        assertTrue(parcel.isParcelValidated())

        // The same code again is refused, an unknown code finds nothing.
        assertTrue(failure { api.searchForParcelAndRefresh("H00A1B0000000001").blockingGet() } is ParcelApiManager.ParcelAlreadyExistsException)
        // An unknown code answers an empty id list, not an error.
        assertEquals(emptyList<String>(), api.searchForParcelAndRefresh("H00A1B0000009999").blockingGet())

        // Without the postcode the parcel comes back redacted, so it asks for validation.
        api.searchForParcelAndRefresh("H00A1B0000000003").blockingGet()
        val redacted = stored("U1000003")
        assertEquals(Parcel.Scope.REDACTED, redacted.scope)
        assertEquals(JourneyEvent.Stage.WEVE_GOT_IT, redacted.currentEvent.stage)
        assertTrue(TrackingFlowOptions.Diversions.hasValidation(parcel))
        assertTrue(!TrackingFlowOptions.Diversions.hasValidation(redacted))
        assertTrue(!TrackingFlowOptions.PlayVideo.hasValidation(parcel))

        // The postcode and the phone number are checked by the server.
        assertTrue(failure { api.verifyParcelWithPostCode("U1000003", "LS9 9ZZ").blockingAwait() } is ParcelValidationPresenter.PostCodeIncorrectException)
        api.verifyParcelWithPostCode("U1000003", "LS1 4AB").blockingAwait()
        assertTrue(failure { api.verifyParcel("U1000002", "LS1 4AB", "07700900999").blockingAwait() } is ParcelValidationPresenter.PhoneNumberIncorrectException)
        api.verifyParcel("U1000002", "LS1 4AB", "07700900001").blockingAwait()
    }

    @Test
    fun stageTitlesFallBackToTheBuiltInTexts() {
        // Codes that the server's stage texts lack: "6" has a built-in title; an unknown one shows itself.
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Parcel update", TrackingLookupTextModule.getStageTitle("6", context))
        assertEquals("Z9", TrackingLookupTextModule.getStageTitle("Z9", context))
    }

    /**
     * Logs each view callback as a short string; the success, failure and offline callbacks also
     * release the latch.
     */
    private class Recorder : ParcelValidationMvp.View {
        val calls = mutableListOf<String>()
        /**
         * A var so await can replace a spent latch, letting the next submit be awaited.
         */
        var done = CountDownLatch(1)
        override fun isConnected() = true
        override fun showLoading() { calls += "loading" }
        override fun resetValidationErrors() { calls += "reset" }
        override fun showNoNetworkErrorMsg() { calls += "offline"; done.countDown() }
        override fun showValidationSuccess() { calls += "success"; done.countDown() }
        override fun showValidation(mode: ValidationMode) { calls += "mode $mode" }
        override fun showFailure(mode: ValidationMode) { calls += "failure $mode"; done.countDown() }
        override fun updateType(type: ValidationType) { calls += "type $type" }
        override fun handlePostcodeValidation(valid: Boolean) { calls += "postcode $valid" }
        override fun handleNumberValidation(valid: Boolean) { calls += "number $valid" }
        override fun handleBothFailedValidation() { calls += "both wrong" }
        override fun handleBothCorrectValidation() { calls += "both right" }
        /**
         * Fails the test unless a releasing callback arrives within 10 seconds, then arms a new
         * latch.
         */
        fun await() { assertTrue(done.await(10, TimeUnit.SECONDS)); done = CountDownLatch(1) }
    }

    /**
     * Trampoline runs each task on the calling thread in order, so presenter work never moves to
     * another thread.
     */
    private val now = object : SchedulerProvider {
        override fun ui(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
    }

    @Test
    fun validationAsksForWhatTheParcelLacksAndChecksItWithTheServer() {
        // One parcel stored redacted and one with its postcode, for the postcode case and the
        // phone case below.
        api.searchForParcelAndRefresh("H00A1B0000000003").blockingGet()
        api.searchForParcelAndRefresh("H00A1B0000000002", postcode = "LS1 4AB").blockingGet()
        val view = Recorder()
        val presenter = ParcelValidationPresenter(view, api, parcels, now)

        // A redacted parcel asks for the postcode.
        presenter.setData(stored("U1000003"), TrackingFlowOptions.Diversions)
        presenter.updateDialog()
        assertEquals(listOf("mode POSTCODE", "type PARCEL"), view.calls)
        view.calls.clear()
        // handleValidation checks the format alone: each call resets errors and reports validity,
        // false for XYZ and true for LS1 4AB.
        presenter.handleValidation("XYZ", null)
        presenter.handleValidation("LS1 4AB", null)
        assertEquals(listOf("reset", "postcode false", "reset", "postcode true"), view.calls)

        // A wrong postcode is refused by the server, the right one validates and is kept.
        view.calls.clear()
        presenter.onSubmit("LS9 9ZZ", null)
        view.await()
        // A wrong postcode gives loading and then a POSTCODE failure.
        assertEquals(listOf("loading", "failure POSTCODE"), view.calls)
        presenter.onSubmit("LS1 4AB", null)
        view.await()
        assertEquals("success", view.calls.last())
        // A passing check writes the postcode onto the stored parcel.
        assertEquals("LS1 4AB", stored("U1000003").postcode)

        // A video locked to a mobile number asks for the phone only; both fields are checked together.
        view.calls.clear()
        // The postcode is set on the parcel passed in, so only the phone remains to be asked for.
        presenter.setData(stored("U1000002").apply { postcode = "LS1 4AB" }, TrackingFlowOptions.PlayVideo)
        presenter.updateDialog()
        assertEquals(listOf("mode PHONE", "type VIDEO"), view.calls)
        view.calls.clear()
        // A partial number fails the format check and a full mobile number passes it.
        presenter.handleValidation(null, "07700 9")
        presenter.handleValidation(null, "07700900001")
        assertEquals(listOf("reset", "number false", "reset", "number true"), view.calls)
        view.calls.clear()
        presenter.onSubmit(null, "07700900999")
        view.await()
        assertEquals(listOf("loading", "failure PHONE"), view.calls)
        presenter.onSubmit(null, "07700900001")
        view.await()
        assertEquals("success", view.calls.last())

        // A server error ends the wait with a failure instead of leaving the loader on.
        serverDown = true
        view.calls.clear()
        presenter.onSubmit(null, "07700900001")
        view.await()
        // With the server answering 500 the failure is reported in mode ALL.
        assertEquals(listOf("loading", "failure ALL"), view.calls)
    }

    @Test
    fun aFailedLoadOfTheNewParcelsIsShownToTheView() {
        // A ParcelManager whose loadParcelsOnce fails with an IOException and that throws on any
        // other call.
        val broken = Proxy.newProxyInstance(ParcelManager::class.java.classLoader, arrayOf(ParcelManager::class.java)) { _, method, _ ->
            if (method.name == "loadParcelsOnce") Single.error<List<Parcel>>(java.io.IOException("disk")) else throw UnsupportedOperationException(method.name)
        } as ParcelManager
        val calls = mutableListOf<String>()
        val view = object : NewParcelMvp.View {
            override fun getContext() = RuntimeEnvironment.getApplication()
            override fun fragmentManager(): androidx.fragment.app.FragmentManager = throw UnsupportedOperationException()
            override fun finish() = Unit
            override fun finishWithSuccess() = Unit
            override fun showParcels(parcels: List<Parcel>) { calls += "parcels" }
            override fun handleError(showError: () -> Unit) { calls += "error" }
        }
        // onCreate loads the new parcels; the failed load must reach handleError and never
        // showParcels.
        NewParcelPresenter(view, broken, now).onCreate(listOf("U1000001"))
        assertEquals(listOf("error"), calls)
    }

    @Test
    fun theSafePlaceListTakesAShorterRefresh() {
        // A plain activity, themed afterwards so the list's rows inflate with the app theme.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(com.elderex.hercules.R.style.AppTheme)
        val list = SafePlacesView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val places = listOf(SafePlace("PORCH", "Porch"), SafePlace("SHED", "Shed"), SafePlace("BIN", "Bin"))
        // The same list is filled with three places, then with one, checking the extra rows are
        // dropped.
        for (shown in listOf(places, places.take(1))) {
            list.updateSafePlaceList(shown, 0, true)
            // An explicit measure and layout at a fixed size creates the rows, so childCount
            // counts the rows laid out.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            assertEquals(shown.size, list.childCount)
        }
    }

    @Test
    fun aDeliveryOptionRowDropsTheSmallStyleOfTheMyPlacesRowItReuses() {
        val context = RuntimeEnvironment.getApplication().apply { setTheme(com.elderex.hercules.R.style.AppTheme) }
        // The click handler is empty; only binding is tested.
        val adapter = QuickActionAdapter(context) {}
        adapter.quickActions = listOf(
            QuickActionModel(Options.MyPlaces.id, R.string.delivery_option_my_address_selected_myplaces, imageRes = com.elderex.design.R.drawable.mercury_ic_location, isShow = true, style = Style.Small),
            QuickActionModel(Options.MyAddress.id, R.string.delivery_options_my_address_title, imageRes = com.elderex.design.R.drawable.mercury_ic_my_address, isShow = true)
        )
        // The one holder shows the small my places shortcut, then is recycled for an ordinary option.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0) as QuickActionAdapter.QuickActionsViewHolder
        adapter.onBindViewHolder(holder, 0)
        // The same holder is rebound from the small my places row to the ordinary row.
        adapter.onBindViewHolder(holder, 1)
        val metrics = context.resources.displayMetrics
        // The title must be back at 16sp, turned into pixels by scaledDensity, so nothing of the
        // small style is left.
        assertEquals(16 * metrics.scaledDensity, holder.binding.tvItemQuickActionsTitle.textSize, 0.01f)
        val image = holder.binding.ivItemQuickActionsImage.layoutParams
        // The image must be 40dp square, in whole pixels after conversion by density.
        assertEquals(listOf((40 * metrics.density).toInt(), (40 * metrics.density).toInt()), listOf(image.width, image.height))
    }
}

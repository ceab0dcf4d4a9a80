/*
 * Drives the Room database reached through DatabaseModule: it checks what happens when a key is
 * inserted twice, how queries order rows, how many recent addresses come back, and how tables are
 * cleared. Each write goes through io, which runs on an IO thread and blocks for the result.
 * Reactive reads are subscribed on Schedulers.io and then blocked on. AppModule.application is set
 * before DatabaseModule.db is first read in each test.
 */
package com.elderex.hercules.data.database

import android.app.Application
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.enums.AddressKind
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.JourneyEvent
import com.elderex.hercules.data.model.RetailerData
import com.elderex.hercules.data.model.SafePlace
import com.elderex.hercules.data.model.StageText
import com.elderex.returns.data.model.Address
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    // Room refuses the main thread, which is the test's thread under Robolectric.
    private fun <T> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun safePlacesAndStageTextsRoundTripThroughDatabaseModule() {
        // Set before DatabaseModule.db is read, since the database is reached through the
        // application.
        AppModule.application = RuntimeEnvironment.getApplication()
        val db = DatabaseModule.db

        io { db.safePlaceDao().insertAll(listOf(SafePlace("PORCH", "Porch"), SafePlace("SHED", "Shed"))) }
        // A second insert with id "SHED" replaces that row's label instead of adding a row, so two
        // rows remain.
        io { db.safePlaceDao().insertAll(listOf(SafePlace("SHED", "Garden shed"))) }
        val places = db.safePlaceDao().getAll().subscribeOn(Schedulers.io()).blockingFirst()
        // The rows are sorted by id first, because the order getAll returns them in is not what
        // this checks.
        assertEquals(listOf(SafePlace("PORCH", "Porch"), SafePlace("SHED", "Garden shed")), places.sortedBy { it.id })

        io { db.stageTextDao().save(listOf(StageText("0", "It's booked"), StageText("3", "On its way"))) }
        assertEquals(setOf(StageText("0", "It's booked"), StageText("3", "On its way")), io { db.stageTextDao().getAll() }.toSet())

        // After clear, the first value getAll emits is an empty list.
        io { db.safePlaceDao().clear() }
        assertEquals(emptyList<SafePlace>(), db.safePlaceDao().getAll().subscribeOn(Schedulers.io()).blockingFirst())

        // clearDatabase also empties the stage-text table, which safePlaceDao().clear did not
        // touch.
        DatabaseModule.clearDatabase().subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(emptyList<StageText>(), io { db.stageTextDao().getAll() })
    }

    @Test
    fun recentAddressesEventsAndRetailersComeBackNewestFirstAndReplaced() {
        AppModule.application = RuntimeEnvironment.getApplication()
        val db = DatabaseModule.db

        (1..22).forEach { n -> io { db.addressDao().insertNewAddress(Address(null, "$n High Street", null, null, null, null, null, "LS1 1AA", kind = AddressKind.ReceiveTo)) } }
        // 22 addresses go in but only the newest 20 come back, newest first: 22 down to 3.
        val recent = db.addressDao().fetchRecentReturnsAddresses(AddressKind.ReceiveTo).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals((22 downTo 3).map { "$it High Street" }, recent.map { it.line1 })

        val morning = DateTime(2026, 12, 1, 9, 0)
        // Three events for one parcel, inserted with the latest in the middle.
        io { db.historyDao().insertAll(listOf(morning, morning.plusHours(5), morning.plusHours(2)).map { JourneyEvent(parcelId = "P1234567", dateTime = it, point = "x", stage = JourneyEvent.Stage.ON_ITS_WAY) }) }
        val events = db.historyDao().getAllOnce("P1234567").subscribeOn(Schedulers.io()).blockingGet()
        // They come back latest first: +5h, +2h, then the base time. Comparing millis checks only
        // the instant.
        assertEquals(listOf(morning.plusHours(5), morning.plusHours(2), morning).map { it.millis }, events.map { it.dateTime.millis })

        io { db.retailersDataDao().insertRetailersData(listOf(RetailerData("12", "3", name = "Old name"))) }
        // The second insert with the same ids "12" and "3" replaces the first. The lookup by the
        // numbers 12 and 3 finds the new name.
        io { db.retailersDataDao().insertRetailersData(listOf(RetailerData("12", "3", name = "New name"))) }
        assertEquals("New name", db.retailersDataDao().fetchRetailerById(12, 3).subscribeOn(Schedulers.io()).blockingGet().name)
    }
}

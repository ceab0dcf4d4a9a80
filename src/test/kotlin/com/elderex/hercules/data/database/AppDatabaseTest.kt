package com.elderex.hercules.data.database

import android.app.Application
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.SafePlace
import com.elderex.hercules.data.model.StageText
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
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
        // Must be set before DatabaseModule.db is first read.
        AppModule.application = RuntimeEnvironment.getApplication()
        val db = DatabaseModule.db

        io { db.safePlaceDao().insertAll(listOf(SafePlace("PORCH", "Porch"), SafePlace("SHED", "Shed"))) }
        // Inserting an existing id replaces that row, so SHED is renamed rather than duplicated.
        io { db.safePlaceDao().insertAll(listOf(SafePlace("SHED", "Garden shed"))) }
        // getAll is a stream; blockingFirst takes its current contents.
        val places = db.safePlaceDao().getAll().subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals(listOf(SafePlace("PORCH", "Porch"), SafePlace("SHED", "Garden shed")), places.sortedBy { it.id })

        io { db.stageTextDao().save(listOf(StageText("0", "It's booked"), StageText("3", "On its way"))) }
        // Compared as sets because the read order is not asserted.
        assertEquals(setOf(StageText("0", "It's booked"), StageText("3", "On its way")), io { db.stageTextDao().getAll() }.toSet())

        io { db.safePlaceDao().clear() }
        assertEquals(emptyList<SafePlace>(), db.safePlaceDao().getAll().subscribeOn(Schedulers.io()).blockingFirst())

        // clearDatabase also empties the stage texts, not only the safe places cleared above.
        DatabaseModule.clearDatabase().subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(emptyList<StageText>(), io { db.stageTextDao().getAll() })
    }
}

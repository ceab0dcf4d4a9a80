package com.elderex.tracking

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elderex.backend.Backend
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.hercules.start.AppStart
import com.elderex.tracking.arch.TrackingDataModule
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Track tab's jobs, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class TrackingJobsTest {

    private lateinit var backend: Backend
    private val list = "com.elderex.tracking.ui.tracking.TrackParcelFragment"
    private val details = "com.elderex.tracking.ui.tracking.detail.TrackParcelDetailsFragment"

    @Before
    fun setUp() {
        backend = AppStart.backend()
        AppStart.signIn("alex.carter@parcels.example", "Parcels-2024!")
    }

    @After
    fun tearDown() = AppStart.stop()

    private fun trackTab(): Activity {
        val main = AppStart.launch()
        main.findViewById<View>(R.id.tabbar_track).performClick()
        AppStart.until { AppStart.fragmentNamed(main, list) != null }
        return main
    }

    private fun stored() = TrackingDataModule.parcelManager.getAllParcels().subscribeOn(Schedulers.io()).blockingGet().map { it.id }

    private fun <T : View> View.first(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).first(type) }
        else -> null
    }

    @Test
    fun parcelListRefreshesStoredParcelsDropsExpiredOnesAndDeletes() {
        val api = TrackingDataModule.parcelApiManager
        api.searchForParcelAndRefresh("H00A1B0000000001", "LS1 4AB").blockingGet()
        api.searchForParcelAndRefresh("H00A1B0000000004", "LS1 4AB").blockingGet()

        val main = trackTab()
        val rows = main.findViewById<RecyclerView>(R.id.track_parcel_content_list)
        AppStart.until { stored() == listOf("U1000001") && rows.adapter?.itemCount == 1 }
        assertTrue(backend.served.toString(), backend.served.count { it.startsWith("GET /enterprise-tracking-api/v1/parcels") } >= 2)

        rows.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 360, 640)
        rows.getChildAt(0).findViewById<View>(R.id.lyt_parcel_remove_container).performClick()
        AppStart.until { stored().isEmpty() && rows.adapter?.itemCount == 0 }
    }
}

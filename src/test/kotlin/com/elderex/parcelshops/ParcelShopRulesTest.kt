/*
 * Checks parcel shop rules without launching the app: which shops each filter choice keeps, how
 * server templates read as ParcelShopItem, today's opening text on a shop row, and what a
 * diversion row's more button reports. shop builds each item through ParcelshopTemplate,
 * ParcelShop.fromTemplate and ParcelShopItem.create, and shops holds four fixtures whose ids the
 * filter test reads back in order. The view tests set AppTheme on the application context before
 * building layouts.
 */
package com.elderex.parcelshops

import android.app.Application
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.hercules.data.templates.HoursTemplate
import com.elderex.hercules.data.templates.ParcelshopTemplate
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.analytics.AnalyticsParameter
import com.elderex.parcelshops.ui.view.ParcelShopFinderFilter
import com.elderex.parcelshops.ui.view.diversion.MercuryParcelShopDiversionLayout
import com.elderex.parcelshops.ui.view.diversion.PanelType
import com.elderex.parcelshops.ui.view.filters.MercuryFilterModelUI
import com.elderex.parcelshops.ui.view.parcelshop.MercuryParcelShopLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParcelShopRulesTest {

    /**
     * The km argument fills the distance slot of the template, and id becomes parcelShopId, which
     * the filter test compares.
     */
    private fun shop(id: String, type: String, services: List<String>, km: Double, hours: List<HoursTemplate> = emptyList()) =
        ParcelShopItem.create(ParcelShop.fromTemplate(ParcelshopTemplate(
            null, "N/A", 51.5, -0.1, km, AddressTemplate("1 High St", postCode = "SW1A 1AA"), null, services + "",
            hours, type, null, null, null, id, null)))

    /**
     * S1 offers print and packageless, S2 next day, L1 print, and L2 nothing, so each filter
     * combination below gives a distinct answer.
     */
    private val shops = listOf(
        shop("S1", "ParcelShop", listOf("Print in Store", "Packageless returns"), 1.0),
        shop("S2", "ParcelShop", listOf("Next Day"), 2.0),
        shop("L1", "Parcel Locker", listOf("Print in Store"), 3.0),
        shop("L2", "Parcel Locker", emptyList(), 4.0),
    )

    /**
     * The flags go to MercuryFilterModelUI by position. Mapping to ids checks the order kept as
     * well as membership.
     */
    private fun filter(shop: Boolean = false, locker: Boolean = false, print: Boolean = false, nextDay: Boolean = false, packageless: Boolean = false) =
        ParcelShopFinderFilter().filter(MercuryFilterModelUI(shop, locker, print, nextDay, packageless), shops).map { it.parcelShopId }

    @Test
    fun `filters keep everything when none is chosen and narrow by every chosen one`() {
        assertEquals(listOf("S1", "S2", "L1", "L2"), filter())
        assertEquals(listOf("S1", "S2"), filter(shop = true))
        assertEquals(listOf("L1", "L2"), filter(locker = true))
        assertEquals(listOf("S1", "L1"), filter(print = true))
        // Choices in different groups narrow: locker with print keeps only L1. Shop with locker
        // keeps all four, the same as choosing nothing.
        assertEquals(listOf("L1"), filter(locker = true, print = true))
        assertEquals(listOf("S1"), filter(shop = true, packageless = true))
        assertEquals(listOf("S2"), filter(nextDay = true))
        assertEquals(listOf("S1", "S2", "L1", "L2"), filter(shop = true, locker = true))
    }

    @Test
    fun `shop data from the server reads as shops and lockers with distances in miles`() {
        // L1 is a Parcel Locker. It reads as isLocker, its name becomes "Locker 24/7", and its
        // phone becomes null, while shop S1 keeps "N/A". Its 3.0 km reads as 3.0 × 0.621371192 ≈
        // 1.864 miles.
        val locker = shops[2]
        assertEquals(true, locker.isLocker)
        assertEquals(null, locker.phone)
        assertEquals("Locker 24/7", locker.name)
        assertEquals("N/A", shops[0].phone)
        assertEquals(3.0 * 0.621371192, locker.distance, 1e-9)
        assertEquals(listOf("Print in Store"), locker.services)
    }

    @Test
    fun `opening hours show today's closing time, round the clock or closed`() {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(com.elderex.design.R.style.AppTheme)
        // Today's short day name in the UK locale is used as the HoursTemplate day, so the row
        // treats that entry as today.
        val today = SimpleDateFormat("EEE", Locale.UK).format(Date())
        // A fresh row is built for each case, and only its time text is returned.
        fun todayText(hours: List<HoursTemplate>): String {
            val view = MercuryParcelShopLayout(context)
            view.setParcelShop(shop("S9", "ParcelShop", emptyList(), 1.0, hours)) {}
            return view.findViewById<android.widget.TextView>(R.id.tv_parcel_shop_time).text.toString()
        }
        // Hours of 09:00 to 17:30 today read as open until 17:30, and 00:00 to 23:59 reads as open
        // 24/7.
        assertEquals(context.getString(R.string.parcel_shop_finder_open_until_title).format("17:30"),
            todayText(listOf(HoursTemplate(today, "09:00", "17:30"))))
        assertEquals(context.getString(R.string.parcel_shop_finder_open_title).format("24/7"),
            todayText(listOf(HoursTemplate(today, "00:00", "23:59"))))
        // Hours only for another day read as closed today. The Sun/Mon choice keeps that other day
        // different from today.
        assertEquals(context.getString(R.string.parcel_shop_finder_closed_today_title),
            todayText(listOf(HoursTemplate(if (today == "Sun") "Mon" else "Sun", "09:00", "17:30"))))
        // OpeningTime.fromTemplate keeps day, opening and closing exactly as given.
        val monday = ParcelShop.OpeningTime.fromTemplate(HoursTemplate("Mon", "09:00", "17:30"))
        assertEquals(listOf("Mon", "09:00", "17:30"), listOf(monday.day, monday.opening, monday.closing))
    }

    @Test
    fun `the more button of a diversion row reports its row and the tap`() {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(com.elderex.design.R.style.AppTheme)
        val toggled = mutableListOf<Int>()
        val events = mutableListOf<AnalyticsParameter>()
        val view = MercuryParcelShopDiversionLayout(context)
        // The row is given index 3. The second callback collects toggles and the fourth collects
        // analytics events, and each must get exactly one call from the single tap.
        view.setParcelShop(shops[0], 3, false, PanelType.PARCELSHOP, MercuryParcelShopDiversionLayout.Companion.IconState.NUMBER,
            {}, { toggled += it }, {}, { events += it }, {})
        view.findViewById<android.view.View>(R.id.btn_parcel_shop_more).performClick()
        assertEquals(listOf(3), toggled)
        assertEquals(listOf(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_TAP_MORE_INFORMATION), events)
    }
}

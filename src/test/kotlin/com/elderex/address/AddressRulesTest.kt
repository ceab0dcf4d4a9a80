/*
 * Checks the address rules in four ways: whether an address is valid, how it is formatted, how a
 * saved place maps to the server template and back, and how the manual-entry presenter saves. The
 * presenter test hands the presenter a RecordingView, which logs each view callback as a string,
 * so every assertion checks both which callbacks ran and their order. The presenter keeps its
 * fields across calls. Each step changes only the fields it names, and the log is cleared before
 * the next step.
 */
package com.elderex.address

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.elderex.address.edit.ManualAddressEntryMvp
import com.elderex.address.edit.ManualAddressEntryPresenter
import com.elderex.address.model.AddressObject
import com.elderex.address.model.Addressee
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.hercules.data.templates.MyPlacesAddressType
import com.elderex.more.myplaces.model.AddressType
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.more.myplaces.model.UserSafePlace
import com.elderex.more.myplaces.model.toAddressWrapper
import com.elderex.more.myplaces.model.toImageFile
import com.elderex.more.myplaces.model.toMyPlacesTemplate
import com.f2prateek.rx.preferences2.RxSharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressRulesTest {

    /**
     * Base address that passes every check. Each case copies it and changes one field, so a
     * failure can only come from that field.
     */
    private val leeds = AddressObject(null, "1 Park Row", null, null, "Leeds", "West Yorkshire", "LS1 1AA")

    @Test
    fun `a one-line address keeps its postcode whole`() {
        // The template joins its non-empty lines with ", " and keeps the space inside "LS1 1AA".
        assertEquals("1 Park Row, Leeds, LS1 1AA", AddressTemplate(line1 = "1 Park Row", line2 = "Leeds", postCode = "LS1 1AA").formatOneLine())
    }

    @Test
    fun `postcodes and field lengths decide whether an address is valid`() {
        assertTrue(leeds.isValid())
        // A postcode without its space still passes, and so does the four-character outward code
        // "SW1A".
        assertTrue(leeds.copy(postcode = "LS11AA").isValid())
        assertTrue(leeds.copy(postcode = "SW1A 1AA").isValid())
        // A postcode with a missing final letter fails, and so do digits alone and an empty
        // postcode. An empty line1 fails even when the postcode is good.
        assertFalse(leeds.copy(postcode = "LS1 1A").isValid())
        assertFalse(leeds.copy(postcode = "12345").isValid())
        assertFalse(leeds.copy(postcode = "").isValid())
        assertFalse(leeds.copy(line1 = "").isValid())

        // lower case passes only the basic check, which upper-cases first
        assertFalse(leeds.copy(postcode = "ls1 1aa").isValid())
        assertTrue(leeds.copy(postcode = "ls1 1aa").isValidBasic())
        // The basic check still refuses text that is not shaped like a postcode, even after it is
        // upper-cased.
        assertFalse(leeds.copy(postcode = "nonsense").isValidBasic())

        // 32 characters is the most a field may hold. At 32 the address is valid and not too long;
        // at 33 it is invalid and isTooLong reports it.
        val line32 = "x".repeat(32)
        assertTrue(leeds.copy(line1 = line32).isValid())
        assertFalse(leeds.copy(line1 = line32).isTooLong())
        assertFalse(leeds.copy(county = line32 + "x").isValid())
        assertTrue(leeds.copy(county = line32 + "x").isTooLong())
        // isValidNoPostcode ignores the postcode, so "bad" still passes.
        assertTrue(leeds.copy(postcode = "bad").isValidNoPostcode())
    }

    @Test
    fun `addresses are formatted without blank parts`() {
        // oneLine and multiLine add "United Kingdom" after the postcode; multiLine ends each part
        // with ",\n". getLocationName leaves out the country and puts the postcode after the
        // county with a space, not a comma.
        assertEquals("1 Park Row, Leeds, West Yorkshire, LS1 1AA, United Kingdom", leeds.oneLine())
        assertEquals("1 Park Row,\nLeeds,\nWest Yorkshire,\nLS1 1AA,\nUnited Kingdom", leeds.multiLine())
        assertEquals("1 Park Row, Leeds, West Yorkshire LS1 1AA", leeds.getLocationName())
        // Null, empty and blank (" ") parts are all dropped, but the country is still appended.
        assertEquals("1 Park Row, United Kingdom", AddressObject(null, "1 Park Row", " ", null, null, "", "").oneLine())

        // An Addressee puts the name before the address. With a null first name only the surname
        // is used, and fromAddress with no name gives the address alone.
        assertEquals("Ann Lee, ${leeds.oneLine()}", Addressee(null, "Ann", "Lee", leeds, null, null).oneLine())
        assertEquals("Lee, ${leeds.oneLine()}", Addressee(null, null, "Lee", leeds, null, null).oneLine())
        assertEquals(leeds.oneLine(), Addressee.fromAddress(leeds).oneLine())
    }

    @Test
    fun `a place survives the trip to the server template and back`() {
        // Place with comma-decimal GPS text and a what3words value that starts with "///", to
        // check both are normalised.
        val place = AddressWrapper(
            id = "rec-1", type = AddressType.HOME, address = leeds,
            safePlace = UserSafePlace(id = "FRONT_PORCH", notes = "By the door", imageUri = "/tmp/photo.jpg"),
            preferredNeighbour = "2 Park Row, Leeds", gpsLatitude = "53,79", gpsLongitude = "-1,54",
            whatThreeWords = "///index.home.raft"
        )
        val template = place.toMyPlacesTemplate()
        assertEquals(MyPlacesAddressType.HOME.userAddressType, template.addressRecordType)
        // The template turns "53,79" into "53.79" and strips the leading slashes from the
        // what3words value.
        assertEquals("53.79", template.gpsLatitude)
        assertEquals("index.home.raft", template.whatThreeWords)
        // The city "Leeds" lands in line5.
        assertEquals("Leeds", template.line5)
        // The preferred neighbour text is split at ", " into line1 and line2 of a single
        // favourable neighbour. No unfavourable list is made.
        assertEquals("2 Park Row", template.favorableNeighbours!!.single().line1)
        assertEquals("Leeds", template.favorableNeighbours!!.single().line2)
        assertNull(template.unfavorableNeighbours)
        // A file comes back only while the safe place has no imageId. Once imageId is set,
        // toImageFile returns null even though imageUri is still there.
        assertEquals("/tmp/photo.jpg", place.toImageFile()!!.path)
        assertNull(place.copy(safePlace = UserSafePlace(imageUri = "/tmp/photo.jpg", imageId = "img-1")).toImageFile())

        // Reverse mapping: the address comes back equal to the original, the neighbour is joined
        // again with ", ", the notes are kept and the place is marked as what3words.
        val back = template.toAddressWrapper()
        assertEquals(AddressType.HOME, back.type)
        assertEquals(leeds, back.address)
        assertEquals("2 Park Row, Leeds", back.preferredNeighbour)
        assertEquals("By the door", back.safePlace!!.notes)
        assertTrue(back.isW3W)
        // A record type that no AddressType matches falls back to OTHER.
        assertEquals(AddressType.OTHER, template.copy(addressRecordType = "unknown").toAddressWrapper().type)
    }

    @Test
    fun `manual entry refuses excluded and malformed postcodes and saves a valid address`() {
        // String-set preference handed to the presenter as its list of excluded postcodes. Only
        // "GY" is set.
        val prefs = RxSharedPreferences.create(
            RuntimeEnvironment.getApplication().getSharedPreferences("address-test", Context.MODE_PRIVATE)
        ).getStringSet("excluded_postcodes.string.list", emptySet())
        prefs.set(setOf("GY"))
        val view = RecordingView()
        val presenter = ManualAddressEntryPresenter(view, prefs)

        // Step 1: the lower-case "gy1 1aa" still matches the excluded "GY". Only hideLoading and
        // the invalid-postcode dialog follow, and nothing is saved.
        presenter.newAddress()
        presenter.line1Change("1 Harbour Street")
        presenter.postcodeChange("gy1 1aa")
        presenter.onSave()
        assertEquals(listOf("hideLoading", "invalidPostcode"), view.calls)

        view.calls.clear()
        // Step 2: a malformed postcode that is not excluded gives checkAllViews then
        // removeAddressError, with no save.
        presenter.postcodeChange("LS1 1A")
        presenter.onSave()
        assertEquals(listOf("checkAllViews", "removeAddressError"), view.calls)

        view.calls.clear()
        // Step 3: a 33-character line1 reports addressTooLong before checkAllViews, even though
        // the postcode is valid.
        presenter.line1Change("x".repeat(33))
        presenter.postcodeChange("LS1 1AA")
        presenter.onSave()
        assertEquals(listOf("addressTooLong", "checkAllViews"), view.calls)

        view.calls.clear()
        // Step 4: a valid address saves after showLoading. The lower-case postcode is handed on
        // upper-cased as "LS1 1AA", and removeAddressError comes last.
        presenter.line1Change("1 Park Row")
        presenter.cityChange("Leeds")
        presenter.postcodeChange("ls1 1aa")
        presenter.onSave()
        assertEquals(listOf("showLoading", "saved LS1 1AA", "removeAddressError"), view.calls)
    }

    /**
     * Fake view that logs each callback by name. fragmentManager throws, so any path that reaches
     * it fails the test. finish and the no-argument finishWithSuccess log nothing.
     */
    private class RecordingView : ManualAddressEntryMvp.View {
        val calls = mutableListOf<String>()
        override fun showLoading() { calls += "showLoading" }
        override fun hideLoading() { calls += "hideLoading" }
        override fun populateAddress(address: AddressObject) { calls += "populate" }
        override fun checkAllViews() { calls += "checkAllViews" }
        override fun showInvalidPostcodeDialog() { calls += "invalidPostcode" }
        override fun showAddressTooLong() { calls += "addressTooLong" }
        override fun removeAddressError() { calls += "removeAddressError" }
        override fun finishWithSuccess(address: AddressObject) { calls += "saved ${address.postcode}" }
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
        override fun fragmentManager(): FragmentManager = throw UnsupportedOperationException()
        override fun finish() {}
        override fun finishWithSuccess() {}
    }
}

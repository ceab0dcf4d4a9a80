/*
 * Checks how DeepLinkUtil.parseUrl splits a web link into a type and its data: tracking and rating
 * links written as hash-fragment paths, send-a-parcel quotes, section links, and links it must
 * turn down. Postcodes, pass keys and send postcodes come back lower-cased. A tracking postcode
 * also loses its space, while send postcodes keep theirs. Parcel codes keep their case.
 */
package com.elderex.baseapp.utils.deeplink

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkUtilTest {

    /**
     * 16-digit parcel code used in the tracking and rating links.
     */
    private val code = "1234567890123456"

    @Test
    fun trackingLinksGiveTheParcelCodeAndPostcode() {
        // "%20" is decoded and then dropped with the case, so "AB1 2CD" becomes "ab12cd". Other
        // query parameters such as utm are ignored.
        val (type, data) = DeepLinkUtil.parseUrl("https://www.parcels.example/track#/parcel/$code?postcode=AB1%202CD&utm=x")
        assertEquals(DeepLinkType.Tracking, type)
        assertEquals(code, data?.barcode)
        assertEquals("ab12cd", data?.postCode)

        // A second host is accepted too. With no postcode parameter the postcode is null.
        assertNull(DeepLinkUtil.parseUrl("https://www.courier.example/track#/parcel/$code").second?.postCode)

        // createDeepLinkUri builds a link that parseUrl reads back to the same code and the
        // normalised postcode.
        val built = DeepLinkUtil.parseUrl(DeepLinkUtil.createDeepLinkUri(code, "AB12CD").toString())
        assertEquals(DeepLinkData(DeepLinkType.Tracking, code, postCode = "ab12cd"), built.second)
    }

    @Test
    fun ratingLinksGiveThePassKeyAndStars() {
        // A path that ends in "/details/rate" makes a rating link. The passkey is lower-cased and
        // stars becomes the Float 4f.
        val (type, data) = DeepLinkUtil.parseUrl("https://www.parcels.example/track#/parcel/$code/details/rate?passkey=K3y&stars=4")
        assertEquals(DeepLinkType.CourierRating, type)
        assertEquals(code, data?.barcode)
        assertEquals("k3y", data?.passKey)
        assertEquals(4f, data?.rating)
    }

    @Test
    fun parcelCodesKeepTheirCapitalP() {
        // A "P" followed by seven digits is a valid code and keeps its capital letter, in both
        // tracking and rating links.
        assertEquals(DeepLinkType.Tracking to DeepLinkData(DeepLinkType.Tracking, "P1234567"),
            DeepLinkUtil.parseUrl("https://www.parcels.example/track#/parcel/P1234567"))
        assertEquals("P1234567",
            DeepLinkUtil.parseUrl("https://www.parcels.example/track#/parcel/P1234567/details/rate?passkey=k&stars=5").second?.barcode)
    }

    @Test
    fun sendLinksCarryTheirQuoteWhenGiven() {
        // "+" decodes to a space, which is kept after lower-casing. weightband is optional and is
        // left out of the quote when absent.
        val (type, data) = DeepLinkUtil.parseUrl("https://parcels.example/send-a-parcel?from=AB1+2CD&to=CD3+4EF&weightband=2")
        assertEquals(DeepLinkType.Send, type)
        assertEquals(DeepLinkSend(from = "ab1 2cd", to = "cd3 4ef", weightBand = "2"), data?.send)
        assertEquals(DeepLinkSend(from = "ab1 2cd", to = "cd3 4ef"),
            DeepLinkUtil.parseUrl("https://parcels.example/send-a-parcel?from=AB1+2CD&to=CD3+4EF").second?.send)

        // A bare "/send" path carries no quote.
        assertNull(DeepLinkUtil.parseUrl("https://parcels.example/send").second?.send)
    }

    @Test
    fun sectionLinksAndThePrecedenceOfReturns() {
        assertEquals(DeepLinkType.Returns, DeepLinkUtil.parseUrl("https://parcels.example/return").first)
        // A "/return" path gives Returns even when a tracking fragment follows it.
        assertEquals(DeepLinkType.Returns, DeepLinkUtil.parseUrl("https://parcels.example/return/track#/parcel/$code").first)
        assertEquals(DeepLinkType.FindParcelShop, DeepLinkUtil.parseUrl("https://www.courier.example/find-a-parcelshop").first)
    }

    @Test
    fun unknownLinksAndBadParcelCodesAreErrors() {
        // An unknown page, a 5-digit code, a missing code and the code "ABC" in a rating link all
        // give Error with no data.
        listOf(
            "https://parcels.example/about-us",
            "https://www.parcels.example/track#/parcel/12345?postcode=AB12CD",
            "https://www.parcels.example/track#/parcel",
            "https://www.parcels.example/track#/parcel/ABC/details/rate?passkey=k&stars=5"
        ).forEach {
            // The link itself is the failure message, so a failing case names its input.
            assertEquals(it, DeepLinkType.Error to null, DeepLinkUtil.parseUrl(it))
        }
    }
}

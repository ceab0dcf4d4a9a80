/*
 * Loads the app configuration through HermesConfig.getConfig and checks what the in-app defaults
 * give: feature and quick-link flags, the order of the home sections, and the help, legal and
 * contact addresses.
 */
package com.elderex.config

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class HermesConfigTest {

    /**
     * Subscribes a test observer and runs the main looper so the value is delivered. It then
     * requires no error and exactly one value; single throws if none or several arrive.
     */
    private fun loadConfig(): Config {
        val observer = HermesConfig.getConfig().test()
        shadowOf(Looper.getMainLooper()).idle()
        observer.assertNoErrors()
        return observer.values().single()
    }

    @Test
    fun flagsAndHomeOrderComeFromTheInAppDefaults() {
        val config = loadConfig()
        assertTrue(config.myPlacesEnabled)
        assertFalse(config.myPlacesBetaTag)
        assertTrue(config.showWelcome)
        assertTrue(config.hermesPlayShareButtonEnabled)
        assertTrue(listOf(config.quickLinksVideo, config.quickLinksAccountDetails, config.quickLinksSignOut,
            config.quickLinksHelp, config.quickLinksFindDropOff, config.quickLinksMyPlaces, config.quickLinksElneVia,
            config.showHomeQuickLinks, config.showHomeTracking).all { it })
        // Tracking comes first on the home screen and quick links second.
        assertEquals(1L, config.orderHomeTracking)
        assertEquals(2L, config.orderHomeQuickLinks)
    }

    @Test
    fun urlsArePathsOnTheSiteExceptTheTwoFullAddresses() {
        val config = loadConfig()
        assertEquals("/help-and-support/help-centre", config.helpUrl)
        assertEquals("/terms-and-conditions", config.termsAndConditionsUrl)
        assertEquals("/contact-us", config.contactUrl)
        assertEquals("/help-and-support/lockers", config.lockersFAQUrl)
        // Unlike the relative paths above, these two are full addresses.
        assertEquals("https://www.parcelreturns.example", config.hermesReturns)
        assertEquals("https://elnevia.com/quiet.blue.river?deliver=true&partner=PARTNER_ID", config.elnevia)
    }
}

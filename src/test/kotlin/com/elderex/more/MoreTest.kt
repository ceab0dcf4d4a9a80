/*
 * Exercises the More tab of the signed-in app. It covers the menu's links to guides, licences,
 * help and the parcel shop finder, then account details, the edit form and closing the account.
 * moreTab launches the main activity and opens the tab. tapAndShow and back click or press back,
 * then wait until the named fragment is present. Activities opened outside the tab are checked
 * through Robolectric's record of started intents and never run. A saved edit is checked against
 * the single account held by the backend's address area.
 */
package com.elderex.more

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.elderex.backend.AddressEndpoints
import com.elderex.backend.Backend
import com.elderex.hercules.start.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.elderex.hercules.R as AppR

/** The More tab from the app's start: its menu, guides and licences, and the account screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class MoreTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppStart.backend()
        // Every test starts signed in, and the account details test expects this same email to
        // appear on screen.
        AppStart.signIn("robin.hale@parcels.example", "Parcels-2024!")
    }

    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun menuOpensGuidesLicencesParcelShopsAndHelp() {
        val main = moreTab()
        assertTrue(main.findViewById<View>(R.id.myPlaces).isShown)

        tapAndShow(main, R.id.sectionGuides, "com.elderex.more.pages.SectionGuidesFragment")
        main.findViewById<View>(R.id.sendingGuide).performClick()
        // The sending guide is a separate activity, checked by the class name of its recorded
        // intent. back then leaves the guides fragment for the menu.
        assertEquals("com.elderex.onboarding.send.SendOnboardingContainer", shadowOf(main).nextStartedActivity.component?.className)
        back(main, MENU)

        main.findViewById<View>(R.id.legal).performClick()
        assertEquals("com.elderex.licenses.LicensesActivity", shadowOf(main).nextStartedActivity.component?.className)

        main.findViewById<View>(R.id.help).performClick()
        val help = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        // Help must be a VIEW intent whose data starts with "http", so both http and https links
        // pass.
        assertTrue(help.dataString, help.dataString!!.startsWith("http"))

        tapAndShow(main, R.id.dropOff, "com.elderex.parcelshops.ui.finder.ParcelShopFinderFragment")
        back(main, MENU)
    }

    @Test
    fun accountDetailsAreShownEditedAndClosedByEmail() {
        val main = moreTab()
        tapAndShow(main, R.id.myAccount, "com.elderex.more.account.details.AccountDetailsFragment")
        AppStart.until { main.findViewById<TextView>(R.id.email).text.toString() == "robin.hale@parcels.example" }

        tapAndShow(main, R.id.editDetails, "com.elderex.more.account.edit.AccountEditFragment")
        main.findViewById<TextView>(R.id.firstName).text = "Robin"
        // Saving with a blank last name shows the last-name error, and the details fragment is not
        // reached.
        main.findViewById<TextView>(R.id.lastName).text = ""
        main.findViewById<View>(R.id.save).performClick()
        assertTrue(main.findViewById<View>(R.id.lasttNameError).isShown)
        main.findViewById<TextView>(R.id.lastName).text = "Hale"
        main.findViewById<TextView>(R.id.mobileNo).text = "07700900123"
        main.findViewById<View>(R.id.save).performClick()
        // A valid save returns to the details fragment. The backend then holds exactly one
        // account, with the new names and mobile number.
        AppStart.until { AppStart.fragmentNamed(main, DETAILS) != null }
        val account = backend.area<AddressEndpoints>().accounts.values.single()
        assertEquals("Robin Hale 07700900123", "${account.firstName} ${account.lastName} ${account.mobile}")
        // The details screen's mobile number is polled until it shows the saved value.
        AppStart.until { main.findViewById<TextView>(R.id.mobileNo).text.toString() == "07700900123" }

        main.findViewById<View>(R.id.details_close_account).performClick()
        AppStart.idle()
        // The confirmation option is found by its text, and it leads to a mailto intent to an
        // address in the email data rather than closing the account in the app.
        AppStart.tapText(main, main.getString(R.string.more_yes_close_account_mvp))
        val email = shadowOf(main).nextStartedActivity
        assertTrue(email.dataString, email.dataString!!.startsWith("mailto:") && "privacy@example.com" in email.dataString!!)
    }

    private fun moreTab(): Activity {
        val main = AppStart.launch()
        main.findViewById<View>(AppR.id.tabbar_more).performClick()
        // This waits for both the menu fragment and a visible account row, so the menu is on
        // screen before any test taps its items.
        AppStart.until { AppStart.fragmentNamed(main, MENU) != null && main.findViewById<View>(R.id.myAccount)?.isShown == true }
        return main
    }

    private fun tapAndShow(main: Activity, id: Int, fragment: String) {
        main.findViewById<View>(id).performClick()
        AppStart.until { AppStart.fragmentNamed(main, fragment) != null }
    }

    private fun back(main: Activity, fragment: String) {
        main.onBackPressed()
        AppStart.until { AppStart.fragmentNamed(main, fragment) != null }
    }

    companion object {
        /**
         * These are fragment class names that AppStart.fragmentNamed looks up.
         */
        const val MENU = "com.elderex.more.pages.MoreMenuFragment"
        const val DETAILS = "com.elderex.more.account.details.AccountDetailsFragment"
    }
}

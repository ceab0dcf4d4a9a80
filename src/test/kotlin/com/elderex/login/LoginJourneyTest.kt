/*
 * Walks the login module from the app's start. It covers the chooser's terms gate and guest
 * tracking, email login with input checks, wrong credentials, lockout after five failures and
 * password reset. It also covers two-step registration with email verification. Accounts are
 * created directly through ApiModule.tokenManager, and emails are marked verified by casting it to
 * LocalTokenManager. The backend from setUp is checked for push profiles and for resent
 * verification emails. The private helpers tap, login, on and dialog wrap clicks, text entry and
 * fragment lookups, and idle or wait after each one so the next check sees the result.
 */
package com.elderex.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elderex.backend.Backend
import com.elderex.backend.StartEndpoints
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.model.NewUser
import com.elderex.hercules.signin.LocalTokenManager
import com.elderex.hercules.start.AppStart
import com.elderex.login.ui.terms.TermsAndConditionsActivity
import com.elderex.baseapp.ui.views.ProgressView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class LoginJourneyTest {

    private lateinit var backend: Backend
    /**
     * Both account() and the login attempts use this one password, so accounts made here can sign
     * in with it. "Wrong-2024!" is the value that does not match.
     */
    private val password = "Parcels-2024!"

    @Before
    fun setUp() {
        backend = AppStart.backend()
        // Any stored session is cleared so that the launch starts logged out at the chooser.
        ApiModule.tokenManager.clear()
        // The terms default to agreed, and only the chooser test turns them off so that the terms
        // screen appears.
        PreferenceModule.termsAndConditionsAgreed.set(true)
    }

    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun chooserAsksForTheTermsBeforeLoginAndLetsAGuestTrack() {
        PreferenceModule.termsAndConditionsAgreed.set(false)
        val start = AppStart.launch()
        start.tap(R.id.chooser_login)
        // With the terms not agreed, tapping login starts the terms activity for a result instead
        // of showing the login fragment.
        val asked = shadowOf(start).nextStartedActivityForResult
        assertEquals(TermsAndConditionsActivity::class.java.name, asked.intent.component?.className)
        // Robolectric only records the start, so the terms activity is launched from the recorded
        // intent.
        val terms = AppStart.start(asked.intent)
        // Continue stays disabled until the terms checkbox is ticked.
        assertFalse(terms.findViewById<View>(R.id.continue_button).isEnabled)
        terms.tap(R.id.vg_terms_check_box)
        terms.tap(R.id.continue_button)
        assertTrue(terms.isFinishing)
        // Robolectric does not deliver activity results itself, so the terms activity's result
        // code is handed to the chooser, which then shows login.
        shadowOf(start).receiveResult(asked.intent, shadowOf(terms).resultCode, null)
        AppStart.until { on(start, "ui.login.LoginFragment") }

        // Going back from login returns to the chooser, and the guest tracking path from there
        // needs no account.
        start.onBackPressed()
        AppStart.until { on(start, "ui.chooser.ChooserFragment") }
        start.tap(R.id.chooser_tracking)
        AppStart.until { AppStart.fragmentNamed(start, "com.elderex.tracking.ui.TrackingContainerFragment") != null }
    }

    @Test
    fun loginRefusesBadInputAndWrongCredentialsThenOpensTheAppAndRegistersForPush() {
        val email = account("sam.lee@parcels.example")
        val start = AppStart.launch()
        start.tap(R.id.chooser_login)
        AppStart.until { on(start, "ui.login.LoginFragment") }

        // Three emails are each refused on the device: an empty one, one with nothing after @, and
        // one with a space. For each, the email error shows and the progress view never starts
        // loading.
        for (bad in listOf("", "sam.lee@", "sam lee@parcels")) {
            start.login(bad, password)
            assertTrue(bad, start.findViewById<View>(R.id.login_email_error).isShown)
            assertFalse(start.findViewById<ProgressView>(R.id.login_progress).isLoading)
        }
        // An unknown email and a known email with the wrong password pass the local checks. Each
        // shows the general login error instead.
        for ((user, pw) in listOf("nobody@parcels.example" to password, email to "Wrong-2024!")) {
            start.login(user, pw)
            AppStart.until { start.findViewById<View>(R.id.login_error).isShown }
        }
        start.login(email, password)
        // A successful login finishes the start activity and starts the main one. Push
        // registration is polled for afterwards in the backend's push profiles.
        AppStart.until { start.isFinishing }
        assertEquals(AppStart.MAIN, shadowOf(start).nextStartedActivity.component?.className)
        AppStart.until { email in backend.area<StartEndpoints>().pushProfiles }
    }

    @Test
    fun fiveWrongPasswordsLockTheAccountUntilThePasswordIsReset() {
        val email = account("kim.park@parcels.example")
        val start = AppStart.launch()
        start.tap(R.id.chooser_login)
        AppStart.until { on(start, "ui.login.LoginFragment") }
        // login waits for loading to end after each attempt, so the five wrong passwords reach the
        // backend one after another before the locked screen is expected.
        repeat(5) { start.login(email, "Wrong-2024!") }
        AppStart.until { on(start, "ui.login.locked.LockedFragment") }

        start.tap(R.id.locked_submit)
        AppStart.until { on(start, "ui.login.resetPassword.ResetPasswordFragment") }
        // The reset screen is prefilled with the locked account's email.
        assertEquals(email, start.findViewById<EditText>(R.id.forgot_email_address).text.toString())
        start.tap(R.id.forgot_password_submit)
        AppStart.until { dialog(start) != null }
        assertTrue(dialogText(start).contains(email))
        // After the reset request, the original password logs in again with Success, so the lock
        // no longer applies.
        assertEquals(com.elderex.hercules.data.managers.contracts.TokenManager.AccountResponse.Success,
            ApiModule.tokenManager.login(email, password).blockingGet())
    }

    @Test
    fun registrationInTwoStepsThenVerificationOpensTheApp() {
        val email = "jo.reyes@parcels.example"
        val start = AppStart.launch()
        start.tap(R.id.chooser_reg)
        AppStart.until { on(start, "ui.registration.firstnamelastname.RegistrationFirstNameLastNameFragment") }
        start.findViewById<EditText>(R.id.reg_first_name).setText("Jo")
        start.findViewById<EditText>(R.id.reg_last_name).setText("Reyes")
        start.tap(R.id.reg_continue)
        AppStart.until { on(start, "ui.registration.signup.RegistrationSignUpFragment") }
        start.findViewById<EditText>(R.id.reg_email).setText(email)
        // A weak password must leave submit disabled. idle lets the text changes be processed
        // before the check.
        start.findViewById<EditText>(R.id.reg_password).setText("weak")
        AppStart.idle()
        assertFalse(start.findViewById<View>(R.id.reg_submit).isEnabled)
        start.findViewById<EditText>(R.id.reg_password).setText(password)
        AppStart.idle()
        start.tap(R.id.reg_submit)
        AppStart.until { on(start, "ui.verify.VerifyFragment") }

        // Checking before the email is verified shows the failure text in a dialog, which has to
        // be dismissed before resend can be tapped.
        start.tap(R.id.verify_check)
        AppStart.until { dialog(start) != null }
        assertEquals(start.getString(R.string.verification_email_check_failed), dialogText(start))
        dialog(start)!!.dismiss()
        start.tap(R.id.verify_resend)
        // The resent emails are summed across all addresses in the backend, so exactly one resend
        // must have been recorded.
        AppStart.until { backend.area<StartEndpoints>().verificationEmailsResent.values.sum() == 1 }

        (ApiModule.tokenManager as LocalTokenManager).verifyEmail(email)
        // The email was just marked verified through LocalTokenManager, so this check succeeds and
        // the main activity starts.
        start.tap(R.id.verify_check)
        AppStart.until { start.isFinishing }
        assertEquals(AppStart.MAIN, shadowOf(start).nextStartedActivity.component?.className)
    }

    private fun account(email: String): String {
        // Registers a new user with fixed names, the shared password and the false flag, blocking
        // until it completes. It then marks the email verified so the account can log in at once.
        ApiModule.tokenManager.register(NewUser("Sam", "Lee", false, email, password)).blockingGet()
        (ApiModule.tokenManager as LocalTokenManager).verifyEmail(email)
        return email
    }

    /**
     * Names are relative to com.elderex.login, so "ui.login.LoginFragment" matches
     * com.elderex.login.ui.login.LoginFragment.
     */
    private fun on(activity: Activity, name: String) = AppStart.fragmentNamed(activity, "com.elderex.login.$name") != null

    /**
     * The click is followed by AppStart.idle so that its work has run before the caller's next
     * check.
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        AppStart.idle()
    }

    private fun Activity.login(email: String, password: String) {
        findViewById<EditText>(R.id.login_username).setText(email)
        findViewById<EditText>(R.id.login_password).setText(password)
        tap(R.id.login_submit)
        // This waits until the activity finishes or the progress view is no longer loading. The
        // condition is also true when the view cannot be found, because null is not equal to true.
        AppStart.until { isFinishing || findViewById<ProgressView?>(R.id.login_progress)?.isLoading != true }
    }

    /**
     * This returns the most recent MercuryDialog fragment on the activity, or null when there is
     * none.
     */
    private fun dialog(activity: Activity) = AppStart.fragments(activity).filterIsInstance<MercuryDialog>().lastOrNull()

    private fun dialogText(activity: Activity) =
        dialog(activity)!!.requireView().findViewById<TextView>(R.id.tv_mercury_dialog_body).text.toString()
}

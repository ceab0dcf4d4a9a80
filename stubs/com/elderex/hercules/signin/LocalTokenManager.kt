/*
 * Stand-in for the Auth0 sign-in SDK behind the project's TokenManager (the SDK is not served here):
 * accounts live on the device in SharedPreferences, passwords as salted SHA-256 hashes; a login
 * issues an HS256 JWT (subject = the account's id) that is kept as the session's access token.
 */
package com.elderex.hercules.signin

import android.content.Context
import android.util.Base64
import android.util.Patterns
import com.auth0.android.jwt.JWT
import com.elderex.baseapp.ui.views.passwordrules.PasswordRulesPresenter
import com.elderex.hercules.data.managers.contracts.TokenManager
import com.elderex.hercules.data.managers.contracts.TokenManager.AccountResponse
import com.elderex.hercules.data.model.NewUser
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Each account is stored as Gson JSON in the private signin_accounts preferences under account.
 * plus the lowercased e-mail, and register, login, resetPassword and verifyEmail each read an
 * account, change it and write it back through save. A successful login resets failedLogins and
 * stores a freshly signed token under session.token. getAuth0Id, loadAuth0Id and isAccountVerified
 * read that token back and fail their Single when no one is signed in. The HMAC key is generated
 * once and kept in the same preferences, and clear removes only the token, leaving accounts and
 * key in place.
 */
class LocalTokenManager(context: Context) : TokenManager {

    private class Account(
        val id: String,
        val email: String,
        val firstName: String,
        val lastName: String,
        val marketingOptIn: Boolean,
        val salt: String,
        val passwordHash: String,
        var verified: Boolean = false,
        var failedLogins: Int = 0
    ) {
        val locked: Boolean get() = failedLogins >= MAX_FAILED_LOGINS
    }

    private val prefs = context.getSharedPreferences("signin_accounts", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val passwordRules = PasswordRulesPresenter()

    override fun register(newUser: NewUser): Single<AccountResponse> = Single.fromCallable {
        val email = newUser.email?.trim()?.lowercase()
        val password = newUser.password.orEmpty()
        when {
            email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> AccountResponse.InvalidEmailAddress
            account(email) != null -> AccountResponse.AccountAlreadyExists
            !isStrong(password) -> AccountResponse.PasswordTooWeak
            else -> {
                val salt = randomHex(16)
                save(Account("auth0|" + randomHex(12), email, newUser.firstName, newUser.lastName,
                    newUser.marketingOptIn, salt, hash(salt, password)))
                AccountResponse.Success
            }
        }
    }

    /**
     * Unknown e-mail and wrong password answer alike; the last of MAX_FAILED_LOGINS wrong passwords
     * in a row locks the account until a password reset.
     */
    override fun login(username: String, password: String): Single<AccountResponse> = Single.fromCallable {
        val account = account(username.trim().lowercase())
        when {
            account == null -> AccountResponse.InvalidCredentials
            account.locked -> AccountResponse.AccountLocked
            account.passwordHash != hash(account.salt, password) -> {
                account.failedLogins++
                save(account)
                if (account.locked) AccountResponse.AccountLocked else AccountResponse.InvalidCredentials
            }
            else -> {
                account.failedLogins = 0
                save(account)
                prefs.edit().putString(KEY_SESSION, issueToken(account)).apply()
                AccountResponse.Success
            }
        }
    }

    override fun clear() {
        prefs.edit().remove(KEY_SESSION).apply()
    }

    override fun isLoggedIn(): Boolean = getAccessToken() != null

    override fun getAccessToken(): String? = prefs.getString(KEY_SESSION, null)

    override fun getAuth0Id(): Single<String> = Single.fromCallable { JWT(session()).subject!! }

    override fun loadAuth0Id(): Single<String> = Single.fromCallable { sessionAccount().id }

    override fun isAccountVerified(): Single<Boolean> = Single.fromCallable { sessionAccount().verified }

    /**
     * Stands in for the e-mailed reset link: a known account is unlocked; an unknown address
     * completes too, so the answer tells nothing about which addresses have accounts.
     */
    override fun resetPassword(email: String): Completable = Completable.fromAction {
        val address = email.trim().lowercase()
        require(Patterns.EMAIL_ADDRESS.matcher(address).matches()) { "invalid e-mail address" }
        account(address)?.let {
            it.failedLogins = 0
            save(it)
        }
    }

    /**
     * Stands in for the user following the link in the verification e-mail.
     */
    fun verifyEmail(email: String) {
        val account = checkNotNull(account(email.trim().lowercase())) { "no account for $email" }
        account.verified = true
        save(account)
    }

    private fun isStrong(password: String) = with(passwordRules) {
        containsUppercaseAtoZ(password) && containsLowercaseAtoZ(password) && containsNumbers(password) &&
            containsSpecialCharacters(password) && containsEightOrMoreCharacters(password)
    }

    private fun account(email: String): Account? =
        prefs.getString(KEY_ACCOUNT + email, null)?.let { gson.fromJson(it, Account::class.java) }

    private fun save(account: Account) {
        prefs.edit().putString(KEY_ACCOUNT + account.email, gson.toJson(account)).apply()
    }

    private fun session(): String = checkNotNull(getAccessToken()) { "not signed in" }

    private fun sessionAccount(): Account {
        val email = JWT(session()).getClaim("email").asString()
        return checkNotNull(email?.let { account(it) }) { "no account for the session" }
    }

    private fun issueToken(account: Account): String {
        val header = encode("""{"alg":"HS256","typ":"JWT"}""")
        val payload = encode(gson.toJson(mapOf(
            "sub" to account.id,
            "email" to account.email,
            "iat" to System.currentTimeMillis() / 1000,
            "jti" to UUID.randomUUID().toString()
        )))
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(signingKey(), "HmacSHA256")) }
        return "$header.$payload.${encode(mac.doFinal("$header.$payload".toByteArray()))}"
    }

    private fun signingKey(): ByteArray {
        val key = prefs.getString(KEY_SIGNING, null) ?: randomHex(32).also { prefs.edit().putString(KEY_SIGNING, it).apply() }
        return key.toByteArray()
    }

    private fun encode(text: String) = encode(text.toByteArray())

    private fun encode(bytes: ByteArray) =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private fun hash(salt: String, password: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray())
            .joinToString("") { "%02x".format(it) }

    private fun randomHex(bytes: Int): String =
        ByteArray(bytes).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private companion object {
        const val MAX_FAILED_LOGINS = 5
        const val KEY_ACCOUNT = "account."
        const val KEY_SESSION = "session.token"
        const val KEY_SIGNING = "session.signing_key"
    }
}

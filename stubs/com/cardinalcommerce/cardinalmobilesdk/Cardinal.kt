// Stands in for the CardinalCommerce Mobile SDK (3-D Secure 2), a billing service that is not served
// here. It runs the SDK's steps (configure, init with the server JWT, the card holder's challenge) and
// answers unpaid: a challenge is only passed after a test has called approveChallenges().
package com.cardinalcommerce.cardinalmobilesdk

import android.app.Activity
import android.util.Base64
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalActionCode
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse
import com.cardinalcommerce.cardinalmobilesdk.models.Warning
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver
import org.json.JSONObject
import java.util.UUID

class Cardinal private constructor() {

    companion object {
        private val instance = Cardinal()

        @JvmStatic
        fun getInstance(): Cardinal = instance
    }

    private var parameters: CardinalConfigurationParameters? = null
    private var sessionId: String? = null
    private var challengesApproved = false

    /**
     * Checks only the configuration, whereas the SDK's warnings report device security findings
     * such as a rooted device or an emulator.
     */
    val warnings: List<Warning>
        get() {
            val params = parameters ?: return listOf(Warning("Cardinal is not configured"))
            return listOfNotNull(
                if (params.renderType == null || params.renderType?.length() == 0) Warning("No render type set") else null,
                if (params.requestTimeout <= 0) Warning("Request timeout must be positive") else null
            )
        }

    /** The card holder passes (or, given false, fails again) the challenges that follow (a test's own call). */
    fun approveChallenges(approve: Boolean = true) {
        challengesApproved = approve
    }

    fun configure(context: android.content.Context?, parameters: CardinalConfigurationParameters) {
        this.parameters = parameters
        sessionId = null
    }

    fun init(serverJwt: String, service: CardinalInitService) {
        val claims = decodeJwt(serverJwt)
        when {
            parameters == null -> service.onValidated(ValidateResponse(CardinalActionCode.ERROR, "Cardinal is not configured"), null)
            claims == null -> service.onValidated(ValidateResponse(CardinalActionCode.ERROR, "Invalid server JWT"), null)
            else -> {
                val session = UUID.randomUUID().toString()
                sessionId = session
                service.onSetupCompleted(session)
            }
        }
    }

    /**
     * Shows no challenge screen and ignores what the payload holds, whereas the SDK presents the
     * issuer's challenge in the given activity.
     */
    @Suppress("FunctionName")
    fun cca_continue(transactionId: String?, payload: String?, activity: Activity, receiver: CardinalValidateReceiver) {
        val response = when {
            sessionId == null -> ValidateResponse(CardinalActionCode.ERROR, "Cardinal is not initialised")
            transactionId.isNullOrEmpty() || payload.isNullOrEmpty() -> ValidateResponse(CardinalActionCode.ERROR, "No challenge to continue")
            !challengesApproved -> ValidateResponse(CardinalActionCode.FAILURE, "The card holder was not authenticated")
            else -> ValidateResponse(CardinalActionCode.SUCCESS, "")
        }
        val jwt = if (response.actionCode == CardinalActionCode.SUCCESS) {
            encodeJwt(JSONObject().put("jti", UUID.randomUUID().toString())
                .put("ConsumerSessionId", sessionId)
                .put("Payload", JSONObject().put("ActionCode", response.actionCode.string).put("TransactionId", transactionId)))
        } else null
        receiver.onValidated(activity, response, jwt)
    }

    private fun decodeJwt(jwt: String): JSONObject? {
        val parts = jwt.split(".")
        if (parts.size != 3) return null
        return try {
            JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Gives an unsigned token (alg none, empty signature part), whereas the SDK returns a JWT
     * signed by Cardinal for the merchant server to check.
     */
    private fun encodeJwt(claims: JSONObject): String {
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val header = Base64.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray(), flags)
        return "$header.${Base64.encodeToString(claims.toString().toByteArray(), flags)}."
    }
}

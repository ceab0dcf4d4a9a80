/*
 * Wraps the Cardinal SDK instance for a payment flow: configureCardinal stores the context and
 * applies fixed production settings, setupCardinal starts a session from a JWT, and ccaContinue
 * runs the challenge step for a transaction. ccaContinue casts the stored context to Activity, so
 * configureCardinal must run first with an Activity. Results reach callers through callbacks,
 * where null marks a setup or continue step that produced no result.
 */
package com.elderex.payment.ui

import android.app.Activity
import android.content.Context
import com.cardinalcommerce.cardinalmobilesdk.Cardinal
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService
import com.cardinalcommerce.shared.userinterfaces.UiCustomization
import org.json.JSONArray
import timber.log.Timber

class CardinalManagerImpl(
    private val cardinal: Cardinal = Cardinal.getInstance(),
) : CardinalManager {
    /**
     * Set only by configureCardinal and read by ccaContinue, so it stays null until configuration
     * has run.
     */
    private var context: Context? = null

    companion object {}

    override fun configureCardinal(context: Context?) {
        this.context = context

        val cardinalConfigurationParameters = CardinalConfigurationParameters()
        cardinalConfigurationParameters.environment = CardinalEnvironment.PRODUCTION
        cardinalConfigurationParameters.requestTimeout = 8000
        cardinalConfigurationParameters.challengeTimeout = 5

        // Lists every challenge render type the UI may show; the configuration takes them as a
        // JSONArray.
        val rType = JSONArray()
        rType.put(CardinalRenderType.OTP)
        rType.put(CardinalRenderType.SINGLE_SELECT)
        rType.put(CardinalRenderType.MULTI_SELECT)
        rType.put(CardinalRenderType.OOB)
        rType.put(CardinalRenderType.HTML)

        cardinalConfigurationParameters.renderType = rType
        cardinalConfigurationParameters.uiType = CardinalUiType.BOTH
        cardinalConfigurationParameters.uICustomization = UiCustomization()

        cardinal.configure(
            context,
            cardinalConfigurationParameters,
        )

        // Get the warnings associated with the configuration
        cardinal.warnings.forEach {
            Timber.i("cardinal.warnings: ${it.message}")
        }
    }

    override fun setupCardinal(
        jwt: String,
        onComplete: (String?) -> Unit,
    ) {
        // The caller receives the consumer session id on success; if the SDK reports validation
        // instead of completing setup, the error is only logged and the caller gets null.
        cardinal.init(
            jwt,
            object : CardinalInitService {
                override fun onSetupCompleted(consumerSessionId: String) {
                    Timber.i("onSetupCompleted: $consumerSessionId")
                    onComplete(consumerSessionId)
                }

                override fun onValidated(
                    validateResponse: ValidateResponse,
                    serverJwt: String?,
                ) {
                    Timber.i("onValidated: ${validateResponse.errorDescription}")
                    onComplete(null)
                }
            },
        )
    }

    override fun ccaContinue(
        transactionId: String?,
        payload: String?,
        onComplete: (ValidateResponse?, String?) -> Unit,
    ) {
        (context as Activity).currentFocus?.clearFocus()

        try {
            // The transaction id and payload are forwarded unchanged, and the SDK needs the
            // Activity to present the challenge.
            cardinal.cca_continue(
                transactionId,
                payload,
                context as Activity,
            ) { _, validateResponse, jwt ->
                Timber.i("onValidated ${validateResponse.errorDescription} : $jwt")
                onComplete(validateResponse, jwt)
            }
        } catch (e: Exception) {
            Timber.i(e.toString())
            onComplete(null, null)
        }
    }
}

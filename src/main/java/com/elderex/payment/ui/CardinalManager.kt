/*
 * Wraps the Cardinal SDK steps CardinalHelper uses: configure, set up with a JWT, continue a
 * challenge.
 */
package com.elderex.payment.ui

import android.content.Context
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse

interface CardinalManager {
    fun configureCardinal(context: Context?)
    fun setupCardinal(jwt: String, onComplete: (String?) -> Unit)
    fun ccaContinue(transactionId: String?, payload: String?, onComplete: (ValidateResponse?, String?) -> Unit)
}

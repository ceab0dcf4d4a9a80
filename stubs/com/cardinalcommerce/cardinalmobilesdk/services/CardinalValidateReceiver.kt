// Stands in for the CardinalCommerce Mobile SDK's challenge callback (see Cardinal.kt).
package com.cardinalcommerce.cardinalmobilesdk.services

import android.content.Context
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse

fun interface CardinalValidateReceiver {
    fun onValidated(context: Context, validateResponse: ValidateResponse, serverJwt: String?)
}

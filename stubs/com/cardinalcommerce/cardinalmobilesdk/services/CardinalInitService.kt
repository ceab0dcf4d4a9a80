// Stands in for the CardinalCommerce Mobile SDK's init callback (see Cardinal.kt).
package com.cardinalcommerce.cardinalmobilesdk.services

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse

interface CardinalInitService {
    fun onSetupCompleted(consumerSessionId: String)
    fun onValidated(validateResponse: ValidateResponse, serverJwt: String?)
}

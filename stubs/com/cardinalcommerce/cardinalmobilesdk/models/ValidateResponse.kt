// Stands in for the CardinalCommerce Mobile SDK's validation result (see Cardinal.kt).
package com.cardinalcommerce.cardinalmobilesdk.models

import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalActionCode

class ValidateResponse(val actionCode: CardinalActionCode, val errorDescription: String)

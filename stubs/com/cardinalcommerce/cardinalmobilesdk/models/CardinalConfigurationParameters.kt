// Stands in for the CardinalCommerce Mobile SDK's configuration (see Cardinal.kt).
package com.cardinalcommerce.cardinalmobilesdk.models

import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType
import com.cardinalcommerce.shared.userinterfaces.UiCustomization
import org.json.JSONArray

class CardinalConfigurationParameters {
    var environment: CardinalEnvironment? = null
    var requestTimeout: Int = 0
    var challengeTimeout: Int = 0
    var renderType: JSONArray? = null
    var uiType: CardinalUiType? = null
    var uICustomization: UiCustomization? = null
}

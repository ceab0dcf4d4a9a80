// Stands in for the CardinalCommerce Mobile SDK's challenge UI type (see Cardinal.kt).
package com.cardinalcommerce.cardinalmobilesdk.enums

/**
 * Only BOTH is defined here; the SDK also offers NATIVE and HTML.
 */
enum class CardinalUiType { BOTH }

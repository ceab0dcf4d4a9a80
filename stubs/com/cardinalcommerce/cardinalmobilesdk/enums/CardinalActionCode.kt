// Stands in for the CardinalCommerce Mobile SDK's challenge outcomes (see Cardinal.kt).
package com.cardinalcommerce.cardinalmobilesdk.enums

enum class CardinalActionCode(val string: String) {
    SUCCESS("SUCCESS"),
    FAILURE("FAILURE"),
    ERROR("ERROR")
}

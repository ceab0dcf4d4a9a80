// Stands in for the CardinalCommerce Mobile SDK's challenge render types (see Cardinal.kt).
package com.cardinalcommerce.cardinalmobilesdk.enums

enum class CardinalRenderType { OTP, SINGLE_SELECT, MULTI_SELECT, OOB, HTML }

// Stands in for the CardinalCommerce Mobile SDK's environment setting (see Cardinal.kt).
package com.cardinalcommerce.cardinalmobilesdk.enums

/**
 * Only PRODUCTION is defined here; the SDK's enum also has STAGING.
 */
enum class CardinalEnvironment { PRODUCTION }

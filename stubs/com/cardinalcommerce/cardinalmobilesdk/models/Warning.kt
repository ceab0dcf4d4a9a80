// Stands in for the CardinalCommerce Mobile SDK's configuration warnings (see Cardinal.kt).
package com.cardinalcommerce.cardinalmobilesdk.models

class Warning(val message: String)

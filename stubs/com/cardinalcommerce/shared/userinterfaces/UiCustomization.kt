// Stands in for the CardinalCommerce Mobile SDK's challenge screen styling (see Cardinal.kt).
package com.cardinalcommerce.shared.userinterfaces

class UiCustomization

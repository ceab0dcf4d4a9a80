/*
 * Contract for order types exposing a nullable date string and item value.
 */
package com.elderex.hercules.data.model

abstract class BaseOrder {
    abstract val orderDate: String?

    abstract val itemValue: Int?
}

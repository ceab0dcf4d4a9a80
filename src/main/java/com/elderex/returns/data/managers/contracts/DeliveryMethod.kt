/*
 * Enumerates the two delivery methods, standard and large, with no further data.
 */
package com.elderex.returns.data.managers.contracts

enum class DeliveryMethod {
    STANDARD,
    LARGE
}

/*
 * Pairs a weight SizeBand with a Price; it is not Serializable.
 */
package com.elderex.returns.data.model

data class Compatible(val weightBand: SizeBand, val price: Price)

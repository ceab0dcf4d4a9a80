package com.elderex.hercules.utils

import com.elderex.hercules.data.model.OrderCurrencyUtil
import kotlin.math.roundToInt

/**
 * Pence as a pounds price, e.g. 299 gives "£2.99".
 */
val Int.asPounds: String
    get() = (this / 100.0).getAsPoundsWithFormat()

/**
 * Pounds as a price, e.g. 12.5 gives "£12.50".
 */
fun Double.getAsPoundsWithFormat(): String = OrderCurrencyUtil.currencyFormatter.format(this)

fun Int.getPenceToDouble(): Double = this / 100.0

/**
 * Pence as a pounds number, e.g. 1250 gives "12.5".
 */
val Int.penceToString: String
    get() = getPenceToDouble().toString()

/**
 * A pounds amount as pence, e.g. "12.5" gives 1250.
 */
fun String.toPence(): Int = (toDouble() * 100).roundToInt()

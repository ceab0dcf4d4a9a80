package com.elderex.hercules.utils

/**
 * A strategic barcode is 16 characters: a letter, then letters and digits, in either case.
 */
private val STRATEGIC_BARCODE = Regex("[A-Z][A-Z0-9]{15}", RegexOption.IGNORE_CASE)

fun isStrategicBarcode(code: String): Boolean = STRATEGIC_BARCODE.matches(code)

/**
 * A strategic barcode for a return carries "34", the returns prefix of numeric codes, after its letter.
 */
fun isStrategicBarcodeReturnCode(barcode: String): Boolean =
    isStrategicBarcode(barcode) && barcode.startsWith("34", startIndex = 1)

/*
 * Validates scanned codes by length and character content, and finds a valid code inside
 * colon-separated URN strings. isParcelCodeValid sends 8-character codes to the P-prefix and
 * all-digit checks, and 16-character codes to the all-digit checks or isStrategicBarcode. Any
 * other length fails.
 */
package com.elderex.baseapp.utils.barcode

import com.elderex.hercules.utils.isStrategicBarcode

object CodeScannerUtil : CodeScannerManager {

    override fun isParcelCodeValid(code: String): Boolean =
        when (code.length) {
            // For example, "P1234567" passes isParcelCode and "12345678" passes isCallingCard.
            8 -> isParcelCode(code) || isCallingCard(code)
            16 -> isTrackingCode(code) || isCallingCard(code) || isStrategicBarcode(
                code
            )

            else -> false
        }

    fun isValidLength(code: String): Boolean =
        code.length == 8 || code.length == 16

    fun isTrackingCode(code: String): Boolean {
        for (i in code.indices) {
            if (!Character.isDigit(code[i])) return false
        }
        return true
    }

    fun isCallingCard(code: String): Boolean {
        for (i in code.indices) {
            if (!Character.isDigit(code[i])) return false
        }
        return true
    }

    fun isParcelCode(code: String): Boolean {
        return if (code[0] == 'P') {
            val digits = code.substring(1)
            for (i in digits.indices) {
                if (!Character.isDigit(digits[i])) return false
            }
            true
        } else false
    }
}

/**
 * Returns the first colon-separated segment that is a valid code, or null when none is. For
 * example, "urn:12345678" gives "12345678".
 */
fun String.barcodeFromUrn(): String? {
    split(":").forEach {
        if (CodeScannerUtil.isParcelCodeValid(it)) return it
    }
    return null
}

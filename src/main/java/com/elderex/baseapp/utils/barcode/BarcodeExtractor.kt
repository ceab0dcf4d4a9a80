/*
 * When the input is longer than 16 characters, returns the first "++"-separated segment that
 * passes isParcelCodeValid. Otherwise, or when no segment passes, returns the input unchanged.
 */
package com.elderex.baseapp.utils.barcode

object BarcodeExtractor : BarcodeExtractorManager {

    override fun extract(barcode: String): String {
        if (barcode.length > 16) {
            barcode.split("++").forEach {
                if (CodeScannerUtil.isParcelCodeValid(it)) return it
            }
        }
        return barcode
    }
}

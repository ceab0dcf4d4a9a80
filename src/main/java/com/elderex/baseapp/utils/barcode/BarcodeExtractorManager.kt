/*
 * Contract for pulling a parcel code out of a scanned barcode string.
 */
package com.elderex.baseapp.utils.barcode

interface BarcodeExtractorManager {

    fun extract(barcode: String): String
}

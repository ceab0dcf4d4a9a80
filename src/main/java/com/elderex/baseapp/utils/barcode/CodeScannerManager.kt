/*
 * Contract for checking whether a scanned string is an accepted parcel code.
 */
package com.elderex.baseapp.utils.barcode

interface CodeScannerManager {

    fun isParcelCodeValid(code: String): Boolean
}

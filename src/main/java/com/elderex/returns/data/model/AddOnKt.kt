/*
 * Maps add-on strings to AddOn by exact, case-sensitive match, and null or any other value gives
 * UNKNOWN.
 */
@file:JvmName("AddOnKt")

package com.elderex.returns.data.model

const val PACKAGELESS = "Packageless"
const val PACKAGED = "Packaged"

fun String?.returnAddOnToEnum(): AddOn = when (this) {
    PACKAGELESS -> AddOn.PACKAGELESS
    PACKAGED -> AddOn.PACKAGED
    else -> AddOn.UNKNOWN
}

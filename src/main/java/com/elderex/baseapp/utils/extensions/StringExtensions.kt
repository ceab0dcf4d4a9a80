/*
 * String helpers for parsing HTML across API levels, stripping whitespace, checking for fixed
 * labels, adding a triple-slash prefix, capitalising words and truncating a decimal string to two
 * places.
 */
package com.elderex.baseapp.utils.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned

import java.util.Locale

fun String.parseAsHtml(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

    } else {
        Html.fromHtml(this)
    }
}

/**
 * Drops every character that Char.isWhitespace accepts, so "a b\tc" becomes "abc".
 */
fun String.removeAnyWhitespace(): String {
    val stringBuilder = StringBuilder()
    this.forEach { character: Char ->
        if (!character.isWhitespace()) {
            stringBuilder.append(character)
        }
    }
    return stringBuilder.toString()
}

/**
 * Each check is an exact, case-sensitive comparison with one fixed label. isStandard and
 * isStandardParcel match the same text.
 */
fun String.isCourierCollection() = this == "Courier collection"
fun String.isParcelshopDropoff() = this == "Parcelshop drop off"
fun String.isLockerDropoff() = this == "Locker drop off"
fun String.isStandard() = this == "Standard"
fun String.needPrinter() = this == "You'll need a printer"
fun String.isCover() = this == "Cover"
fun String.isFreeCover() = this == "Free Cover"
fun String.isMagicMedia() = this == "Magic Media"
fun String.isPostable() = this == "Postable"
fun String.isNextDay() = this == "Next Day"
fun String.isPostableAvailable() = this == "Under 1kg"

fun String.isLargeParcel() = this == "Large parcel"
fun String.isStandardParcel() = this == "Standard"

fun String.addW3WPrefix(): String {
    // Strings shorter than three characters come back unchanged, as do strings that already start
    // with three slashes. Otherwise "word.word.word" becomes "///word.word.word".
    return if (this.length >= 3 && "///".compareTo(substring(0, 3)) != 0) {
        "///$this"
    } else {
        this
    }
}

fun String.capitalizeAddress(): String {
    // Splitting on single spaces keeps runs of spaces as empty pieces, so the original spacing
    // survives. Only a lowercase first letter changes, so "12 high st" becomes "12 High St".
    return this.split(" ").joinToString(" ") { address ->
        if (address.isNotEmpty()) {
            address[0].let {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            } + address.substring(1)
        } else {
            address
        }
    }
}

val String.findDecimalPoint: Int
    get() {
        return this.lastIndexOf('.')
    }

/**
 * Cuts the string to at most two digits after the last dot, without rounding, and adds a leading
 * zero when the dot comes first. ".456" becomes "0.456" and then "0.45", while "12.3" is
 * unchanged.
 */
val String.formatValue: String
    get() {
        var value = this
        if (value.findDecimalPoint == 0){
            value = "0".plus(value)
        }
        val decimal = value.findDecimalPoint
        return if(decimal>=0 && value.length>decimal+3){
            value.substring(0,decimal+3)
        }else value

    }

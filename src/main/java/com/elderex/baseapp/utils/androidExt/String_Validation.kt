package com.elderex.baseapp.utils.androidExt

import com.elderex.baseapp.utils.EmailValidator

/**
 * Upper case only: "sw1a 1aa" fails.
 */
private val UK_POSTCODE = Regex("^[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}$")
/**
 * 07 and nine more digits, 11 in all; no spaces or +44.
 */
private val UK_MOBILE_NUMBER = Regex("^07[0-9]{9}$")
private val UK_TELEPHONE_NUMBER = Regex("^0[0-9]{9,10}$")
/**
 * Letters, digits and hyphens, at least one.
 */
private val ORDER_NUMBER = Regex("^[A-Za-z0-9-]+$")

/**
 * Postcode areas the courier network does not reach: the Channel Islands, the Isle of Man and
 * forces post.
 */
private val UNSERVED_POSTCODE_AREAS = listOf("GY", "JE", "IM", "BFPO")

/**
 * An upper-case UK postcode, with or without the space before the inward code ("SW1A 1AA").
 */
fun CharSequence.isValidUKPostcode(): Boolean = UK_POSTCODE.matches(this)

fun CharSequence.isValidUKMobileNumber(): Boolean = UK_MOBILE_NUMBER.matches(this)

/**
 * Any UK number in national form: a 0 and nine or ten digits, mobiles included.
 */
fun CharSequence.isValidUKTelephoneNumber(): Boolean = UK_TELEPHONE_NUMBER.matches(this)

fun String.isValidEmail(): Boolean = EmailValidator().isValidEmail(this)

fun String.isValidOrderNumber(): Boolean = ORDER_NUMBER.matches(this)

fun String.canBeDeliveredToByHermes(): Boolean {
    // The area is the leading letters: "je2 3ab" gives JE and is refused, "BFPO 123" gives BFPO.
    val area = trim().uppercase().takeWhile { it.isLetter() }
    return area !in UNSERVED_POSTCODE_AREAS
}

/*
 * Parses deep-link URIs into a DeepLinkType and data, and builds tracking URIs in the form it
 * parses back. parseUrl lower-cases the URI, splits it on "/" and picks a handler by keyword. The
 * handlers find the segment after a fixed segment with codeIndex, split it on "?" with getData,
 * and read the "&"-joined parameters. In the rating and tracking handlers, an invalid parcel code
 * or a missing segment yields Error with null data.
 */
package com.elderex.baseapp.utils.deeplink

import android.net.Uri
import com.elderex.baseapp.utils.barcode.CodeScannerUtil
import java.util.Locale

object DeepLinkUtil {

    /**
     * With no postcode the URI still ends in "?postcode=", which handleTracking reads back as an
     * empty postcode, not null.
     */
    fun createDeepLinkUri(code: String, postCode: String? = null): Uri {
        return if (postCode != null) {
            Uri.parse("https://www.parcels.example/track#/parcel/$code?postcode=$postCode")
        } else {
            Uri.parse("https://www.parcels.example/track#/parcel/$code?postcode=")
        }
    }

    /**
     * These are substring tests on any segment, host included, so "returns" or "tracking" also
     * match.
     */
    private fun List<String>.isTracking() = any { it.contains("track") }
    private fun List<String>.isReturn() = any { it.contains("return") }
    private fun List<String>.isSend() = any { it.contains("send") }
    private fun List<String>.isParcelShop() =
        any { it.contains("find-a-parcel-shop") || it.contains("find-a-parcelshop") }

    private fun List<String>.isRating() = any { it.contains("rate") }
    private fun List<String>.isStars() = any { it.contains("stars") }

    // Index of the segment that follows [component], or null if there is none
    private fun codeIndex(list: List<String>, component: String): Int? {
        // Only whole-segment matches count: ["a","parcel","p1"] gives 2, and "parcel" as the last
        // segment or absent gives null.
        val i = list.indexOf(component) + 1
        return if (list.indexOf(component) > -1 && i < list.size) i else null
    }

    private fun validParcelCode(list: List<String>, component: String): String? {
        val index = codeIndex(list, component) ?: return null

        // Drops any query string, so "abc?postcode=x" tests only "abc". The URI was lower-cased, so
        // the code is upper-cased back: parcel codes begin with a capital P.
        val code = list[index].split("?").first().toUpperCase(Locale.ROOT)

        return if (CodeScannerUtil.isParcelCodeValid(code)) code else null
    }

    private fun getData(
        list: List<String>,
        component: String,
        param: String
    ): MutableList<String>? {
        val index = codeIndex(list, component) ?: return null

        // "p1?postcode=ab1" with "postcode=" gives ["p1","ab1"]; without a "?" the list has one
        // entry.
        return list[index].split("?").map { it.replace(param, "") }.toMutableList()
    }

    /**
     * Returns the text after the first delimiter: "to=leeds" gives "leeds"; text with no delimiter
     * comes back unchanged.
     */
    private fun strip(s: String, delimiter: String): String {
        val index = s.indexOf(delimiter)
        return if (index > -1) {
            s.substring(index + delimiter.length, s.length)
        } else s
    }

    private fun handleSend(split: List<String>): Pair<DeepLinkType, DeepLinkData?> {
        // Reads only the last segment: "send-a-parcel?from=a&to=b+c&weightband=2" gives from "a",
        // to "b c" and weightBand "2", taken by position. Without a "?" part, getData returns null
        // and the run block returns Send with no details.
        getData(split.last().split("?"), "send-a-parcel", "from=")
            ?.let { params ->
                val list = params.first().split("&").map {
                    strip(it, "=").replace("+", " ")
                }
                return Pair(
                    DeepLinkType.Send, DeepLinkData(
                        type = DeepLinkType.Send,
                        barcode = "",
                        send = DeepLinkSend(
                            from = list[0],
                            to = list.getOrNull(1),
                            weightBand = list.getOrNull(2)
                        )
                    )
                )
            } ?: run {
            return Pair(
                DeepLinkType.Send, DeepLinkData(
                    type = DeepLinkType.Send,
                    barcode = ""
                )
            )
        }
    }

    private fun handleRate(split: List<String>): Pair<DeepLinkType, DeepLinkData?> {
        // Needs a valid code after "parcel". The segment after "details", e.g.
        // "rate?passkey=abc&stars=4", becomes ["abc&stars=4"] once "rate" is removed, giving
        // passKey "abc" and stars "4".
        validParcelCode(split, "parcel")?.let { parcelCode ->
            getData(split, "details", "passkey=")?.let { params ->
                params.remove("rate")
                // A segment of just "rate" leaves nothing and ends in Error.
                if (params.isNotEmpty()) {
                    val list = params[0].split("&")
                    // Stars come only from the second "&" piece; if that piece is absent or lacks
                    // "stars=", stars is null.
                    val stars = if (list.isStars()) {
                        list.getOrElse(1) { "" }.split(
                            "stars="
                        )
                    } else listOf("", null)

                    val courierRating = DeepLinkData(
                        type = DeepLinkType.CourierRating,
                        barcode = parcelCode,
                        passKey = list[0],
                        stars = stars.getOrNull(1)
                    )
                    return Pair(DeepLinkType.CourierRating, courierRating)
                }
            }
        }

        return Pair(DeepLinkType.Error, null)
    }

    private fun hasPostCode(list: List<String>): Boolean {
        // True when the parcel segment had a "?" part, even an empty one.
        return list.size > 1
    }

    private fun handleTracking(split: List<String>): Pair<DeepLinkType, DeepLinkData?> {
        validParcelCode(split, "parcel")?.let {
            getData(split, "parcel", "postcode=")?.let { list ->

                if (hasPostCode(list)) {
                    // "ab1%201cd&x=y" gives "ab11cd": the postcode is cut at the first "&" and
                    // encoded spaces are dropped.
                    val postCode = list[1].split("&")[0].trim().replace("%20", "")

                    return Pair(
                        DeepLinkType.Tracking, DeepLinkData(
                            type = DeepLinkType.Tracking,
                            barcode = it,
                            postCode = postCode
                        )
                    )
                } else {
                    return Pair(
                        DeepLinkType.Tracking, DeepLinkData(
                            type = DeepLinkType.Tracking,
                            barcode = it,
                            postCode = null
                        )
                    )
                }
            }
        }

        return Pair(DeepLinkType.Error, null)
    }

    /**
     * Lower-cases the whole URI first, so every keyword match and the returned postcodes and pass
     * keys are lower case; parcel codes are upper-cased back.
     */
    fun parseUrl(uri: String): Pair<DeepLinkType, DeepLinkData?> {
        // ".../track#/parcel/p123?postcode=ab1" yields segments such as "track#", "parcel" and
        // "p123?postcode=ab1".
        val split: List<String> = uri.toLowerCase(Locale.getDefault()).split("/")

        // The first matching test wins, so a URI containing both "rate" and "track" goes to
        // handleRate.
        return when {
            split.isReturn() -> Pair(
                DeepLinkType.Returns,
                DeepLinkData(type = DeepLinkType.Returns, barcode = "")
            )
            split.isSend() -> handleSend(split)
            split.isParcelShop() -> Pair(
                DeepLinkType.FindParcelShop,
                DeepLinkData(type = DeepLinkType.FindParcelShop, barcode = "")
            )
            split.isRating() -> handleRate(split)
            split.isTracking() -> handleTracking(split)
            else -> Pair(DeepLinkType.Error, null)
        }
    }
}

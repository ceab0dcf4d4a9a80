/*
 * Converts between the MyPlaces address template and the AddressWrapper model in both directions.
 * toAddressWrapper reads the template's address lines, type, safe place and neighbour lists
 * through the private helpers below. toMyPlacesTemplate rebuilds a template, nesting a safe place
 * template and one neighbour address template for each non-null value. Neighbour strings are
 * written out as dfAddressId and read back through toDfAddress, which prefers that id. When
 * neighbours are built, firstLineOfAddress must return non-null, or the !! throws a
 * NullPointerException.
 */
package com.elderex.more.myplaces.model

import android.annotation.SuppressLint

import com.elderex.address.model.AddressObject
import com.elderex.baseapp.utils.androidExt.firstLineOfAddress
import com.elderex.baseapp.utils.androidExt.secondLineOfAddress
import com.elderex.hercules.data.templates.MyPlacesAddressTemplate
import com.elderex.hercules.data.templates.MyPlacesAddressType
import com.elderex.hercules.data.templates.MyPlacesSafePlaceTemplate

import java.io.File

/**
 * Only the first safe place and first neighbour of each kind are kept. Slashes are stripped from
 * the elnevia value, so "///a.b.c" becomes "a.b.c".
 */
fun MyPlacesAddressTemplate.toAddressWrapper(): AddressWrapper =
    AddressWrapper(
        gpsLatitude = gpsLatitude,
        gpsLongitude = gpsLongitude,
        whatThreeWords = whatThreeWords?.replace("/", ""),
        id = addressRecordId,
        type = addressRecordType.toAddressType(),
        address = toAddress(),
        safePlace = safePlaces?.firstOrNull()?.toUserSafePlace(),
        preferredNeighbour = favorableNeighbours?.firstOrNull()?.toDfAddress(),
        notPreferredNeighbour = unfavorableNeighbours?.firstOrNull()?.toDfAddress()
    )

/**
 * A null type is passed on as an empty string, and any value that MyPlacesAddressType.from does
 * not resolve to HOME or WORK gives OTHER.
 */
private fun String?.toAddressType(): AddressType = when (MyPlacesAddressType.from(this.orEmpty())) {
    MyPlacesAddressType.HOME -> AddressType.HOME
    MyPlacesAddressType.WORK -> AddressType.WORK
    else -> AddressType.OTHER
}

/**
 * Template fields line5 and line6 supply city and county, and only these six template fields are
 * read.
 */
fun MyPlacesAddressTemplate.toAddress() = AddressObject(
    line1 = line1,
    line2 = line2,
    line3 = line3,
    city = line5,
    county = line6,
    postcode = postcode
)

/**
 * A null template yields null, so a missing safe-place list leaves the wrapper's safePlace unset;
 * safePlaceType is read into name.
 */
private fun MyPlacesSafePlaceTemplate?.toUserSafePlace(): UserSafePlace? =
    this?.let {
        UserSafePlace(
            id = dfLocationId,
            name = safePlaceType,
            notes = note,
            imageUri = imageUrl,
            imageId = imageGUID,
        )
    }

// Falls back to "line1, line2" when no df address id is present
@SuppressLint("CheckResult")
fun MyPlacesAddressTemplate?.toDfAddress(): String {
    // With no id, line1 "1 High St" and line2 "Leeds" give "1 High St, Leeds".
    return this?.dfAddressId
        ?: (this?.line1 + ", " + this?.line2)
}

/**
 * A File is built only when a safe place exists, its imageUri is non-null and its imageId is null;
 * every other case returns null.
 */
fun AddressWrapper.toImageFile(): File? =
    safePlace?.run { imageUri?.takeIf { imageId == null }?.let { File(it) } }

/**
 * The record type is written from the wrapper's type (OTHER as ""). Decimal commas in
 * coordinates become dots, so "51,5" is sent as "51.5". Slashes are stripped from elnevia,
 * matching toAddressWrapper.
 */
fun AddressWrapper.toMyPlacesTemplate() = MyPlacesAddressTemplate(
    addressRecordId = id,
    dfAddressId = address.oneLine(),
    addressRecordType = MyPlacesAddressType.valueOf(type.name).userAddressType,
    postcode = address.postcode,
    line1 = address.line1,
    line2 = address.line2,
    line3 = address.line3,
    line5 = address.city,
    line6 = address.county,
    addressDfId = "",
    gpsLatitude = gpsLatitude?.replace(",", "."),
    gpsLongitude = gpsLongitude?.replace(",", "."),
    safePlaces = safePlace?.let {
        // Each nested list holds exactly one entry, matching toAddressWrapper, which reads back
        // only the first element; the wrapper's name goes to safePlaceName.
        listOf(
            MyPlacesSafePlaceTemplate(
                blueLightMarkerType = "200",
                dfLocationId = it.id,
                note = it.notes,
                imageUrl = it.imageUri,
                imageGUID = it.imageId,
                safePlaceType = "safeplace",
                safePlaceName = it.name
            )
        )
    },
    favorableNeighbours =
    if (preferredNeighbour != null)
        listOf(
            MyPlacesAddressTemplate(
                blueLightMarkerType = "400",
                dfAddressId = preferredNeighbour,
                addressRecordType = MyPlacesAddressType.PREFERRED_NEIGHBOUR.userAddressType,
                postcode = address.postcode,
                line1 = preferredNeighbour?.firstLineOfAddress()!!,
                line2 = preferredNeighbour?.secondLineOfAddress(),
                addressDfId = "",
            )
        )
    else null,
    unfavorableNeighbours =
    if (notPreferredNeighbour != null)
        listOf(
            MyPlacesAddressTemplate(
                blueLightMarkerType = "300",
                dfAddressId = notPreferredNeighbour,
                addressRecordType = MyPlacesAddressType.AVOID_NEIGHBOUR.userAddressType,
                postcode = address.postcode,
                line1 = notPreferredNeighbour?.firstLineOfAddress()!!,
                line2 = notPreferredNeighbour?.secondLineOfAddress(),
                addressDfId = "",
            )
        )
    else null,
    whatThreeWords = whatThreeWords?.replace("/", "")
)

/*
 * Declares Rx operations to load, delete and save account addresses with their safe places. Saving
 * can carry an optional image file and returns the saved template.
 */
package com.elderex.hercules.data.managers.contracts

import com.elderex.hercules.data.templates.MyPlacesAddressTemplate

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File

interface AccountAddressManager {
    fun getAddressesAndSafePlaces(): Single<List<MyPlacesAddressTemplate>>
    fun deleteAddress(address: MyPlacesAddressTemplate): Completable
    /**
     * The image defaults to null, so callers can save an address without a file.
     */
    fun saveAddressAndSafePlaces(address: MyPlacesAddressTemplate, safePlaceImage: File? = null): Single<MyPlacesAddressTemplate>
}

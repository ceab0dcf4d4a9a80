/*
 * Declares lookup and insert of stored addresses by kind, first line and postcode.
 */
package com.elderex.hercules.data.managers.contracts

import com.elderex.hercules.data.enums.AddressKind
import com.elderex.returns.data.model.Address

import io.reactivex.Completable
import io.reactivex.Maybe

interface AddressDbManager {
    /**
     * A Maybe lets the lookup complete empty when no stored address matches.
     */
    fun fetchExistingRecentAddress(
        addressKind: AddressKind,
        line1: String, postcode: String): Maybe<Address>
    fun insertNewAddress(address: Address): Completable
}

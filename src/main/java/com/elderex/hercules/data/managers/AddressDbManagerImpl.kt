/*
 * Reads and stores addresses of a given AddressKind through the address DAO. Reads are returned as
 * the DAO's own Rx types, and the insert is wrapped in a deferred Completable.
 */
package com.elderex.hercules.data.managers

import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.database.dao.AddressDao
import com.elderex.hercules.data.enums.AddressKind
import com.elderex.hercules.data.managers.contracts.AddressDbManager
import com.elderex.returns.data.model.Address
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class AddressDbManagerImpl : AddressDbManager {

    private val addressDao: AddressDao

    constructor(addressDao: AddressDao = DatabaseModule.db.addressDao()) {
        this.addressDao = addressDao
    }

    /**
     * Has no override, so it is not part of the AddressDbManager contract and can only be reached
     * through this concrete type.
     */
    fun fetchRecentAddresses(addressKind: AddressKind): Single<List<Address>> {
        return addressDao.fetchRecentReturnsAddresses(addressKind)
    }

    /**
     * A Maybe lets callers tell a match from no match, and the lookup is keyed on kind, first line
     * and postcode together.
     */
    override fun fetchExistingRecentAddress(
        addressKind: AddressKind,
        line1: String,
        postcode: String
    ): Maybe<Address> {
        return addressDao.fetchExistingRecentReturnsAddress(addressKind, line1, postcode)
    }

    override fun insertNewAddress(address: Address): Completable {
        // fromCallable runs the insert only on subscription and discards whatever the DAO returns.
        return Completable.fromCallable {
            addressDao.insertNewAddress(address)
        }
    }
}

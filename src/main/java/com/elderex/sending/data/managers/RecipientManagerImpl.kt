/*
 * Gives access to stored addressees through the addressee DAO. Reads pass straight through, while
 * insert wraps the DAO write so that it runs only on subscription.
 */
package com.elderex.sending.data.managers

import com.elderex.sending.arch.SendingDatabaseModule
import com.elderex.sending.data.database.dao.AddresseeDao
import com.elderex.sending.data.managers.contracts.RecipientManager
import com.elderex.sending.data.models.Addressee
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class RecipientManagerImpl(
    private val addresseeDao: AddresseeDao = SendingDatabaseModule.addresseeDao
) : RecipientManager {

    override fun getAll(): Single<List<Addressee>> {
        return addresseeDao.getAll()
    }

    override fun insert(addressee: Addressee): Completable {
        // The write runs again on each subscription, and DAO exceptions surface as Completable
        // errors.
        return Completable.fromRunnable {
            addresseeDao.insert(addressee)
        }
    }

    override fun fetchExistingAddress(line1: String, postcode: String): Maybe<Addressee> {
        return addresseeDao.fetchExistingAddress(line1, postcode)
    }

}

/*
 * Exposes retailer lookups through the RetailersManager contract, backed by the retailers DAO of
 * the shared DatabaseModule database unless another DAO is passed in.
 */
package com.elderex.tracking.data.managers

import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.database.dao.RetailersDataDao
import com.elderex.hercules.data.model.RetailerData
import com.elderex.tracking.data.managers.contracts.RetailersManager
import io.reactivex.Single

/**
 * Retailers Manager implementation to deal with retailers db operation
 *
 */
class RetailersManagerImpl(private val retailersDataDao: RetailersDataDao = DatabaseModule.db.retailersDataDao()) :
    RetailersManager {

    override fun fetchRetailerById(clientId: Int, childClientId: Int): Single<RetailerData> {
        // Both ids go to the DAO unchanged, and its Single is returned as is.
        return retailersDataDao.fetchRetailerById(clientId, childClientId)
    }
}

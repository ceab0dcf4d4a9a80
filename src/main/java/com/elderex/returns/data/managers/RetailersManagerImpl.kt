/*
 * Stores and queries retailers through two DAOs from DatabaseModule's database. Reads are exposed
 * as Singles and the save as a Completable.
 */
package com.elderex.returns.data.managers

import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.database.dao.RetailersDao
import com.elderex.hercules.data.database.dao.RetailersDataDao
import com.elderex.returns.data.managers.contracts.RetailersManager
import com.elderex.returns.model.Retailer
import io.reactivex.Completable
import io.reactivex.Single

class RetailersManagerImpl(
    private val retailersDao: RetailersDao = DatabaseModule.db.retailersDao(),
    private val retailersDataDao: RetailersDataDao = DatabaseModule.db.retailersDataDao()
) : RetailersManager {

    override fun saveRetailers(retailers: List<Retailer>): Completable {
        // Nothing runs until the Completable is subscribed. clear runs first, so the stored list
        // is replaced rather than merged with older rows.
        return Completable.fromRunnable {
            retailersDao.clear()
            retailersDao.insertRetailers(retailers)
        }
    }

    override fun fetchRetailers(): Single<List<Retailer>> {
        return retailersDao.getAllRetailers()
    }

    /**
     * Runs synchronously on the caller's thread and returns the DAO's Int result as is.
     */
    override fun updatePopularClient(client: String, childId: String): Int {
        return retailersDataDao.setPopularClient(client, childId)
    }

    override fun fetchPopularRetailers(): Single<List<Retailer>> {
        return retailersDao.getPopularRetailers()
    }
}

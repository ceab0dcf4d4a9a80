/*
 * A thin layer over the active-returns DAO that exposes reads as a Single and writes as a deferred
 * Completable.
 */
package com.elderex.hercules.data.managers

import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.database.dao.ActiveReturnsDao
import com.elderex.hercules.data.managers.contracts.ActiveReturnsDbManager
import com.elderex.returns.data.model.ActiveReturns
import io.reactivex.Completable
import io.reactivex.Single

class ActiveReturnsDbImpl : ActiveReturnsDbManager {

    private val activeReturnsDao: ActiveReturnsDao

    /**
     * Defaults to the DAO of the shared DatabaseModule database, and tests can pass their own.
     */
    constructor(activeReturnsDao: ActiveReturnsDao = DatabaseModule.db.activeReturnsDao()) {
        this.activeReturnsDao = activeReturnsDao
    }


    override fun getActiveReturns(): Single<List<ActiveReturns>> {
        return activeReturnsDao.getActiveReturns()
    }

    override fun insertReturn(newReturn: ActiveReturns): Completable {
        // fromRunnable delays the insert until subscription, so nothing is written if no one
        // subscribes, and a DAO exception arrives as onError.
        return Completable.fromRunnable { activeReturnsDao.insertNewReturn(newReturn) }
    }
}

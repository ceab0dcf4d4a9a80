/*
 * Loads active returns from the database manager on the IO scheduler and keeps the last loaded
 * list in memory. The presenter can trigger a refresh as a Completable and then read the list
 * synchronously.
 */
package com.elderex.returns.ui.start.activereturns

import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.managers.contracts.ActiveReturnsDbManager
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.model.ActiveReturns
import io.reactivex.Completable

class ActiveReturnsModel(
    private val activeReturnsDbManager: ActiveReturnsDbManager = ReturnsDataModule.activeReturnsManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl()
) : ActiveReturnsMvp.Model {

    /**
     * Empty until a cacheActiveReturns subscription succeeds. Each success replaces the whole
     * list.
     */
    private var activeReturns: List<ActiveReturns> = listOf()

    override fun cacheActiveReturns(): Completable {
        // Nothing is fetched until the returned Completable is subscribed. map stores the list as
        // a side effect and the Completable drops the value, so callers read
        // getCachedActiveReturns only after completion.
        val returns = activeReturnsDbManager.getActiveReturns()
            .subscribeOn(schedulerProvider.io())
            .map { activeReturns = it }
        return Completable.fromSingle(returns)
    }

    override fun getCachedActiveReturns(): List<ActiveReturns> = activeReturns
}

/*
 * Declares Rx storage operations to insert one ActiveReturns record and read back the whole list.
 */
package com.elderex.hercules.data.managers.contracts

import com.elderex.returns.data.model.ActiveReturns

import io.reactivex.Completable
import io.reactivex.Single

interface ActiveReturnsDbManager {
    fun insertReturn(newReturn: ActiveReturns): Completable
    fun getActiveReturns(): Single<List<ActiveReturns>>
}

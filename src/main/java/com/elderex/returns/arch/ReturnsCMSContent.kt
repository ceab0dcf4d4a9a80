/*
 * Starts the returns CMS content setup as a Completable, and creates its manager on first use.
 */
package com.elderex.returns.arch

import com.elderex.hercules.arch.DatabaseModule
import com.elderex.returns.data.managers.ReturnsCMSContentImpl
import io.reactivex.Completable

object ReturnsCMSContent {

    private val retailerDataDao by lazy {
        DatabaseModule.db.retailersDataDao()
    }

    private val manager by lazy {
        ReturnsCMSContentImpl()
    }

    fun init(): Completable = manager.init()
}

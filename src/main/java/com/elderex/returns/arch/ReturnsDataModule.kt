/*
 * Gives the returns feature one shared instance of each data manager, each created on first access
 * through a lazy delegate.
 */
package com.elderex.returns.arch

import com.elderex.hercules.data.managers.ActiveReturnsDbImpl
import com.elderex.hercules.data.managers.AddressDbManagerImpl
import com.elderex.returns.data.managers.CollectionDatesApiManagerImpl
import com.elderex.returns.data.managers.RetailerApiManagerImpl
import com.elderex.returns.data.managers.RetailersManagerImpl
import com.elderex.returns.data.managers.ReturnsApiManagerImpl

object ReturnsDataModule {

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still yield a single
     * instance.
     */
    val retailerApiManager by lazy {
        RetailerApiManagerImpl()
    }

    val returnsApiManager by lazy {
        ReturnsApiManagerImpl()
    }

    val retailersManager by lazy {
        RetailersManagerImpl()
    }

    /**
     * The address and active-returns managers come from the hercules data package.
     */
    val addressDbManager by lazy {
        AddressDbManagerImpl()
    }

    val activeReturnsManager by lazy {
        ActiveReturnsDbImpl()
    }

    val collectionsApiManager by lazy {
        CollectionDatesApiManagerImpl()
    }
}

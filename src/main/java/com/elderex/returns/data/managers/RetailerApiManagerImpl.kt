/*
 * Fetches the retailer list and popular client ids over two RetailersService instances from
 * ReturnsApiModule, and returns the results without caching or changes.
 */
package com.elderex.returns.data.managers

import com.elderex.hercules.data.templates.RetailersTemplate
import com.elderex.returns.arch.ReturnsApiModule
import com.elderex.returns.data.api.RetailersService
import com.elderex.returns.data.managers.contracts.RetailerApiManager
import io.reactivex.Single

class RetailerApiManagerImpl constructor(
    private val retailersService: RetailersService = ReturnsApiModule.retailerService,
    private val noAuthRetailerService: RetailersService = ReturnsApiModule.retailerNoAuthService
) : RetailerApiManager {

    override fun getRetailers(): Single<RetailersTemplate> {
        return retailersService.getRetailers()
    }

    /**
     * Uses the second injected service, the one named no-auth, which requests the absolute
     * popular-clients URL.
     */
    override fun getPopularClients(): Single<List<String>> {
        return noAuthRetailerService.getPopularRetailers()
    }
}

/*
 * Wraps the address summaries request of ParcelApiManager as a (manager, url) function, so the
 * presenter can run it like any other fetcher.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import io.reactivex.Single

/** Calls [ParcelApiManager.addressSummaries] for [ParcelDiversionPresenter.fetchNearbyAddresses] */
internal object AddressSummariesFetcher : (ParcelApiManager, String) -> Single<Any> {
    override fun invoke(apiManager: ParcelApiManager, url: String) = apiManager.addressSummaries(url)
}

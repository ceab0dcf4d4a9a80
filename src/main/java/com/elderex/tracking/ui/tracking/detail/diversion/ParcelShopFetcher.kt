/*
 * Wraps the parcel shop lookup of ParcelApiManager as a (manager, url) function, so the presenter
 * can run it like the other fetchers.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import io.reactivex.Single

/** Calls [ParcelApiManager.getParcelshop] for [ParcelDiversionPresenter.getParcelShop] */
internal object ParcelShopFetcher : (ParcelApiManager, String) -> Single<Any> {
    override fun invoke(apiManager: ParcelApiManager, url: String) = apiManager.getParcelshop(url)
}

/*
 * Wraps the safe places lookup of ParcelApiManager as a (manager, url) function returning
 * Single<Any>, matching the other fetchers given to the presenter.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import io.reactivex.Single

/** Calls [ParcelApiManager.getDiversionsSafePlaces] for [ParcelDiversionPresenter.getSafePlaces] */
internal object SafePlacesFetcher : (ParcelApiManager, String) -> Single<Any> {
    override fun invoke(apiManager: ParcelApiManager, url: String) = apiManager.getDiversionsSafePlaces(url)
}

/*
 * Wraps the locker lookup of ParcelApiManager as a (manager, url) function, so the presenter can
 * run it like the other fetchers.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import io.reactivex.Single

/** Calls [ParcelApiManager.getLocker] for [ParcelDiversionPresenter.getLocker] */
internal object LockerFetcher : (ParcelApiManager, String) -> Single<Any> {
    override fun invoke(apiManager: ParcelApiManager, url: String) = apiManager.getLocker(url)
}

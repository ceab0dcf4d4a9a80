/*
 * Adapts ParcelApiManager.setInPostLocker to the (manager, DiversionPostData) function type it
 * shares with the safe place and parcel shop setters.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import com.elderex.hercules.data.templates.DiversionPostData
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import io.reactivex.Single
import retrofit2.Response

/** Calls [ParcelApiManager.setInPostLocker] for [ParcelDiversionPresenter.setLocker] */
internal object InPostLockerSetter : (ParcelApiManager, DiversionPostData) -> Single<Response<Void>> {
    /**
     * Returns the manager's Single unchanged. Because the body type is Void, callers learn the
     * outcome only from the Response itself.
     */
    override fun invoke(apiManager: ParcelApiManager, preparedData: DiversionPostData) =
            apiManager.setInPostLocker(preparedData)
}

/*
 * Declares a single RetailerData lookup keyed by client id and child client id.
 */
package com.elderex.tracking.data.managers.contracts

import com.elderex.hercules.data.model.RetailerData
import io.reactivex.Single

interface RetailersManager {
    fun fetchRetailerById(clientId: Int, childClientId: Int): Single<RetailerData>
}
